/*
 * Relays render events to the caller's actions, each run on the activity's UI thread. A show runs
 * the show action, while both an error and a close run the finish action.
 */
package unnamed

import android.app.Activity

class AdCallbackForwarder(
    private val activity: Activity,
    private val showAction: () -> Unit,
    private val finishAction: () -> Unit
) : RenderCallback {

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        // Reusing the finish action means a failed render ends the flow the same way a close does.
        activity.runOnUiThread { notifyAdFailed(finishAction) }
    }

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        super.onAdShow(ad, width, height)
        activity.runOnUiThread { notifyAdShow(showAction) }
    }

    override fun onAdClose(ad: Ad) {
        activity.runOnUiThread { notifyAdClose(finishAction) }
    }

    private fun notifyAdClose(action: () -> Unit) { action() }

    private fun notifyAdShow(action: () -> Unit) { action() }

    private fun notifyAdFailed(action: () -> Unit) { action() }
}
