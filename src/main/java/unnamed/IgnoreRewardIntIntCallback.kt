/*
 * A singleton callback taking an ad and two integers, ignoring all three.
 */
package unnamed

object IgnoreRewardIntIntCallback : (Ad, Int, Int) -> Unit {
    override fun invoke(p1: Ad, p2: Int, p3: Int) = Unit
}
