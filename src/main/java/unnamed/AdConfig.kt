/*
 * The start-up settings that initAd reads from Flutter's call and AdSdk.init works from: the app,
 * channel and user, the ad strategy, the splash style, the OAID certificate and the time windows in
 * which oaid and ad start-up are allowed to run.
 */
package unnamed

import io.flutter.plugin.common.MethodCall

/** Flutter's app, channel and user arguments. */
class ParamsFromCall(call: MethodCall) {
    val appId: String = call.argument<String>("appId") ?: ""
    val appName: String = call.argument<String>("appName") ?: ""
    val channel: String = call.argument<String>("channel") ?: ""
    val userId: String = call.argument<String>("userId") ?: ""
}

/** Whether the ads are wanted at all: only an explicit "0" turns them off. */
class ListenerFromCall(call: MethodCall) {
    val isEnabled: Boolean = "0" != call.argument<String>("adEnabled")
}

/** How ads may show: the app list the SDK may read, and the least time between two splash ads. */
class StrategyFromCall(call: MethodCall) {
    val allowAppList: Boolean = "1" == call.argument<String>("allowAppList")
    val splashIntervalSeconds: Long = call.argument<String>("splashInterval")?.toLongOrNull() ?: 0L
}

class SplashStyle(
    val splashBackground: String?,
    val progressColor: String?,
    val progressText: String?,
    val progressTextColor: String?,
    val progressBackgroundColor: String?,
    val progressMarginBottom: String?,
    val thumbIcon: String?
)

class AdConfig(
    val conf: ParamsFromCall,
    val bindAdListener: ListenerFromCall,
    val showAdDealing: StrategyFromCall,
    val splashStyle: SplashStyle,
    val activityLifecycle: Any?,
    val pem: String,
    val umKey: String,
    val isInstallUninstall: Boolean,
    val adInitStartTime: Long,
    val adInitEndTime: Long,
    val oaidStartTime: Long,
    val oaidEndTime: Long
) {
    class UserInfo(val userId: String)
    class ChannelInfo(val channel: String)
    class CsjConfig(val appId: String)
    class AppInfo(val appName: String)
    class SplashConfig(private val intervalMillis: Long) {
        fun getIntervalMillis(): Long = intervalMillis
    }

    val userInfo = UserInfo(conf.userId)
    val channelInfo = ChannelInfo(conf.channel)
    val csjConfig = CsjConfig(conf.appId)
    val appInfo = AppInfo(conf.appName)
    val allowAppList: Boolean get() = showAdDealing.allowAppList
    val allowInstallListen: Boolean get() = isInstallUninstall
    val isEnabled: Boolean get() = bindAdListener.isEnabled
    /** The OAID SDK's certificate. */
    val oaidConfig: String get() = pem
    /** Whether now lies in the compliance window in which oaid must not be read. */
    val inOaidTime: Boolean get() = System.currentTimeMillis() in oaidStartTime..oaidEndTime
    /** Whether now lies in the window in which the ad start-up may read device ids. */
    val inAdInitTime: Boolean get() = System.currentTimeMillis() in adInitStartTime..adInitEndTime

    fun getSplashConfig() = SplashConfig(showAdDealing.splashIntervalSeconds * 1000)

    override fun toString() = "AdConfig(appId=${conf.appId}, channel=${conf.channel}, userId=${conf.userId})"
}
