/*
 * The feed and draw ad platform views. A view loads its ad through the feed or draw coroutine,
 * puts the ad's view into its container and tells Flutter what happens on its own method channel,
 * "<view type>_<view id>": onLoaded, onShow, onDismiss, or onError with a code and message. No ad
 * loads while feed ads are disabled, for a black-listed device or for a member; dispose releases
 * the ad.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One class serves both feed and draw views; position picks the load path. It implements both
 * event interfaces so that it can be passed as the callback's event target.
 */
class AdPlatformView(
    context: Context,
    private val activity: Activity?,
    messenger: BinaryMessenger,
    viewType: String,
    viewId: Int,
    private val position: AdEnums.AdPosition
) : PlatformView, AdEventHandler, AdEventSink {
    private val container = FrameLayout(context)
    private val channel = MethodChannel(messenger, "${viewType}_$viewId")
    private var ad: Ad? = null
    private var job: Job? = null

    init {
        // Any of five conditions blocks loading: no activity, feed ads switched off, a
        // black-listed device, a member, or an SDK that is not initialised. The view then sends
        // onError -1 at once and stays empty.
        if (activity == null || !AdSdk.feedEnabled || AdSdk.isBlack() || AdSdk.member || !AdSdk.isInitSuccess()) {
            onError(-1, "ad not allowed")
        } else {
            // The load runs on the main dispatcher in the SDK's lifecycle scope. The job is kept
            // so that dispose can cancel it.
            job = AdSdk.lifecycleScope.launch(Dispatchers.Main) { load(activity) }
        }
    }

    private suspend fun load(activity: Activity) {
        val renderer = SdkAdRenderer(container)
        // All three paths report a load failure as -3 with the position name. A feed view, for
        // example, gets "feed load failed".
        val onFailed = { onError(-3, "${position.positionName} load failed") }
        // Draw ads always come from the SDK. Feed ads use a local material when the rotation
        // allows, and the SDK otherwise. On every path a close empties the container.
        if (position == AdEnums.AdPosition.DRAW) {
            loadDrawAd(SdkAdLoader(position), activity, { onLoaded(it) }, renderer,
                DrawAdCallback(IgnoreInterstitialIntIntCallback, this, { container.removeAllViews() }), onFailed)
        } else if (AdLoopPlayCache.canLoadLocalFeed()) {
            loadLocalFeedAd(LocalMaterialLoader(position), activity, { onLoaded(it) }, LocalAdRenderer(activity, container),
                SplitAdCallback(IgnoreInterstitialIntIntCallbackB, this, { container.removeAllViews() }), onFailed)
        } else {
            loadFeedAd(SdkAdLoader(position), activity, { onLoaded(it) }, renderer,
                FeedAdCallback(IgnoreInterstitialIntIntCallbackB, this, { container.removeAllViews() }), onFailed)
        }
    }

    /**
     * The ad is kept so that dispose can release it.
     */
    private fun onLoaded(loaded: Ad) {
        ad = loaded
        channel.invokeMethod("onLoaded", null)
    }

    private fun onError(code: Int, message: String) {
        channel.invokeMethod("onError", mapOf("code" to code, "message" to message))
    }

    override fun onAdShown(ad: Ad) = channel.invokeMethod("onShow", null)

    override fun onAdClosed(ad: Ad) = channel.invokeMethod("onDismiss", null)

    /**
     * Impression and dismiss forward to the shown and closed handlers, so both interfaces send
     * Flutter the same onShow and onDismiss.
     */
    override fun onAdImpression(ad: Ad) = onAdShown(ad)

    override fun onAdDismiss(ad: Ad) = onAdClosed(ad)

    override fun getView(): View = container

    /**
     * The job is cancelled first, so a load still in progress does not resume into onLoaded. Then
     * the ad is released and nulled, so a second dispose finds nothing to release.
     */
    override fun dispose() {
        job?.cancel()
        ad?.release()
        ad = null
        container.removeAllViews()
    }
}

/**
 * The activity is read from the plugin each time a view is created, so it can be null, and such a
 * view reports -1.
 */
class FeedViewFactory(private val messenger: BinaryMessenger, private val plugin: FlutterGromorePlugin) :
    PlatformViewFactory(StandardMessageCodec()) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView = AdPlatformView(
        context, plugin.getActivity(), messenger, FlutterGromorePlugin.FEED_VIEW_TYPE, viewId, AdEnums.AdPosition.FEED
    )
}

/**
 * Unlike the feed factory, this one keeps the activity it was constructed with and never reads it
 * again.
 */
class DrawAdViewFactory(private val messenger: BinaryMessenger, private val activity: Activity) :
    PlatformViewFactory(StandardMessageCodec()) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView = AdPlatformView(
        context, activity, messenger, FlutterGromorePlugin.DRAW_AD_VIEW_TYPE, viewId, AdEnums.AdPosition.DRAW
    )
}
