/*
 * Receives an ad with a width and height and passes all three to an empty handler.
 */
package unnamed

private object AdAnchorConsumer : (Ad, Int, Int) -> Unit {
    override fun invoke(ad: Ad, width: Int, height: Int) {
        handleAdAnchor(ad, width, height)
    }

    private fun handleAdAnchor(ad: Ad, width: Int, height: Int) {}
}
