/*
 * A singleton callback that accepts one ad and discards it without effect.
 */
package unnamed

object IgnoreSplashCallback : (Ad) -> Unit {
    override fun invoke(p1: Ad) = Unit
}
