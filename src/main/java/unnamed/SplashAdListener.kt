/*
 * Routes reward and close events to two lambdas, discarding every event argument.
 */
package unnamed

class SplashAdListener(
    private val onRewarded: () -> Unit,
    private val onClosed: () -> Unit
) : AdListener {
    override fun onAdRewarded(p1: Ad, p2: Int, p3: Int) = onRewarded()
    override fun onAdClosed(p1: Ad) = onClosed()
}
