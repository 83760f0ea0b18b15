/*
 * Accepts an error code and optional message, then hands both to an empty handler.
 */
package unnamed

private object ErrorConsumer : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        handleError(code, message)
    }

    private fun handleError(code: Int, message: String?) {}
}
