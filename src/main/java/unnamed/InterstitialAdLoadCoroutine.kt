/*
 * Suspends while the loader fetches an ad. A loaded ad reaches onLoaded first and is then rendered
 * through the listener, while a failure only calls onFailed.
 */
package unnamed

import android.app.Activity

suspend fun loadInterstitialAd(
    loader: AdLoader,
    activity: Activity,
    onLoaded: (InterstitialAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            // Throws ClassCastException if the result holds another ad type.
            val ad = result.ad as InterstitialAd
            onLoaded(ad)
            renderer.render(ad, listener)
        }

        is AdResult.Failure -> {
            onFailed()
        }
    }
}
