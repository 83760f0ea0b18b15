/*
 * Loads one ad for the activity. Success passes the ad to onSuccess before rendering it with the
 * callback, and failure forwards the result code to onFailure.
 */
package unnamed

import android.app.Activity

suspend fun loadAndRenderAd(
    loader: AdLoader,
    activity: Activity,
    onSuccess: (Ad) -> Unit,
    renderer: AdRenderer,
    callback: RenderCallback,
    onFailure: (Int) -> Unit
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            val ad = result.ad
            onSuccess(ad)
            renderer.render(ad, callback)
        }
        is AdResult.Failure -> {
            onFailure(result.code)
        }
    }
}
