/*
 * The plug-in's store of its own ad materials, which AdSdk holds: one random material of each kind
 * from the back end, for the local ads of the loop-play rotation.
 */
package unnamed

import com.pelsavel.android.me.repository.model.FeedBean
import com.pelsavel.android.me.repository.model.InsertBean
import com.pelsavel.android.me.repository.model.SplashBean
import com.pelsavel.android.me.repository.model.VideoBean

interface AdLocalRepository {
    suspend fun loadRandomVideo(): Result<VideoBean>
    suspend fun loadRandomInsert(): Result<InsertBean>
    suspend fun loadRandomSplash(): Result<SplashBean>
    suspend fun loadRandomFeed(): Result<FeedBean>
}

class AdLocalRepositoryImpl : AdLocalRepository {
    private val repository get() = RepositoryFactory.reportRepository()

    override suspend fun loadRandomVideo() = repository.loadRandomVideo()
    override suspend fun loadRandomInsert() = repository.loadRandomInsert()
    override suspend fun loadRandomSplash() = repository.loadRandomSplash()
    override suspend fun loadRandomFeed() = repository.loadRandomFeed()
}
