/*
 * Decides whether each of four ad kinds (reward, feed, insert, splash) may load locally. It reads
 * a repeating pattern string kept in the "adLoopPlayCache" preference store. Each kind has its own
 * in-memory counter, and every check uses up one position of that kind's pattern, wrapping around
 * at the end. The counters are not persisted, so each process starts every pattern from its first
 * character.
 */
package com.pelsavel.android.me.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicInteger
import unnamed.CacheFactory
import unnamed.Logger
import unnamed.PreferenceStore
import unnamed.stringPreference

@Keep
object AdLoopPlayCache {

    private val cache: PreferenceStore<String> by lazy { CacheFactory.create("adLoopPlayCache") }
    /**
     * getAndIncrement is atomic, so concurrent checks on one kind each get a distinct counter
     * value and advance the pattern exactly once.
     */
    private val feedLoadCount = AtomicInteger(0)
    private val rewardLoadCount = AtomicInteger(0)
    private val splashLoadCount = AtomicInteger(0)
    private val insertLoadCount = AtomicInteger(0)

    /**
     * This is the pattern that canLoadLocalReward reads.
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoLoopPlay: String by stringPreference { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedLoopPlay: String by stringPreference { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashLoopPlay: String by stringPreference { cache }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertLoopPlay: String by stringPreference { cache }

    private fun getAndIncrementFeedLoadCount() = feedLoadCount.getAndIncrement()

    private fun getAndIncrementInsertLoadCount() = insertLoadCount.getAndIncrement()

    private fun getAndIncrementRewardLoadCount() = rewardLoadCount.getAndIncrement()

    private fun getAndIncrementSplashLoadCount() = splashLoadCount.getAndIncrement()


    // Each load takes the next character of the loop pattern in turn; '1' allows a local load,
    // an empty pattern always allows it.
    fun canLoadLocalReward(): Boolean {
        if (videoLoopPlay.isEmpty()) return true
        // If the counter overflows, it turns negative. It is clamped to 0 because the remainder of
        // a negative number would be a negative index. Example with the pattern "101": calls 0, 1,
        // 2 and 3 give indexes 0, 1, 2 and 0, which return true, false, true and true.
        val index = getAndIncrementRewardLoadCount().let {
            if (it < 0) 0 else it
        } % videoLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalReward, videoLoopPlay $videoLoopPlay , index $index , value ${videoLoopPlay[index]}"
        )
        // Only the character '1' allows the load. Any other character in the pattern denies it.
        return videoLoopPlay[index] == '1'
    }


    /**
     * Feed checks follow the same rotation, using feedLoopPlay and the feed counter.
     */
    fun canLoadLocalFeed(): Boolean {
        if (feedLoopPlay.isEmpty()) return true
        val index = getAndIncrementFeedLoadCount().let {
            if (it < 0) 0 else it
        } % feedLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Feed",
            "check canLoadLocalFeed, feedLoopPlay $feedLoopPlay , index $index , value ${feedLoopPlay[index]}"
        )
        return feedLoopPlay[index] == '1'
    }


    /**
     * Insert checks use the same rotation with their own counter. The log tag is the same one the
     * reward check uses.
     */
    fun canLoadLocalInsert(): Boolean {
        if (insertLoopPlay.isEmpty()) return true
        val index = getAndIncrementInsertLoadCount().let {
            if (it < 0) 0 else it
        } % insertLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalInsert, insertLoopPlay $insertLoopPlay , index $index , value ${insertLoopPlay[index]}"
        )
        return insertLoopPlay[index] == '1'
    }

    /**
     * Splash checks use the same rotation and log tag, driven by splashLoopPlay and the splash
     * counter.
     */
    fun canLoadLocalSplash(): Boolean {
        if (splashLoopPlay.isEmpty()) return true
        val index = getAndIncrementSplashLoadCount().let {
            if (it < 0) 0 else it
        } % splashLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalSplash, splashLoopPlay $splashLoopPlay , index $index , value ${splashLoopPlay[index]}"
        )
        return splashLoopPlay[index] == '1'
    }
}
