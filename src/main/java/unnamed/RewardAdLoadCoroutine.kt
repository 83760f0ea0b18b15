/*
 * Suspends on the loader, then either renders the loaded ad as a RewardAd through the listener or
 * routes the failure code. On success, no callback of this function fires.
 */
package unnamed

import android.app.Activity

suspend fun loadRewardAd(
    loader: AdLoader,
    activity: Activity,
    renderer: AdRenderer,
    listener: AdListener,
    onRewarded: () -> Unit,
    onFailed: (Int) -> Unit,
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            val ad = result.ad as RewardAd
            renderer.render(ad, listener)
        }

        is AdResult.Failure -> {
            val code = result.code
            // A failure carrying code 200 is still treated as rewarded
            if (code == 200) {
                onRewarded()
            } else {
                // Any code other than 200 is passed on unchanged; for example, code 3 becomes
                // onFailed(3).
                onFailed(code)
            }
        }
    }
}
