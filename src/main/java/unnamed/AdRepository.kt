/*
 * The requests the plug-in makes of its back end, the helpers that turn a call into a Result, and
 * the factory that hands out the one repository.
 */
package unnamed

import com.pelsavel.android.me.network.ApiResponse
import com.pelsavel.android.me.repository.model.AdConfigBean
import com.pelsavel.android.me.repository.model.AdLoopPlayBean
import com.pelsavel.android.me.repository.model.BlackBean
import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.ReportBehaviorBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

/**
 * Most requests are suspend calls that yield one Result. Exactly three, loadAdSwitchV5,
 * updateBlackId2 and loadAdSwitchV4, yield a Flow of Results instead.
 */
interface AdRepository {
    suspend fun reportAdEvent(
        requestId: String,
        eventType: AdEnums.AdEvent,
        adNetworkPlatformId: String,
        adPosition: AdEnums.AdPosition,
        cpm: Int,
        errorCode: String
    ): Result<*>
    /**
     * Reports the launch with the device's oaid, which AdEnums.saveOaid passes in, and returns the
     * reporting thresholds that ReportBehaviorBean.save stores.
     */
    suspend fun launchApp(oaid: String): Result<ReportBehaviorBean>
    suspend fun updateBlackId(): Result<BlackBean>
    suspend fun loadRandomSplash(): Result<SplashBean>
    suspend fun loadRandomFeed(): Result<FeedBean>
    /**
     * The V5 switch takes the oaid, while V4 takes nothing. Both yield the same AdConfigBean.
     */
    fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean>>
    suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean>
    suspend fun reportReactive(): Result<*>
    suspend fun loadInsertAd(id: String): Result<InsertBean>
    suspend fun loadFeedAd(id: String): Result<FeedBean>
    fun updateBlackId2(): Flow<Result<BlackBean>>
    suspend fun reportActive(): Result<*>
    suspend fun loadRandomVideo(): Result<VideoBean>
    suspend fun reportAccessCpm(): Result<*>
    suspend fun loadRandomInsert(): Result<InsertBean>
    fun loadAdSwitchV4(): Flow<Result<AdConfigBean>>
    /**
     * supplierId, dramaId and episodeId may be null. SdkAdRenderer's cpm report passes empty
     * strings for them.
     */
    suspend fun reportCpm(
        adNetworkPlatformId: String,
        cpm: Int,
        adPosition: AdEnums.AdPosition,
        supplierId: String?,
        dramaId: String?,
        episodeId: String?
    ): Result<*>
}

/** Runs [call] on IO; on success [onSuccess] runs on the response before its data is returned. */
suspend fun <T> doRequest(
    call: suspend () -> ApiResponse<T>,
    onSuccess: suspend ApiResponse<T>.() -> Unit = {}
): Result<T> = ResultTransformer.asResult(call, { it.onSuccess() })

/**
 * The Flow form of doRequest. onSuccess is wrapped into a plain function of the response for
 * ResultTransformer, and by default it does nothing.
 */
fun <T> doRequestResultFlow(
    call: suspend () -> ApiResponse<T>,
    onSuccess: suspend ApiResponse<T>.() -> Unit = {}
): Flow<Result<T>> = ResultTransformer.asResultFlow(call, { it.onSuccess() })

/**
 * The lazy delegate builds AdRepositoryImpl on the first reportRepository call, and every later
 * call returns that same instance. The default lazy mode is synchronized, so concurrent first
 * calls still build only one. AdLocalRepositoryImpl reaches the back end through it.
 */
class RepositoryFactory {
    companion object {
        private val repository: AdRepository by lazy { AdRepositoryImpl() }
        fun reportRepository(): AdRepository = repository
    }
}
