/*
 * Bootstraps the ad stack as a process-wide singleton. init sets up logging, the clock, MMKV,
 * BdConvert, the local cache and networking, then launches coroutines on the process lifecycle
 * scope to fetch the loop-play config and the ad switch. The switch result is combined with the
 * privacy-agreement flow, and each emission decides whether doInitial configures and starts
 * TTAdSdk or marks the state as blocked. Progress is published through initState, which init also
 * collects so the splash manager is told on success. adConfig is lateinit, so init must run before
 * getAdConfig, isSpecialChannel or doInitial.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment
import com.pelsavel.android.me.core.AdActivityLifecycleCallbacks
import com.pelsavel.android.me.core.splash.SplashAdManager
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.hncj.android.sysinfo.CpuDataNativeProvider
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 广告sdk入口
 */
object AdSdk {
    /**
     * Guards doInitial against re-entry while TTAdSdk.start is pending. doInitial sets it to true,
     * and it is cleared by the start callbacks or by the black-list branch that skips starting.
     */
    private var initializing = false
    lateinit var appContext: Context
    var adEnabled = true
    var feedEnabled = true
    /**
     * Read by needsInit, which returns true only while this is false and isBlack() is false.
     */
    var initDone = false
    /**
     * Starts as Idle and moves to Success, Error or Blocked. isInitSuccess compares against
     * SuccessState, and the collector launched in init reacts to each new value. Being a
     * StateFlow, assigning an equal state twice emits only once.
     */
    private val initState = MutableStateFlow<AdInitState>( AdInitState.IdleState )
    val versionTag = "V8"
    /**
     * Generated on first access and passed as the publisher id to the mediation config, so it is
     * new for every process.
     */
    val uuid: String by lazy { UUID.randomUUID().toString() }
    val lifecycleScope: LifecycleCoroutineScope by lazy { ProcessLifecycleOwner.get().lifecycleScope }
    private lateinit var adConfig: AdConfig
    val splashAdManager: SplashAdManager by lazy { SplashAdManager() }
    val callbackListener: AdActivityLifecycleCallbacks by lazy { AdActivityLifecycleCallbacks() }
    /**
     * Delegates to the splash manager, which tracks activities; it is null when no activity is
     * tracked.
     */
    val topActivity: Activity?
        get() = splashAdManager.topActivity
    var debug = false
    var member = false

    /**
     * adConfig is assigned before awaitForInitGroMore runs, because adSwitchFlow calls
     * isSpecialChannel, which would throw on an uninitialized lateinit. The native library and
     * Logger come first so that every later step can log.
     */
    fun init(app: Application, adConfig: AdConfig) {
        appContext = app.applicationContext
        //kt加载.so文件
        System.loadLibrary("cpuinfo-libs")
        CpuDataNativeProvider.initLibrary()

        Logger.init()
        Logger.info("CJAdSdk.Init", "AdSdk init start.")
        this.adConfig = adConfig
        MonotonicClock.init(app.applicationContext)
        Logger.info("CJAdSdk.Init", "init MMKV.")
        //初始化MMKV，仅记录错误日志
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        // Only pre-initializes BdConvert with auto-activate off. The launch event itself is sent
        // later from doInitial.
        initBdConvert(app)
        //初始化本地缓存
        AdLocalCache.init()
        Logger.info("CJAdSdk.Init", "init NetworkUtils.")
        //初始化网络工具
        NetworkUtils.init(app.applicationContext)
        // Runs asynchronously. On failure it saves a default loop-play bean, so later readers
        // still find a config.
        loadAdLoopPlay()
        //根据开关接口结果初始化
        awaitForInitGroMore(app, adConfig)
        //初始化开屏广告
        splashAdManager.init(app)
        //绑定activity回调
        app.registerActivityLifecycleCallbacks(callbackListener)

        // Collects for the life of the process. Because a StateFlow replays its current value, a
        // success reached before collection starts still triggers onInitSuccess. Idle and Blocked
        // are ignored.
        lifecycleScope.launch {
            initState.collect { state ->
                when (state) {
                    is AdInitState.SuccessState -> {
                        Logger.info("CJAdSdk.Init", "AdSdk init success. ")
                        splashAdManager.onInitSuccess()
                    }

                    is AdInitState.ErrorState -> {
                        Logger.error("CJAdSdk.Init", state.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only the exact string "1" counts as black-listed; any other stored value reads as false.
     */
    fun isBlack() = AdConfigCache.isBlack == "1"

    fun isSpecialChannel(): Boolean {
        // Throws if called before init because adConfig is lateinit; getChannel2 is the variant
        // that tolerates this.
        return adConfig.channelInfo.channel == "004"
    }

    /**
     * Requires SuccessState plus either black-listing or TTAdSdk reporting ready. The black-list
     * path in doInitial sets SuccessState without starting the SDK, and the isBlack() clause
     * accepts that.
     */
    fun isInitSuccess() = initState.value == AdInitState.SuccessState && (isBlack()
            || TTAdSdk.isSdkReady())

    fun needsInit():Boolean{
        return !initDone && !isBlack()
    }

    fun isPrivacyAgreed(): Boolean {
        // Returns true whenever the cached isBlack is exactly "0", even without a stored
        // agreement. Otherwise it falls back to the stored agreement flag.
        return AdConfigCache.isBlack == "0" || AdLocalCache.isPrivacyAgree
    }

    /**
     * Maps the TTAdSdk.start callbacks onto initState. Both callbacks clear initializing, so after
     * a failure a later emission in awaitForInitGroMore can call doInitial again.
     */
    fun startGroMoreInit() {
        if (isInitSuccess()) {
            return
        }
        Logger.info("CJAdSdk.Init", "startInitGroMore.")
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Logger.info("CJAdSdk.Init", "gromore init success.")
                initState.value = AdInitState.SuccessState
                initializing = false
            }

            override fun fail(code: Int, msg: String?) {
                Logger.info("CJAdSdk.Init", "gromore init failed.")
                initState.value = AdInitState.ErrorState(code, msg)
                initializing = false
            }
        })
    }

    private fun loadAdLoopPlay() {
        lifecycleScope.launch {
            Logger.info("CJAdSdk.Init", "start to loadAdLoopConfig ")
            val adRs =
                RepositoryFactory.reportRepository().loadAdLoopConfig()
            // Only Success and Failure are handled; any other Result subtype simply ends the
            // coroutine.
            if (adRs is Result.Success) {
                Logger.info("CJAdSdk.Init", "loadAdLoopConfig success")
            } else if (adRs is Result.Failure) {
                AdLoopPlayBean.createDefault().save()
                Logger.info(
                    "CJAdSdk.Init",
                    "loadAdLoopConfig error, code ${adRs.error.errorCode}, msg ${adRs.error.errorMessage}"
                )
            }
        }
    }

    /**
     * Loads the OAID through OaidHelper only to log it. The value is not stored here, unlike
     * fetchOaidFromSdk.
     */
    fun loadOaid(application: Application) {
        val oaidHelper = OaidHelper(application, object :
            OaidHelper.Callback {
            override fun onOaidResult(oaid: String?) {
                onOaidLoaded(oaid)
            }
        })
        oaidHelper.load(application.applicationContext)
    }

    private fun onOaidLoaded(oaid: String?) {

        Logger.info("CJAdSdk.Init",
            "load oaid success from cn oaid SDK, value : $oaid - UM oaid: ${AdLocalCache.oaid}")
        Logger.info("CJAdSdk.Init", "oaid: $${AdLocalCache.oaid}, cnoaid: $oaid")
    }
    /**
     * The providers are objects queried when BdConvert asks. They therefore return whatever
     * AdLocalCache holds at that moment, including an OAID saved later by the fetch helpers.
     */
    private fun initBdConvert(application: Application) {
        Logger.info("CJAdSdk.Init", "预初始化 BDConvert 开始")
        val config = BdConvertConfig()
        //初始化bdProvide
        config.setAutoActivate(false)
        config.setDebug(this.debug)
        config.setOaidProvider( object : OaidProvider{
            override fun get(): String {
                val oaid = AdLocalCache.oaid
                Logger.info("CJAdSdk.Init", "BDConvert 读取oaid $oaid")
                return oaid
            }
        })
        config.setAndroidIdProvider( object : AndroidIdProvider {

            override fun get(): String {
                val androidId: String = AdLocalCache.androidId
                Logger.info("CJAdSdk.Init", "BDConvert 读取androidId $androidId")
                return androidId
            }
        })
        BdConvert.preInit(application, config)
        Logger.info("CJAdSdk.Init", "预初始化 BDConvert 完成。")
    }

    /**
     * Only configures the SDK; nothing runs until startGroMoreInit calls TTAdSdk.start. The
     * segment info passes the user id and channel from the config into the mediation settings.
     */
    private fun initTtSdk(context: Context, adConfig: AdConfig) {

        //初始化csj的sdk
        val userInfoForSegment = MediationConfigUserInfoForSegment()
        userInfoForSegment.userId = adConfig.userInfo.userId
        userInfoForSegment.channel = adConfig.channelInfo.channel

        TTAdSdk.init(
            context, TTAdConfig.Builder()
                .appId(adConfig.csjConfig.appId)
                .appName(adConfig.appInfo.appName)
                .debug(debug)
                .useMediation(true)
                .directDownloadNetworkType(2, 3, 5, 4, 1, 6)
                .titleBarTheme(1)
                .customController(object : TTCustomController() {
                    override fun alist(): Boolean {
                        return adConfig.allowAppList
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        // Phone-state access is refused whatever the config says.
                        return false
                    }

                    /**
                     * installUninstallListen字段的作用为：是否允许SDK使用"监听应用安装和卸载状态"功能
                     */
                    override fun userPrivacyConfig(): Map<String, Any>? {
                        // Returning null applies no override and leaves the SDK's default
                        // behaviour.
                        return if (adConfig.allowInstallListen) {
                            null
                        } else {
                            // 关闭应用安装卸载监听
                            mapOf(
                                "installUninstallListen" to "0"
                            )
                        }
                    }
                })
                .allowShowNotify(true)
                .setMediationConfig(
                    MediationConfig.Builder().setMediationConfigUserInfoForSegment(userInfoForSegment)
                        .setOpenAdnTest(debug).setPublisherDid(uuid).setHttps(true)
                        .build()
                )
                .build()
        )
    }

    /**
     * combine emits once both flows have produced a value, and again whenever either changes, so a
     * later privacy agreement re-runs the branch below. doInitial's guards keep repeated emissions
     * from initializing twice. Example: the switch fails, the user has not agreed and the config
     * is compliant, so the state becomes Blocked. When privacyAgreeFlow then emits true, the same
     * branch calls doInitial.
     */
    private fun awaitForInitGroMore(application: Application, adConfig: AdConfig) {
        lifecycleScope.launch {
            //请求开关接口
            val adSwitchDeferred = adSwitchFlow(application, adConfig)
            // 结合隐私协议同意状态
            combine(
                adSwitchDeferred, AdLocalCache.privacyAgreeFlow
            ) { adSwitchResult, isPrivacyAgree ->
                Pair(isPrivacyAgree, adSwitchResult)
            }.collect { it ->
                val (isPrivacyAgree, adSwitchResult) = it
                if (adSwitchResult is Result.Success) {
                    Logger.info(
                        "CJAdSdk.Init",
                        "ad switch load success, privacy agreed $isPrivacyAgree "
                    )
                } else if (adSwitchResult is Result.Failure) {
                    Logger.info(
                        "CJAdSdk.Init",
                        "ad switch load error ,use default config to init, privacy agreed $isPrivacyAgree"
                    )
                    // Saves a default bean so that isBlack and the compliance check still have
                    // cached values after a failed switch request.
                    AdConfigBean.createDefault().save()
                    Logger.info("CJAdSdk.Init", "v8 Result.Error isB: ${isBlack()}")
                } else {
                    // Any Result other than Success or Failure skips this emission without
                    // touching initState.
                    return@collect
                }
                if (isPrivacyAgree) {//同意后要初始化聚合sdk
                    doInitial(application, adConfig)
                } else {
                    // Without agreement, a compliant config holds init in BlockedState until
                    // privacyAgreeFlow emits true. A non-compliant config initializes anyway.
                    if (AdConfigCache.isCompliant) {
                        initState.value = AdInitState.BlockedState
                    } else {
                        doInitial(application, adConfig)
                    }
                }
            }
        }
    }

    /**
     * 初始化csj
     */

    private fun doInitial(application: Application, adConfig: AdConfig) {
        // Together the two guards make repeated calls from the combine collector harmless: both a
        // finished init and one still in flight return early.
        if (isInitSuccess()) {
            return
        }
        if (initializing) {
            return
        }
        initializing = true
        // 尝试获取一下androidId
        AdLocalCache.safelyGetAndroidId()
        // A black-listed app starts the SDK only when compliantAdInit is true. Otherwise the state
        // is marked Success directly, so isInitSuccess and the splash manager proceed without
        // TTAdSdk.
        if (isBlack()) {
            if (AdConfigCache.compliantAdInit) {
                Logger.info(
                    "CJAdSdk.Init",
                    "命中黑名单， compliantAdInit == true，准备预初始化。"
                )
                initTtSdk(application, adConfig)
                Logger.info(
                    "CJAdSdk.Init",
                    "命中黑名单，准备初始化广告SDK，广告配置： $adConfig ."
                )
                startGroMoreInit()
            } else {
                Logger.info("CJAdSdk.Init", "黑名单命中，gromore不初始化")
                initState.value = AdInitState.SuccessState
                initializing = false
            }
        } else {
            Logger.info("CJAdSdk.Init", "preInitGroMore.")
            initTtSdk(application, adConfig)
            Logger.info("CJAdSdk.Init", "start init sdk with config $adConfig .")
            startGroMoreInit()
        }
        MonotonicClock.start(application)

        // For the special channel inside the OAID window, the OAID lookup is skipped: black info
        // is refreshed in the background and the launch event is sent at once. Otherwise the OAID
        // is looked up through UM, then OaidHelper. Black info and the launch event follow only
        // when an OAID is found, so no event is sent if both sources return null or empty.
        if (isSpecialChannel() && adConfig.inOaidTime) {
            // 发送请求。
            lifecycleScope.launch(Dispatchers.IO) {
                val blackAdSwitchResult =
                    RetryPolicy().execute { RepositoryFactory.reportRepository().updateBlackId2() }
                blackAdSwitchResult.collect {
                    updateBlackId(it)
                }
            }
            sendBdConvertLaunch(application)
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                var oaid = fetchOaidFromUm(application)
                if (oaid.isNullOrEmpty()) {
                    oaid = fetchOaidFromSdk(
                        application, adConfig.oaidConfig)
                }
                if (!(oaid.isNullOrEmpty())) {
                    AdEnums.saveOaid(oaid)

                    val blackAdSwitchResult =
                        RetryPolicy().execute { RepositoryFactory.reportRepository().updateBlackId2() }
                    blackAdSwitchResult.collect {
                        updateBlackId(it)
                    }
                    // 发送BDConvertLaunch事件
                    sendBdConvertLaunch(application)
                }
            }


        }
    }

    private fun sendBdConvertLaunch(context: Context) {
        Logger.info("CJAdSdk.Init", "开始发送BDConvertLaunch事件")
        BdConvert.sendLaunchEvent(context)
        Logger.info("CJAdSdk.Init", "发送BDConvertLaunch事件完成。")
    }

    /**
     * Any non-Success result, or a Success whose isBlack() is null, stores "1". For example, a
     * Success carrying "0" stores "0", which also makes isPrivacyAgreed return true.
     */
    private fun updateBlackId(adSwitchResult: Result<BlackBean>) {
        if (adSwitchResult is Result.Success) {
            val isBlack = adSwitchResult.data.isBlack ?: "1"
            AdConfigCache.isBlack = isBlack
            Logger.info(
                "CJAdSdk.Init",
                "updateBlackId2 $isBlack success."
            )
        } else {
            AdConfigCache.isBlack = "1"
            Logger.info("CJAdSdk.Init", "updateBlackId2 error.")
        }
    }

    fun isAdConfigEnabled(): Boolean {
        // Returns false instead of throwing when init has not run.
        return if (::adConfig.isInitialized) adConfig.isEnabled else false
    }

    fun getAdConfig(): AdConfig {
        if (!::adConfig.isInitialized) {
            throw IllegalAccessException("you can not access adConfig before init")
        }
        return adConfig
    }

    val repository: AdLocalRepository by lazy {
        AdLocalRepositoryImpl()
    }
    /**
     * Exposes the mutable flow itself, so callers can both observe and set states.
     */
    fun getInitState(): MutableStateFlow<AdInitState> {
        return initState
    }

    fun getChannel2(): String {
        // Falls back to "001" before init.
        return if (::adConfig.isInitialized) adConfig.channelInfo.channel else "001"
    }

    /**
     * Picks the switch request by channel and time windows. Non-special channels request directly.
     * For the special channel, the Android id is fetched when outside inAdInitTime, and inside
     * inOaidTime the plain request is used. Otherwise the OAID is looked up and
     * requestAdSwitchWithOaid is sent, even with an empty OAID; a non-empty one is saved first.
     */
    private suspend fun adSwitchFlow(application: Application, adConfig: AdConfig):
            Flow<Result<AdConfigBean>> {
        //非004渠道
        if (!isSpecialChannel()) {
            return RetryPolicy().execute{RepositoryFactory.reportRepository().loadAdSwitchV4()}
        }
        if (!adConfig.inAdInitTime) {
            Logger.info("CJAdSdk.Init", "004渠道[adInitTime]不在合规配置时间内，开始获取AndroidId")
            AdLocalCache.safelyGetAndroidId()
        }
        //oaidTime 在合规配置时间内，不获取oaid
        if (adConfig.inOaidTime) {
            return RetryPolicy().execute{RepositoryFactory.reportRepository().loadAdSwitchV4()}
        }
        Logger.info("CJAdSdk.Init", "004渠道[oaidTime]不在合规配置时间内，开始获取oaid")
        var oaid = fetchOaidFromUm(application)
        if (oaid.isNullOrEmpty()) {
            oaid = fetchOaidFromSdk(
                application, adConfig.oaidConfig)
            oaid = oaid ?:""
        }
        if (oaid.isNotEmpty()) {
            AdEnums.saveOaid(oaid)
        }
        return RetryPolicy().execute{RepositoryFactory.reportRepository().loadAdSwitchV5(oaid)}
    }

    /**
     * Wraps the OaidHelper callback in a suspend call, and a cached OAID returns immediately
     * without a lookup. A non-empty result is cached in AdLocalCache, while null or empty values
     * are returned unchanged for the caller to handle. The coroutine stays suspended until the
     * callback fires.
     */
    private suspend fun fetchOaidFromSdk(
        application: Application,
        oaidConfig: String
    ): String? = suspendCoroutine { cont ->
        Logger.info("CJAdSdk.Init", "start to load oaid from SDK.")
        val start = System.currentTimeMillis()
        if (AdLocalCache.oaid.isEmpty()) { //本地不存在，重新获取
            val oaidHelper = OaidHelper(
                application,
                object : OaidHelper.Callback {
                    override fun onOaidResult(oaid: String?) {
                        if (!(oaid.isNullOrEmpty())) {
                            AdLocalCache.oaid = oaid
                            Logger.info(
                                "CJAdSdk.Init",
                                "load oaid success from SDK, value : $oaid, cost ${System.currentTimeMillis() - start}"
                            )
                        }
                        cont.resume(oaid)
                    }
                })
            oaidHelper.load(application.applicationContext)
        } else {//本地获取
            Logger.info(
                "CJAdSdk.Init",
                "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - start}"
            )
            return@suspendCoroutine cont.resume(
                AdLocalCache.oaid
            )
        }
    }

    /**
     * Follows the same pattern with UMConfigure.getOaid. Callers try this first, so once either
     * helper has cached a value, both return it immediately on later calls.
     */
    private suspend fun fetchOaidFromUm(context: Context): String? = suspendCoroutine { cont ->
        Logger.info("CJAdSdk.Init", "start to load oaid from UM.")
        val start: Long = System.currentTimeMillis()
        if (AdLocalCache.oaid.isEmpty()) {
            UMConfigure.getOaid(context, object : OnGetOaidListener {
                override fun onGetOaid(oaid: String?) {
                    if (!(oaid.isNullOrEmpty())) {
                        AdLocalCache.oaid = oaid
                        Logger.info(
                            "CJAdSdk.Init",
                            "load oaid success from UM, value : $oaid, cost ${System.currentTimeMillis() - start}"
                        )
                    }
                    cont.resume(oaid)
                }

            })
        } else {//本地获取
            Logger.info(
                "CJAdSdk.Init",
                "local oaid exist , value : ${AdLocalCache.oaid}, cost ${System.currentTimeMillis() - start}"
            )
            return@suspendCoroutine cont.resume(
                AdLocalCache.oaid
            )
        }
    }

    /**
     * The states published through initState. BlockedState is set only when privacy agreement is
     * missing and the cached config is compliant.
     */
    sealed interface AdInitState {
        data object BlockedState : AdInitState {
            override fun toString(): String {
                return "BlockedByPrivacyDialog"
            }
        }

        /**
         * Carries the code and message from the TTAdSdk start failure callback.
         */
        data class ErrorState(val code: Int, val message: String?) : AdInitState {
            override fun toString(): String {
                return "Error(code=$code, message=$message)"
            }
        }
        data object SuccessState : AdInitState {
            override fun toString(): String {
                return "Success"
            }
        }

        data object IdleState : AdInitState {
            override fun toString(): String {
                return "Idle"
            }
        }
    }
}
