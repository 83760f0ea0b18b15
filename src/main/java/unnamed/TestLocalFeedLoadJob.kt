/*
 * Loads one ad for the activity in the test path. On success it casts the ad to a local feed ad,
 * passes it to onSuccess, then renders it.
 */
package unnamed

import android.app.Activity

/**
 * 为测试场景加载并渲染本地信息流广告。
 */
suspend fun loadTestLocalFeedAd(
    loader: AdLoader,
    activity: Activity,
    onSuccess: (LocalFeedAd) -> Unit,
    renderer: AdRenderer,
    callback: RenderCallback,
    onFailure: () -> Unit
) {
    when (val result = loader.load(activity)) {
        is AdResult.Success -> {
            val ad = result.ad as LocalFeedAd
            onSuccess(ad)
            renderer.render(ad, callback)
        }
        is AdResult.Failure -> {
            onFailure()
        }
    }
}
