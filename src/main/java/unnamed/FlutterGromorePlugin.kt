/*
 * Connects a Flutter app to the native ad code. Method-channel calls start SDK setup, answer
 * config queries and launch splash, reward and interstitial ads. Ad callbacks come back to Flutter
 * as AdEvent maps on listenerSink, which is filled when this object acts as an event channel's
 * stream handler. A second event channel, "work_flow", tells Flutter which dialog step is ready.
 * The BasicMessageChannel carries Flutter's answer that resumes privacyChain or vipDialogChain.
 * The order matters: startHomeWorkFlow's callbacks must store a chain before Flutter sends the
 * message that proceeds it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import com.example.flutter_gromore_new.page.splash.BaseSplashActivity
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.ref.WeakReference

class FlutterGromorePlugin(
    private val activity: Activity,
    private val flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
) :
    MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    
    companion object {
        val FEED_VIEW_TYPE = "plugins.com.hncj.flutter/feed_view"
        val DRAW_AD_VIEW_TYPE = "plugins.com.hncj.flutter/draw_ad_view_android"
        /**
         * Holds the most recently constructed plugin and is set in init. Being weak, it does not
         * keep the plugin or its activity alive.
         */
        var instanceRef: WeakReference<FlutterGromorePlugin>? = null
    }

    // 日志标签
    private val tag = "cqw"
    
    /**
     * Set by onListen and cleared by onCancel; while it is null, sendEvent drops events.
     */
    private var listenerSink: EventChannel.EventSink? = null
    /**
     * Sink for the "work_flow" channel, held by the anonymous handler in setupEventChannel.
     */
    private var workFlowSink: EventChannel.EventSink? = null
    private lateinit var messageChannel: BasicMessageChannel<Any>
    
    // 链式调用
    private lateinit var privacyChain: PrivacyChain
    /**
     * Both chains are lateinit and are assigned only inside startHomeWorkFlow's callbacks. Reading
     * one before that throws UninitializedPropertyAccessException.
     */
    private lateinit var vipDialogChain: VipDialogChain
    
    init {
        instanceRef = WeakReference(this)
        setupMessageChannel()
        setupEventChannel()
    }
    
    fun getActivity(): FragmentActivity? {
        // Returns null rather than throwing when the host activity is not a FragmentActivity.
        return activity as? FragmentActivity
    }
    
    fun sendEvent(event: Any) {
        // AdEvent values are posted to the UI thread, because Flutter event sinks are meant to be
        // called on the main thread. Any other value is sent directly on the caller's thread.
        if (listenerSink != null) {
            if (event is AdEvent) {
                activity.runOnUiThread { sendEventOnUiThread(event) }
            } else {
                // 处理其他类型的事件
                listenerSink!!.success(event)
            }
        }
    }

    private fun sendEventOnUiThread(event: AdEvent) {
        // The sink is read again inside the posted runnable, since onCancel may have cleared it in
        // between.
        listenerSink?.success(event.toMap())
    }
    
    private fun setupMessageChannel() {
        messageChannel = BasicMessageChannel(
            flutterPluginBinding.getBinaryMessenger(),
            "flutter_gromore_new_message",
            StandardMessageCodec()
        )
        messageChannel.setMessageHandler { message: Any?, reply: BasicMessageChannel.Reply<Any> ->
            handleFlutterMessage(
                message,
                reply
            )
        }
    }

    private fun setupEventChannel() {
        EventChannel(
            flutterPluginBinding.getBinaryMessenger(),
            "flutter_gromore_new_event/work_flow"
        ).setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                // A null sink is ignored, so the previous sink stays in place.
                if (events != null) {
                    workFlowSink = events
                }
            }

            override fun onCancel(arguments: Any?) {
                workFlowSink = null
            }
        })
    }

    fun getWorkFlowSink(): EventChannel.EventSink? {
        return workFlowSink
    }

    private fun handleFlutterMessage(message: Any?, reply: BasicMessageChannel.Reply<Any>) {
        // Throws if the message is null or not a String.
        val action = message as String
        // Only two strings are recognised. For example, "receive-privacy" resumes the privacy
        // chain, while any other string, such as "ok", resumes the VIP chain.
        if ("receive-privacy" == action) {
            // 隐私政策链继续向下执行
            privacyChain.proceed {}
        } else if ("receive-splash-privacy" == action) {
            // Records consent only and touches no chain, so the message is valid before
            // startHomeWorkFlow has run.
            AdLocalCache.isPrivacyAgree = true
        } else {
            // VIP确认链继续向下执行
            vipDialogChain.proceed {}
        }
        reply.reply(null)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        if (events != null) {
            listenerSink = events
        }
    }

    override fun onCancel(arguments: Any?) {
        listenerSink = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A method name that matches no branch answers notImplemented.
        when (call.method) {
            "startHomeWorkFlow" -> {
                startHomeWorkFlow()
                result.success(null)
            }

            "getBusinessId" -> {
                result.success(AdConfigCache.businessId)
            }

            "getApiVersion" -> {
                result.success(AdSdk.versionTag)
            }

            "getOAID" -> {
                result.success(AdLocalCache.oaid)
            }

            "setIsMember" -> {
                // A missing or non-numeric value becomes 0, so only the string "1" marks the user
                // as a member. For example, "1" gives true, while "2" or "abc" gives false.
                val isMember =
                    call.argument<String>("isMember")?.toIntOrNull() ?: 0
                AdSdk.member = 1 == isMember
                result.success(true)
            }

            "getBlackValue" -> {
                result.success(AdConfigCache.isBlack)
            }

            "initAd" -> {
                initAd(call, result)
            }

            "isShowAd" -> {
                // Any value other than "1", including null, allows ads.
                if ("1" != AdConfigCache.isBlack) {
                    result.success(true)
                } else {
                    result.success(false)
                }
            }

            "showSplashAd" -> {
                // Defaults to one splash ad when Flutter omits the count.
                val splashAdCount = call.argument<Int>("splashAdCount") ?: 1
                showSplashAd(splashAdCount)
                result.success(null)
            }

            "initAdForSplash" -> {
                //使用方直接启动 BaseSplashActivity
                startSplashActivity()
                result.success(null)
            }

            "showRewardVideoAd" -> {
                showRewardVideoAd(call)
                result.success(null)
            }

            "showInterstitialAd" -> {
                showInterstitialAd(call)
                result.success(null)
            }

            else -> result.notImplemented()

        }
    }
    
    fun initAd(call: MethodCall, result: MethodChannel.Result) {
        val debugFlag = call.argument<String>("debugFlag")
        AdSdk.debug = "1" == debugFlag
        val enableInsertAdInHotSplash = call.argument<String>("enableInsertAdInHotSplash")
        // Only an explicit "0" disables a feature, so a missing argument leaves the current
        // setting untouched. The same holds for enablePreloadAfterColdSplash.
        if ("0" == enableInsertAdInHotSplash) {
            AdSdk.adEnabled = false
        }
        val enablePreloadAfterColdSplash =
            call.argument<String>("enablePreloadAfterColdSplash")
        if ("0" == enablePreloadAfterColdSplash) {
            AdSdk.feedEnabled = false
        }

        val conf = ParamsFromCall(call)
        val bindAdListener = ListenerFromCall(call)
        val showAdDealing = StrategyFromCall(call)
        val splashStyle = SplashStyle(
            call.argument<String?>("splashBackground"),
            call.argument<String?>("progressColor"),
            call.argument<String?>("progressText"),
            call.argument<String?>("progressTextColor"),
            call.argument<String?>("progressBackgroundColor"),
            call.argument<String?>("progressMarginBottom"),
            call.argument<String?>("thumbIcon")
        )
        // Missing keys become empty strings, because AdConfig takes non-null values.
        val accessPem = call.argument<String>("accessPem") ?: ""
        val umKey = call.argument<String>("umKey") ?: ""

        val adInitStartTime = TimeUtils.parseTimestamp(call.argument<String>("adInitStartTime"))
        val adInitEndTime = TimeUtils.parseTimestamp(call.argument<String>("adInitEndTime"))
        val oaidStartTime = TimeUtils.parseTimestamp(call.argument<String>("oaidStartTime"))
        val oaidEndTime = TimeUtils.parseTimestamp(call.argument<String>("oaidEndTime"))
        val installUninstallListen =
            call.argument<Boolean>("installUninstallListen") ?: false

        // Setup receives the Application rather than the Activity, and no activityLifecycle is
        // supplied.
        AdSdk.init(
            activity.getApplication(), AdConfig(
                conf = conf,
                bindAdListener = bindAdListener,
                showAdDealing = showAdDealing,
                splashStyle = splashStyle,
                activityLifecycle = null,
                pem = accessPem,
                umKey = umKey,
                isInstallUninstall = installUninstallListen,
                adInitStartTime = adInitStartTime,
                adInitEndTime = adInitEndTime,
                oaidStartTime = oaidStartTime,
                oaidEndTime = oaidEndTime
            )
        )

        // Success is reported as soon as init returns, without checking isInitSuccess.
        result.success(true)
    }
    
    /**
     * 使用方自定义启动 SplashAd
     */
    fun startSplashActivity() {
        val intent = Intent(activity, BaseSplashActivity::class.java)
        activity.startActivity(intent)
    }
    
    /**
     * The feed factory receives this plugin, while the draw-ad factory receives only the activity.
     */
    fun registerPlatformViews() {
        // 信息流广告
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(
            FEED_VIEW_TYPE,
            FeedViewFactory(flutterPluginBinding.getBinaryMessenger(), this)
        )
        // 沉浸式广告
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory(
            DRAW_AD_VIEW_TYPE,
            DrawAdViewFactory(flutterPluginBinding.getBinaryMessenger(), activity)
        )
    }
    
    /**
     * 显示插屏广告
     */
    fun showInterstitialAd(call: MethodCall?) {
        // Before the SDK has initialised successfully, the call does nothing and sends no event.
        if (AdSdk.isInitSuccess()) {
            // The UUID is echoed in every event so Flutter can match callbacks to its request. A
            // missing UUID becomes "".
            val dpUUID = call?.argument<String>("adUUID") ?: ""
            // The three callbacks send onLoaded, onShow and onClose in that order of arguments.
            // Each event has type "interstitialType" and an empty data map.
            AdLoaders.loadInterstitialAd(
                activity,
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("interstitialType", "onLoaded", dpUUID, data))
                },
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("interstitialType", "onShow", dpUUID, data))
                },
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("interstitialType", "onClose", dpUUID, data))
                })
        }
    }
    
    /**
     * 显示激励广告
     */
    fun showRewardVideoAd(call: MethodCall?) {
        if (AdSdk.isInitSuccess()) {
            // An absent adUUID becomes "" in every reward event.
            val dpUUID = call?.argument<String>("adUUID") ?: ""
            // The callbacks map to onShow, onReward and onInValid, all under "rewardType".
            AdLoaders.loadRewardAd(
                activity,
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("rewardType", "onShow", dpUUID, data))
                },
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("rewardType", "onReward", dpUUID, data))
                },
                {
                    val data = HashMap<String, Any?>()
                    sendEvent(AdEvent("rewardType", "onInValid", dpUUID, data))
                })
        }
    }
    
    /**
     * 使用方自定义启动 SplashAd
     */
    fun showSplashAd(splashAdCount: Int) {
        val intent = Intent(
            activity,
            AdSplashActivity::class.java
        )
        // The count is passed as the "splashAdCount" extra.
        intent.putExtra("splashAdCount", splashAdCount)
        activity.startActivity(intent)
    }
    
    fun startHomeWorkFlow() {
        // Each callback stores its chain first, then tells Flutter the step name ("privacy" or
        // "vipDialog") on the UI thread. Flutter's later message on the message channel is what
        // proceeds that stored chain.
        PrivacyDialogs.show(activity, object : PrivacyDialogs.Callback {
            override fun onPrivacyChainReady(privacyChain: PrivacyChain, flag: Boolean) {
                this@FlutterGromorePlugin.privacyChain = privacyChain
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        // With no work-flow listener the step name is lost, but the chain is still
                        // stored.
                        workFlowSink?.success("privacy")
                    }
                })
            }

            override fun onVipDialogChainReady(vipDialogChain: VipDialogChain) {
                this@FlutterGromorePlugin.vipDialogChain = vipDialogChain
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        workFlowSink?.success("vipDialog")
                    }
                })
            }
        })
    }
}
