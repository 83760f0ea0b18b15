/*
 * A singleton one-argument callback that ignores the ad it receives.
 */
package unnamed

object IgnoreRewardCallback : (Ad) -> Unit {
    override fun invoke(p1: Ad) = Unit
}
