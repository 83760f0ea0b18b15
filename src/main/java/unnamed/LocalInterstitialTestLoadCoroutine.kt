/*
 * Loads an ad, passes a successful local interstitial to onLoaded, then renders it with the
 * listener; a failure only triggers onFailed.
 */
package unnamed

import android.app.Activity

suspend fun testLoadLocalInterstitialAd(
    loader: LocalAdLoader,
    activity: Activity,
    onLoaded: (LocalInterstitialAd) -> Unit,
    renderer: AdRenderer,
    listener: AdListener,
    onFailed: () -> Unit
) {
    val result = loader.load(activity)
    if (result is AdResult.Success) {
        // Throws ClassCastException when the successful ad is not a LocalInterstitialAd.
        val ad = result.ad as LocalInterstitialAd
        onLoaded(ad)
        renderer.render(ad, listener)
    } else if (result is AdResult.Failure) {
        onFailed()
    }
}
