/*
 * Turns load events into completion or error. A load, or a failure with code 200, completes, and
 * close events are ignored.
 */
package unnamed

class RewardLoadCallback(
    private val onCompleted: () -> Unit,
    private val onError: (Int) -> Unit
) : LoadListener {
    override fun onAdLoaded() = onCompleted()
    override fun onAdClosed(p1: Ad) = Unit
    override fun onLoadFailed(code: Int) {
        // Code 200 counts as completion, every other code as an error
        when (code) {
            // For example, onLoadFailed(3) calls onError(3).
            200 -> onCompleted()
            else -> onError(code)
        }
    }
}
