/*
 * A second singleton three-argument callback that ignores its ad and integers.
 */
package unnamed

object IgnoreInterstitialIntIntCallbackB : (Ad, Int, Int) -> Unit {
    override fun invoke(p1: Ad, p2: Int, p3: Int) = Unit
}
