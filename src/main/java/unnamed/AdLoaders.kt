/*
 * Loading and showing of the SDK's ads. SdkAdLoader asks the ad SDK for one ad of its position,
 * SdkAdRenderer shows it (in a container for feed, draw and splash ads) and relays what happens,
 * and AdLoaders runs the reward and interstitial flows that the plug-in starts, with a local ad
 * (LocalAds.kt) where the loop-play rotation allows one. Preloaded
 * interstitials wait in the ad pool; the ad an activity shows is kept until that activity ends.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAd
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.bytedance.sdk.openadsdk.TTAdNative
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Turns one SDK load callback into a suspend call. The position decides both the name passed to
 * the SDK and which Ad subclass wraps the result.
 */
class SdkAdLoader(private val position: AdEnums.AdPosition) : AdLoader {
    /**
     * The coroutine stays suspended until one of the two listener methods resumes it, with a
     * Success or a Failure.
     */
    override suspend fun load(activity: Activity): AdResult = suspendCancellableCoroutine { cont ->
        TTAdNative.loadAd(activity, position.positionName, object : TTAdNative.LoadListener {
            override fun onLoaded(ad: TTAd) {
                // The when covers all five positions, so every loaded TTAd gets a typed wrapper.
                // For example, REWARD yields a RewardAd whose position is REWARD.
                val loaded = when (position) {
                    AdEnums.AdPosition.REWARD -> RewardAd(ad)
                    AdEnums.AdPosition.INTERSTITIAL -> InterstitialAd(ad)
                    AdEnums.AdPosition.SPLASH -> SplashAd(ad)
                    AdEnums.AdPosition.FEED -> FeedAd(ad)
                    AdEnums.AdPosition.DRAW -> DrawAd(ad)
                }
                cont.resume(AdResult.Success(loaded))
            }

            override fun onError(code: Int, message: String) {
                Logger.error("CJAdSdk.AdLoad", "${position.positionName} load failed $code $message")
                // The failure is logged and reported as an ERROR event with cpm 0 and the SDK code
                // as a string, before the caller receives the Failure.
                ReportHelper.reportAdEvent(AdEnums.AdEvent.ERROR, AdSdk.uuid, "", position, 0, code.toString())
                cont.resume(AdResult.Failure(code, message))
            }
        })
    }
}

/** Takes a preloaded interstitial from the pool when [usePool] is set, else loads a new one. */
class InterstitialLoader(private val usePool: Boolean) : AdLoader {
    /**
     * With usePool set, the first pooled interstitial is removed and returned without a network
     * load. An empty pool, or usePool false, falls through to a fresh SDK load.
     */
    override suspend fun load(activity: Activity): AdResult {
        if (usePool) {
            AdLoaders.getAdPool().removeFirstOrNull()?.let { return AdResult.Success(it) }
        }
        return SdkAdLoader(AdEnums.AdPosition.INTERSTITIAL).load(activity)
    }
}

/**
 * The container stays null when the caller passes none, as the reward and interstitial flows here
 * do, and is handed to TTAd.show as it is.
 */
class SdkAdRenderer(private val container: ViewGroup? = null) : AdRenderer {
    /**
     * The reward status reaches the callback only when it is a RewardListener; any other
     * RenderCallback ignores it.
     */
    override fun render(ad: Ad, callback: RenderCallback) = show(ad, object : TTAd.InteractionListener {
        override fun onShow(width: Int, height: Int) = callback.onAdShow(ad, width, height)
        override fun onReward(status: Int) {
            (callback as? RewardListener)?.onRewardResult(status)
        }
        override fun onClose() = callback.onAdClose(ad)
    }) { code, message -> callback.onError(code, message) }

    /**
     * On close this form calls onDismiss and then onAdClosed, in that order. A reward passes the
     * status, with 0 as the third argument.
     */
    override fun render(ad: Ad, listener: AdListener) = show(ad, object : TTAd.InteractionListener {
        override fun onShow(width: Int, height: Int) = listener.onShow(ad, width, height)
        override fun onReward(status: Int) = listener.onAdRewarded(ad, status, 0)
        override fun onClose() {
            listener.onDismiss(ad)
            listener.onAdClosed(ad)
        }
    }) { code, message -> listener.onError(code, message) }

    /**
     * Both render forms go through here. An ad that is not an SdkAd, such as a local one, or whose
     * TTAd is already destroyed, gets error -2 and nothing is shown.
     */
    private fun show(ad: Ad, listener: TTAd.InteractionListener, onError: (Int, String?) -> Unit) {
        val ttAd = (ad as? SdkAd)?.ttAd
        if (ttAd == null || ttAd.destroyed) {
            onError(-2, "ad can not show")
            return
        }
        // The wrapper delegates every callback to listener except onShow. That one first reports a
        // SHOW event and the cpm from the ad's ecpm, then forwards, so both reports go out before
        // the caller's onShow runs.
        ttAd.show(container, object : TTAd.InteractionListener by listener {
            override fun onShow(width: Int, height: Int) {
                ReportHelper.reportAdEvent(AdEnums.AdEvent.SHOW, AdSdk.uuid, "", ad.position, ttAd.ecpm, "")
                ReportHelper.reportCpm(ttAd.ecpm, "", ad.position, "", "", "")
                listener.onShow(width, height)
            }
        })
    }
}

/**
 * Shared ad state: activityHelpers maps each activity to the ad it is showing, and adPool holds
 * preloaded interstitials waiting to be used.
 */
object AdLoaders {
    private val activityHelpers = HashMap<Activity, Ad>()
    private val adPool = ArrayList<Ad>()

    /**
     * Returns the live map itself, not a copy, so a caller's changes alter this state.
     */
    fun getActivityHelpers(): MutableMap<Activity, Ad> = activityHelpers

    /**
     * Also live: InterstitialLoader takes ads out of this list directly.
     */
    fun getAdPool(): MutableList<Ad> = adPool

    /**
     * Runs on the main dispatcher. On both the local and the SDK path, the loaded ad is stored
     * under the activity before onLoaded runs, so release(activity) can later find it.
     */
    fun loadInterstitialAd(activity: Activity, onLoaded: () -> Unit, onShow: () -> Unit, onClose: () -> Unit) {
        AdSdk.lifecycleScope.launch(Dispatchers.Main) {
            if (AdLoopPlayCache.canLoadLocalInsert()) {
                loadLocalInterstitialAd(LocalMaterialLoader(AdEnums.AdPosition.INTERSTITIAL), activity, {
                    activityHelpers[activity] = it
                    onLoaded()
                }, LocalAdRenderer(activity), InterstitialAdListener({ _, _, _ -> }, object : AdCallback {
                    override fun onRewarded(ad: Ad) = Unit
                    // On the local path, closing releases the activity's ad at once. For SDK ads,
                    // AdActivityLifecycleCallbacks releases it when the activity is destroyed.
                    override fun onClosed(ad: Ad) = release(activity)
                }, onClose).onShown(onShow), onClose)
                return@launch
            }
            // Passing true makes the loader try the preload pool before asking the SDK.
            loadInterstitialAd(InterstitialLoader(true), activity, {
                activityHelpers[activity] = it
                onLoaded()
            }, SdkAdRenderer(), AdNotifyListener(activity, onShow, onClose), onClose)
        }
    }

    /**
     * Only the SDK path stores the ad under the activity; the local path keeps nothing here. On
     * both paths onInValid is the failure handler.
     */
    fun loadRewardAd(activity: Activity, onShow: () -> Unit, onReward: () -> Unit, onInValid: (Int) -> Unit) {
        AdSdk.lifecycleScope.launch(Dispatchers.Main) {
            if (AdLoopPlayCache.canLoadLocalReward()) {
                loadLocalRewardAd(LocalMaterialLoader(AdEnums.AdPosition.REWARD), activity, LocalAdRenderer(activity),
                    RewardAdListener(onReward, {}).onShown(onShow), {}, onInValid)
                return@launch
            }
            loadAndRenderAd(SdkAdLoader(AdEnums.AdPosition.REWARD), activity, { activityHelpers[activity] = it },
                SdkAdRenderer(), RewardAdCallback(activity, onShow, onReward, onInValid), onInValid)
        }
    }

    /** Lets go of the ad that [activity] showed. */
    fun release(activity: Activity) {
        // remove returns the stored ad, or null if there is none, so a second call for the same
        // activity releases nothing.
        activityHelpers.remove(activity)?.release()
    }
}
