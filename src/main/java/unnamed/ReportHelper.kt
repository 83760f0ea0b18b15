/*
 * Sends CPM, app launch, activation, retention, ad event, key-behavior and blacklist requests
 * through the report repository. Each request runs in its own coroutine on the process-wide
 * lifecycle scope, so callers return at once and see the outcome only in logs and in the caches. A
 * successful launch report always chains a retention report, and chains an activation report when
 * lowSplashCpmFilter is 0. A successful CPM report chains activation when activatePlan is 2, and
 * chains a key-behavior report once the running CPM total reaches the configured threshold. The
 * shared state lives in AdLocalCache, ReportBehaviorCache and AdConfigCache.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache
import kotlinx.coroutines.launch
import unnamed.AdEnums.AdEvent
import unnamed.AdEnums.AdPosition

object ReportHelper {
    private const val TAG_REPORT = "CJAdSdk.AdReport"
    private const val TAG_INIT = "CJAdSdk.Init"

    /**
     * The scope is resolved lazily, on the first report rather than when the object loads, and it
     * is bound to the whole process lifecycle rather than to any screen.
     */
    private val scope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    /**
     * CPM 上报逻辑。
     */
    fun reportCpm(
        cpm: Int,
        platform: String,
        adPosition: AdPosition,
        supplierId: String,
        dramaId: String,
        episodeId: String
    ) {
        scope.launch {
            // The total grows before the request is sent, so it also counts CPM whose report later
            // fails; for example, a total of 300 plus a cpm of 50 becomes 350 whatever the result.
            AdLocalCache.totalCpm += cpm
            AdLog.info(TAG_REPORT, "CPM 开始上报。 参数: platform $platform, adPositionName ${adPosition.positionName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm} , supplierId: $supplierId, dramaId:$dramaId, episodeId:$episodeId ")
            // Results other than Success and Failure fall into the empty else branch and are
            // dropped without a log.
            when (val result = RepositoryFactory.reportRepository().reportCpm(platform, cpm, adPosition, supplierId, dramaId, episodeId)) {
                is Result.Success -> {
                    AdLog.info(TAG_REPORT, "CPM上报成功！ 参数: platform $platform, adPositionName ${adPosition.positionName}, cpm $cpm , totalCpm ${AdLocalCache.totalCpm}")

                    // 激活上报检查
                    // This check runs after every successful CPM report, so an activation request
                    // is sent each time while activatePlan stays 2.
                    if (ReportBehaviorCache.activatePlan == 2) {
                        AdLog.info(TAG_REPORT, "延迟激活方案触发，开始延迟激活。")
                        reportActive()
                    }

                    // cpm上报检查
                    if (!AdLocalCache.accessCpmReported && ReportBehaviorCache.cpmComplete > 0) {
                        if (AdLocalCache.totalCpm >= ReportBehaviorCache.cpmComplete) {
                            reportCpmAccess()
                        }
                    }
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "CPM上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }

    /**
     * 激活上报逻辑。
     */
    private fun reportActive() {
        scope.launch {
            val adReport = RepositoryFactory.reportRepository()
            when (val result = adReport.reportActive()) {
                is Result.Success -> {
                    AdLog.info(TAG_REPORT, "激活上报成功。")
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "激活上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }

    /**
     * 启动上报逻辑。
     */
    fun reportAppLaunch(launchParam: String) {
        scope.launch {
            when (val result = RepositoryFactory.reportRepository().launchApp(launchParam)) {
                is Result.Success -> {
                    // The flags checked below are read only after the launch call succeeds, so
                    // they hold the cache values present at that moment.
                    AdLog.info(TAG_REPORT, "启动上报，成功获取上报参数:\n ${ReportBehaviorCache.dump()}")
                    // lowSplashCpmFilter 为 0 时，启动上报成功后进行激活上报。
                    if (ReportBehaviorCache.lowSplashCpmFilter == 0) {
                        // Activation and retention each launch a separate coroutine, so neither
                        // waits for the other and their order on the server is not fixed.
                        reportActive()
                    }
                    // 启动上报成功后，进行次留上报。
                    reportReactive()
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "启动上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }

    /**
     * 次留上报。
     */
    private fun reportReactive() {
        scope.launch {
            val adReport = RepositoryFactory.reportRepository()
            when (val result = adReport.reportReactive()) {
                is Result.Success -> {
                    AdLog.info(TAG_REPORT, "次留上报成功。")
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "次留上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }

    /**
     * 广告事件上报逻辑。
     */
    fun reportAdEvent(adEvent: AdEvent, requestId: String, platform: String, adPosition: AdPosition, cpm: Int, errorCode: String) {
        // Every argument, errorCode included, is passed unchanged to the repository; the coroutine
        // only logs the outcome.
        scope.launch {
            AdLog.info(TAG_REPORT, "广告事件[${adEvent.eventName}]上报开始，参数：\n requestId: $requestId, platform $platform, adPosition ${adPosition.positionName}, cpm $cpm , errorCode $errorCode")
            val adReport = RepositoryFactory.reportRepository()
            when (val result = adReport.reportAdEvent(requestId, adEvent, platform, adPosition, cpm, errorCode)) {
                is Result.Success -> {
                    AdLog.info(TAG_REPORT, "广告事件[${adEvent.eventName}]上报成功！参数： \n requestId: $requestId, platform $platform, adPosition ${adPosition.positionName}, cpm $cpm , errorCode $errorCode")
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "广告事件[${adEvent.eventName}]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }
                else -> {}
            }
        }
    }

    /**
     * 关键行为上报。
     */
    private fun reportCpmAccess() {
        // This is launched from inside the CPM coroutine as a separate child job, so the CPM
        // report finishes without waiting for it.
        scope.launch {
            AdLog.info(TAG_REPORT, "关键行为[accessCpm]触发，开始关键行为上报。")
            val adReport = RepositoryFactory.reportRepository()
            when (val result = adReport.reportAccessCpm()) {
                is Result.Success -> {
                    AdLog.info(TAG_REPORT, "关键行为[accessCpm] 上报成功。")
                }

                is Result.Failure -> {
                    AdLog.error(TAG_REPORT, "关键行为[accessCpm]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }

    /**
     * 更新黑名单
     */
    fun updateBlackId() {
        // The log uses the init tag rather than the report tag, and isBlack is read only after a
        // successful update.
        scope.launch {
            val adReport = RepositoryFactory.reportRepository()
            when (val result = adReport.updateBlackId()) {
                is Result.Success -> {
                    AdLog.info(TAG_INIT, "更新黑名单成功， isBlack ${AdConfigCache.isBlack}")
                }

                is Result.Failure -> {
                    AdLog.error(TAG_INIT, "更新黑名单失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }

                else -> {}
            }
        }
    }
}
