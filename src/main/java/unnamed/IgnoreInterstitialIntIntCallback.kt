/*
 * A singleton three-argument callback that ignores its ad and both integers.
 */
package unnamed

object IgnoreInterstitialIntIntCallback : (Ad, Int, Int) -> Unit {
    override fun invoke(p1: Ad, p2: Int, p3: Int) = Unit
}
