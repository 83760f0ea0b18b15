package unnamed

/**
 * Accepts a load error code and optional message, passing both to a handler with no body.
 */
private object LoadErrorConsumer : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        handleLoadError(code, message)
    }

    private fun handleLoadError(code: Int, message: String?) {}
}
