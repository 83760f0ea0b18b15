/*
 * Forwards reward and close events first to a lambda and then to the AdCallback.
 */
package unnamed

class InterstitialAdListener(
    private val onRewarded: (Ad, Int, Int) -> Unit,
    private val callback: AdCallback,
    private val onClosed: () -> Unit
) : AdListener {
    override fun onAdRewarded(ad: Ad, p2: Int, p3: Int) {
        onRewarded(ad, p2, p3)
        // Only the ad reaches the callback; the two integers go to onRewarded alone.
        callback.onRewarded(ad)
    }

    override fun onAdClosed(ad: Ad) {
        onClosed()
        callback.onClosed(ad)
    }
}
