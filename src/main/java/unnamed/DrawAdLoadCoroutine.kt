/*
 * Suspends while the loader fetches an ad for the activity. On success, onLoaded sees the ad
 * before it is rendered with the listener.
 */
package unnamed

import android.app.Activity

suspend fun loadDrawAd(
    loader: AdLoader,
    activity: Activity,
    onLoaded: (DrawAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            // Throws ClassCastException unless the loader produced a DrawAd.
            val ad = result.ad as DrawAd
            onLoaded(ad)
            renderer.render(ad, listener)
        }

        is AdResult.Failure -> {
            onFailed()
        }
    }
}
