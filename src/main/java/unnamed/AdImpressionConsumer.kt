/*
 * Ad callback whose handling of each received ad has an empty body.
 */
package unnamed

private object AdImpressionConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        handleImpression(ad)
    }

    private fun handleImpression(ad: Ad) {}
}
