/*
 * Routes ad events to two caller-supplied actions, running each on the activity's UI thread. A
 * show event runs onShown, while a dismiss or an error both run onEnd, so callers get one end
 * signal whatever the outcome. Show and error pass through to the AdListener defaults first.
 */
package unnamed

import android.app.Activity

class AdNotifyListener(
    private val activity: Activity,
    private val onShown: () -> Unit,
    private val onEnd: () -> Unit,
) : AdListener {
    override fun onShow(ad: Ad, width: Int, height: Int) {
        // The default handling is always given a zero size
        super.onShow(ad, 0, 0)
        activity.runOnUiThread { notifyShown(onShown) }
    }

    override fun onDismiss(ad: Ad) {
        activity.runOnUiThread { notifyFinished(onEnd) }
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        activity.runOnUiThread { notifyFailed(onEnd) }
    }

    private fun notifyShown(onShow: () -> Unit) {
        onShow()
    }

    private fun notifyFinished(onFinished: () -> Unit) {
        onFinished()
    }

    private fun notifyFailed(onFinished: () -> Unit) {
        onFinished()
    }
}
