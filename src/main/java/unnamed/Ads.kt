/*
 * The ad types and the callbacks the load coroutines work with. An ad from the SDK wraps the SDK's
 * TTAd; a loader fetches one ad for an activity and a renderer shows it, telling a RenderCallback
 * or an AdListener what happens. The Local* types are the plug-in's own ad materials.
 */
package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAd

interface Ad {
    val position: AdEnums.AdPosition
    fun release()
}

/** An ad the ad SDK loaded. */
open class SdkAd(val ttAd: TTAd, override val position: AdEnums.AdPosition) : Ad {
    override fun release() = ttAd.destroy()
}

class RewardAd(ttAd: TTAd) : SdkAd(ttAd, AdEnums.AdPosition.REWARD)
class InterstitialAd(ttAd: TTAd) : SdkAd(ttAd, AdEnums.AdPosition.INTERSTITIAL)
class SplashAd(ttAd: TTAd) : SdkAd(ttAd, AdEnums.AdPosition.SPLASH)
class FeedAd(ttAd: TTAd) : SdkAd(ttAd, AdEnums.AdPosition.FEED)
class DrawAd(ttAd: TTAd) : SdkAd(ttAd, AdEnums.AdPosition.DRAW)

interface LocalRewardAd : Ad
interface LocalInterstitialAd : Ad
interface LocalSplashAd : Ad
interface LocalFeedAd : Ad

sealed class AdResult {
    class Success(val ad: Ad) : AdResult()

    class Failure(val code: Int, val message: String?) : AdResult()
}

class FailedResult(val cause: Throwable)

interface AdLoader {
    suspend fun load(activity: Activity): AdResult
}

interface LocalAdLoader {
    suspend fun load(activity: Activity): AdResult
}

interface AdRenderer {
    fun render(ad: Ad, callback: RenderCallback)
    fun render(ad: Ad, listener: AdListener)
}

interface RenderCallback {
    fun onError(code: Int, message: String?) {
        Logger.error("CJAdSdk.AdRender", "render error $code $message")
    }
    fun onAdShow(ad: Ad, width: Int, height: Int) {
        Logger.log("CJAdSdk.AdRender", "${ad.position.positionName} shown ${width}x$height")
    }
    fun onAdClose(ad: Ad) {}
}

interface RewardListener : RenderCallback {
    fun onAdClick(ad: Ad) {
        Logger.log("CJAdSdk.AdRender", "${ad.position.positionName} clicked")
    }
    fun onAdComplete()
    fun onRewardResult(status: Int)
}

interface AdListener {
    fun onShow(ad: Ad, width: Int, height: Int) {
        Logger.log("CJAdSdk.AdRender", "${ad.position.positionName} shown ${width}x$height")
    }
    fun onDismiss(ad: Ad) {}
    fun onError(code: Int, message: String?) {
        Logger.error("CJAdSdk.AdRender", "render error $code $message")
    }
    fun onAdRewarded(ad: Ad, p2: Int, p3: Int) {}
    fun onAdClosed(ad: Ad) {}
}

interface LoadListener {
    fun onAdLoaded()
    fun onAdClosed(ad: Ad)
    fun onLoadFailed(code: Int)
}

interface AdEventHandler {
    fun onAdShown(ad: Ad)
    fun onAdClosed(ad: Ad)
}

interface AdEventSink {
    fun onAdImpression(ad: Ad)
    fun onAdDismiss(ad: Ad)
}

interface AdCallback {
    fun onRewarded(ad: Ad)
    fun onClosed(ad: Ad)
}
