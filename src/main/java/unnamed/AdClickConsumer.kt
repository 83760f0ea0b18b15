/*
 * Takes an ad and forwards it to a handler with no body.
 */
package unnamed

private object AdClickConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        handleAdClick(ad)
    }

    private fun handleAdClick(ad: Ad) {}
}
