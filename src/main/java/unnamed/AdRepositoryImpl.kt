/*
 * Builds the request parameters for each ad-related server call, mostly from values held in
 * AdLocalCache and AdConfigCache. It hands a lambda that calls the matching AdService endpoint to
 * doRequest or, for the flow variants, doRequestResultFlow. Several calls also pass a second block
 * that writes the returned data back into those caches, such as saving config beans or setting
 * reported flags, so later calls read values that earlier ones stored. The AdService instance is
 * created on first use and then shared by every method.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.ReportBehaviorBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class AdRepositoryImpl : AdRepository {

    /**
     * Passing the factory object to lazy defers the Retrofit create call until adService is first
     * read; Kotlin's default lazy mode is synchronized, so concurrent first reads still get one
     * instance.
     */
    private val adServiceHolder: Lazy<AdService> = lazy(AdServiceFactory)
    private val adService: AdService
        get() = adServiceHolder.value

    override suspend fun reportAdEvent(
        requestId: String,
        eventType: AdEnums.AdEvent,
        adNetworkPlatformId: String,
        adPosition: AdEnums.AdPosition,
        cpm: Int,
        errorCode: String
    ): Result<*> {
        // An empty adNetworkPlatformId is sent as "-1", so "" becomes "-1" while "12" stays "12";
        // errorCode is sent exactly as given.
        return doRequest({
            hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "customerId" to "0",
                "cpm" to cpm.toString(),
                "adNetworkPlatformId" to (adNetworkPlatformId.takeIf { it.isNotEmpty() } ?: "-1"),
                "adPosition" to adPosition.value,
                "eventType" to eventType.value.toString(),
                "requestId" to requestId,
                "errorCode" to errorCode,
            ).let { adService.reportAdEvent(it) }
        })
    }

    override suspend fun launchApp(oaid: String): Result<ReportBehaviorBean> {
        // The oaid comes from the caller here rather than from AdLocalCache, and the trailing
        // block saves the returned data.
        return doRequest({
            hashMapOf(
                "oaid" to oaid,
                "totalCpm" to AdLocalCache.totalCpm.toString(),
            ).let { adService.launchApp(it) }
        }) { data.save() }
    }

    override suspend fun updateBlackId(): Result<BlackBean> {
        return doRequest({
            // isBlack is sent as "1" only when the cached value is exactly "1"; anything else,
            // such as "", goes out as "0".
            hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "businessId" to AdConfigCache.businessId,
                "blackType" to AdConfigCache.blackType,
                "isBlack" to if (AdConfigCache.isBlack == "1") "1" else "0"
            ).let { adService.updateBlackId(it) }
        }) {
            // A null isBlack in the response is stored as "0".
            AdConfigCache.isBlack = data.isBlack ?: "0"
            Logger.info("CJAdSdk.Fix", "updateBlackId isBlack: ${AdConfigCache.isBlack}")
        }
    }

    override suspend fun loadRandomSplash(): Result<SplashBean> {
        return doRequest({
            // The random loaders send an empty parameter map and pass no second block, so nothing
            // from their response is cached here.
            hashMapOf<String, String>().let { adService.loadRandomSplash(it) }
        })
    }

    override suspend fun loadRandomFeed(): Result<FeedBean> {
        return doRequest({
            hashMapOf<String, String>().let { adService.loadRandomFeed(it) }
        })
    }

    override fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean>> {
        return doRequestResultFlow(
            {
                // V5 takes oaid from the caller, whereas loadAdSwitchV4 reads it from
                // AdLocalCache; both save the returned config.
                buildMap {
                    put("oaid", oaid)
                    put("businessId", AdConfigCache.businessId)
                }.let { adService.loadAdSwitchV5(it) }
            },
            { data.save() }
        )
    }

    override suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean> {
        return doRequest({
            // The returned loop-play config is saved, like the switch configs.
            hashMapOf<String, String>().let { adService.loadAdLoopConfig(it) }
        }, { data.save() })
    }

    override suspend fun reportReactive(): Result<*> {
        return doRequest({
            // reportActive, reportReactive and reportAccessCpm share adService.report and differ
            // only in eventType ("2", "3", "4") and in which reported flag their trailing block
            // sets.
            hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "3",
                "totalCpm" to AdLocalCache.totalCpm.toString(),
            ).let { adService.report(it) }
        }) {
            AdLocalCache.reActiveReported = true
        }
    }

    override suspend fun loadInsertAd(id: String): Result<InsertBean> {
        return doRequest({
            hashMapOf("id" to id).let { adService.loadInsertAd(it) }
        })
    }

    override suspend fun loadFeedAd(id: String): Result<FeedBean> {
        return doRequest({
            hashMapOf("id" to id).let { adService.loadFeedAd(it) }
        })
    }

    override fun updateBlackId2(): Flow<Result<BlackBean>> {
        return doRequestResultFlow(
            {
                // Defaults run opposite to updateBlackId: isBlack goes out as "0" only when the
                // cache holds exactly "0", so a cached "" is sent as "1" here but as "0" there.
                hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack == "0") "0" else "1"
                )
                    .let { adService.updateBlackId(it) }
            },
            {
                // A null isBlack in the response is stored as "1" here, not "0" as in
                // updateBlackId.
                AdConfigCache.isBlack = data.isBlack ?: "1"
            }
        )
    }

    override suspend fun reportActive(): Result<*> {
        return doRequest({
            hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "2",
                "totalCpm" to AdLocalCache.totalCpm.toString(),
            ).let { adService.report(it) }
        }) {
            AdLocalCache.activeReported = true
            // Besides the active flag, the current time is stored as the reactive report time.
            AdLocalCache.reActiveReportTime = TimeUtil.getTimeInMillis()
        }
    }

    override suspend fun loadRandomVideo(): Result<VideoBean> {
        return doRequest({ hashMapOf<String, String>().let { adService.loadRandomVideo(it) } })
    }

    override suspend fun reportAccessCpm(): Result<*> {
        return doRequest({
            hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "4",
                "totalCpm" to AdLocalCache.totalCpm.toString(),
            ).let { adService.report(it) }
        }) {
            AdLocalCache.accessCpmReported = true
        }
    }

    override suspend fun loadRandomInsert(): Result<InsertBean> {
        return doRequest({ hashMapOf<String, String>().let { adService.loadRandomInsert(it) } })
    }

    override fun loadAdSwitchV4(): Flow<Result<AdConfigBean>> {
        return doRequestResultFlow(
            {
                buildMap {
                    put("oaid", AdLocalCache.oaid)
                    put("businessId", AdConfigCache.businessId)
                }.let { adService.loadAdSwitchV4(it) }
            },
            { data.save() }
        )
    }

    override suspend fun reportCpm(
        adNetworkPlatformId: String,
        cpm: Int,
        adPosition: AdEnums.AdPosition,
        supplierId: String?,
        dramaId: String?,
        episodeId: String?
    ): Result<*> {
        // Null optional ids are dropped, so a null supplierId leaves that key out rather than
        // sending an empty value; orEmpty only narrows the value type to String.
        return doRequest({
            (mapOf(
                "oaid" to AdLocalCache.oaid,
                "customerId" to "0",
                "cpm" to cpm.toString(),
                "adNetworkPlatformId" to adNetworkPlatformId,
                "adPosition" to adPosition.value,
                "supplierId" to supplierId,
                "dramaId" to dramaId,
                "episodeId" to episodeId,
            )
                .filterValues { it != null }
                .mapValues { entry -> entry.value.orEmpty() }
                .toMutableMap()
            ).let { adService.reportCpm(it) }
        }) {}
    }
}
