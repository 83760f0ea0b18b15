/*
 * A singleton callback for an ad and two integers that does nothing.
 */
package unnamed

object IgnoreSplashIntIntCallback : (Ad, Int, Int) -> Unit {
    override fun invoke(p1: Ad, p2: Int, p3: Int) = Unit
}
