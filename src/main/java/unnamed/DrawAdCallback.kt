/*
 * On show it reports the ad with its size, then tells the handler. On dismiss it runs onFinished
 * before the handler's close notice.
 */
package unnamed

class DrawAdCallback(
    private val onIndexed: (Ad, Int, Int) -> Unit,
    private val handler: AdEventHandler,
    private val onFinished: () -> Unit,
) : AdListener {
    override fun onShow(ad: Ad, width: Int, height: Int) {
        onIndexed(ad, width, height)
        handler.onAdShown(ad)
    }

    override fun onDismiss(ad: Ad) {
        onFinished()
        handler.onAdClosed(ad)
    }
}
