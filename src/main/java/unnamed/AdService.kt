/*
 * The app's back end as Retrofit sees it: each call posts its parameters as a JSON object and gets
 * an ApiResponse back.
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every endpoint is a POST with a string map as its JSON body, and every one returns the
 * ApiResponse envelope. The paths are relative to the base URL the Retrofit instance is built
 * with. Success is then judged by ApiResponse.isSuccessful, which means code 200.
 */
interface AdService {
    /**
     * This call, report and reportCpm declare their data as Any?, so nothing typed is read from
     * the reply.
     */
    @POST("ad/reportAdEvent")
    suspend fun reportAdEvent(@Body params: Map<String, String>): ApiResponse<Any?>

    /**
     * Returns the reporting thresholds in the envelope's data.
     */
    @POST("ad/launchApp")
    suspend fun launchApp(@Body params: Map<String, String>): ApiResponse<ReportBehaviorBean>

    @POST("ad/updateBlackId")
    suspend fun updateBlackId(@Body params: Map<String, String>): ApiResponse<BlackBean>

    @POST("ad/loadRandomSplash")
    suspend fun loadRandomSplash(@Body params: Map<String, String>): ApiResponse<SplashBean>

    @POST("ad/loadRandomFeed")
    suspend fun loadRandomFeed(@Body params: Map<String, String>): ApiResponse<FeedBean>

    @POST("ad/loadRandomInsert")
    suspend fun loadRandomInsert(@Body params: Map<String, String>): ApiResponse<InsertBean>

    @POST("ad/loadRandomVideo")
    suspend fun loadRandomVideo(@Body params: Map<String, String>): ApiResponse<VideoBean>

    @POST("ad/loadInsertAd")
    suspend fun loadInsertAd(@Body params: Map<String, String>): ApiResponse<InsertBean>

    @POST("ad/loadFeedAd")
    suspend fun loadFeedAd(@Body params: Map<String, String>): ApiResponse<FeedBean>

    /**
     * V4 and V5 post to different paths but both return an AdConfigBean in data.
     */
    @POST("ad/adSwitchV4")
    suspend fun loadAdSwitchV4(@Body params: Map<String, String>): ApiResponse<AdConfigBean>

    @POST("ad/adSwitchV5")
    suspend fun loadAdSwitchV5(@Body params: Map<String, String>): ApiResponse<AdConfigBean>

    /**
     * Returns the four loop-play patterns that AdLoopPlayBean.save caches.
     */
    @POST("ad/loopPlay")
    suspend fun loadAdLoopConfig(@Body params: Map<String, String>): ApiResponse<AdLoopPlayBean>

    @POST("ad/report")
    suspend fun report(@Body params: Map<String, String>): ApiResponse<Any?>

    /**
     * The body holds the cpm and position details that AdRepository.reportCpm takes, all as
     * strings.
     */
    @POST("ad/reportCpm")
    suspend fun reportCpm(@Body params: Map<String, String>): ApiResponse<Any?>
}
