/*
 * Maps reward and close events to plain lambdas, dropping the ad and both integers.
 */
package unnamed

class RewardAdListener(
    private val onRewarded: () -> Unit,
    private val onClosed: () -> Unit
) : AdListener {
    override fun onAdRewarded(p1: Ad, p2: Int, p3: Int) = onRewarded()
    override fun onAdClosed(p1: Ad) = onClosed()
}
