package unnamed

/**
 * Relays show and close events on whatever thread delivers them. Each event first runs the
 * caller's action, then reports an impression or a dismissal to the tracker.
 */
class SplitAdCallback(
    private val showAction: (Ad, Int, Int) -> Unit,
    private val tracker: AdEventSink,
    private val closeAction: () -> Unit,
) : RenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        showAction(ad, width, height)
        tracker.onAdImpression(ad)
    }

    override fun onAdClose(ad: Ad) {
        closeAction()
        tracker.onAdDismiss(ad)
    }
}
