/*
 * Loads an ad, hands a successful local splash ad to onLoaded, then renders it with the listener;
 * a failure only calls onFailed.
 */
package unnamed

import android.app.Activity

suspend fun loadLocalSplashAd(
    loader: LocalAdLoader,
    activity: Activity,
    onLoaded: (LocalSplashAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit
) {
    val result = loader.load(activity)
    if (result is AdResult.Success) {
        // Throws ClassCastException if the successful ad is not a LocalSplashAd.
        val ad = result.ad as LocalSplashAd
        onLoaded(ad)
        renderer.render(ad, listener)
    } else if (result is AdResult.Failure) {
        onFailed()
    }
}
