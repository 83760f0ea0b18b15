/*
 * Loads one ad for the activity. On success it casts the ad to a local feed ad, passes it to
 * onSuccess, then renders it.
 */
package unnamed

import android.app.Activity

/**
 * 加载并渲染本地信息流广告，根据结果回调不同的处理。
 */
suspend fun loadLocalFeedAd(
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
