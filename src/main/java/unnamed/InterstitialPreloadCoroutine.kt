/*
 * Preloads one interstitial through a new loader built with false, and logs whether the load
 * succeeded.
 */
package unnamed

import android.app.Activity

suspend fun preloadInterstitialAd(activity: Activity) {
    // Any result that is not Success takes the failure branch, not only Failure.
    when (val result = InterstitialLoader(false).load(activity)) {
        is AdResult.Success -> {
            // Only successful ads reach the shared pool.
            AdLoaders.getAdPool().add(result.ad)
            Logger.log("CJAdSdk.AdLoad", "preload InterstitialAd success.")
        }
        else -> {
            Logger.log("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
        }
    }
}
