/*
 * Suspends on the loader. On success, onLoaded receives the ad before rendering starts, and on
 * failure only onFailed runs.
 */
package unnamed

import android.app.Activity

suspend fun loadFeedAd(
    loader: AdLoader,
    activity: Activity,
    onLoaded: (FeedAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            // Throws ClassCastException unless the loaded ad is a FeedAd.
            val ad = result.ad as FeedAd
            onLoaded(ad)
            renderer.render(ad, listener)
        }

        is AdResult.Failure -> {
            onFailed()
        }
    }
}
