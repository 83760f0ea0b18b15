/*
 * Loads an ad with the given loader. A successful local interstitial goes first to onLoaded and
 * then to the renderer with the listener. A failure only calls onFailed.
 */
package unnamed

import android.app.Activity

suspend fun loadLocalInterstitialAd(
    loader: LocalAdLoader,
    activity: Activity,
    onLoaded: (LocalInterstitialAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit
) {
    val result = loader.load(activity)
    if (result is AdResult.Success) {
        // This cast throws if the loader succeeds with any other ad type.
        val ad = result.ad as LocalInterstitialAd
        onLoaded(ad)
        renderer.render(ad, listener)
    } else if (result is AdResult.Failure) {
        onFailed()
    }
}
