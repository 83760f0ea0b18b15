/*
 * Takes an ad on dismissal and hands it to a handler with no body.
 */
package unnamed

private object AdDismissConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        handleDismissed(ad)
    }

    private fun handleDismissed(ad: Ad) {}
}
