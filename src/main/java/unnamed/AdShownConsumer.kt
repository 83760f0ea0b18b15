/*
 * Receives an ad and passes it to a handler that does nothing.
 */
package unnamed

private object AdShownConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        handleAdShown(ad)
    }

    private fun handleAdShown(ad: Ad) {}
}
