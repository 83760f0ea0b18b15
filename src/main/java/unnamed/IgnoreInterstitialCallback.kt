/*
 * A singleton one-argument ad callback that does nothing with its ad.
 */
package unnamed

object IgnoreInterstitialCallback : (Ad) -> Unit {
    override fun invoke(p1: Ad) = Unit
}
