package unnamed

/**
 * Takes a loaded ad and passes it to a handler whose body is empty.
 */
private object AdLoadedConsumer : (Ad) -> Unit {
    override fun invoke(ad: Ad) {
        handleAdLoaded(ad)
    }

    private fun handleAdLoaded(ad: Ad) {}
}
