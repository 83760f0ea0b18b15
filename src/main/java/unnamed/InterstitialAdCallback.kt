/*
 * Forwards render events to the caller's actions on the activity's UI thread. A show runs the show
 * action and a close runs the finish action.
 */
package unnamed

import android.app.Activity

class InterstitialAdCallback(
    private val activity: Activity,
    private val showAction: () -> Unit,
    private val finishAction: () -> Unit
) : RenderCallback {

    override fun onAdShow(ad: Ad, width: Int, height: Int) {
        // The parent receives zero dimensions, not the reported width and height.
        super.onAdShow(ad, 0, 0)
        activity.runOnUiThread { notifyAdShow(showAction) }
    }

    override fun onAdClose(ad: Ad) {
        activity.runOnUiThread { notifyAdFinished(finishAction) }
    }

    private fun notifyAdFinished(action: () -> Unit) { action() }

    private fun notifyAdShow(action: () -> Unit) { action() }
}
