/*
 * The back end's data: the ad switch (black list and compliance), the loop-play patterns, the
 * report thresholds and the local ad materials. save() writes a bean into its cache.
 */
package com.pelsavel.android.me.repository.model

import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache

/**
 * The back end's ad switch. Every field has a default, so createDefault can build one from isBlack
 * alone and leave the rest false or null.
 */
data class AdConfigBean(
    val isBlack: String? = null,
    val isCompliant: Boolean = false,
    val compliantAdInit: Boolean = false,
    val businessId: String? = null,
    val blackType: String? = null
) {
    /**
     * Copies each field into AdConfigCache and never writes a null: a missing isBlack is cached as
     * "0", and a missing businessId or blackType as "". The two booleans go over unchanged.
     */
    fun save() {
        AdConfigCache.isBlack = isBlack ?: "0"
        AdConfigCache.isCompliant = isCompliant
        AdConfigCache.compliantAdInit = compliantAdInit
        AdConfigCache.businessId = businessId ?: ""
        AdConfigCache.blackType = blackType ?: ""
    }

    companion object {
        /** The config used when the back end can't be reached: not black-listed, not compliant. */
        fun createDefault() = AdConfigBean(isBlack = "0")
    }
}

data class AdLoopPlayBean(
    val videoLoopPlay: String? = null,
    val feedLoopPlay: String? = null,
    val splashLoopPlay: String? = null,
    val insertLoopPlay: String? = null
) {
    /**
     * Each pattern the back end left out is cached as "". For example, a reply with only
     * splashLoopPlay set stores that string and leaves the other three patterns as "".
     */
    fun save() {
        AdLoopPlayCache.videoLoopPlay = videoLoopPlay ?: ""
        AdLoopPlayCache.feedLoopPlay = feedLoopPlay ?: ""
        AdLoopPlayCache.splashLoopPlay = splashLoopPlay ?: ""
        AdLoopPlayCache.insertLoopPlay = insertLoopPlay ?: ""
    }

    companion object {
        /**
         * All four patterns are null here, so calling save on the default writes "" to every
         * pattern in AdLoopPlayCache.
         */
        fun createDefault() = AdLoopPlayBean()
    }
}

/**
 * Carries only the black-list flag, which updateBlackId and updateBlackId2 return.
 */
data class BlackBean(val isBlack: String? = null)

/**
 * The reporting thresholds that launchApp returns. Each is an Int that defaults to 0, so a field
 * missing from the bean is saved as 0.
 */
data class ReportBehaviorBean(
    val cpmComplete: Int = 0,
    val activatePlan: Int = 0,
    val delayActivateCpm: Int = 0,
    val lowSplashCpmFilter: Int = 0,
    val topAdCount: Int = 0,
    val adValueCount: Int = 0,
    val splashCpmValue: Int = 0,
    val videoCpmValue: Int = 0,
    val insertCpmValue: Int = 0,
    val feedCpmValue: Int = 0
) {
    /**
     * Writes all ten values into ReportBehaviorCache. No null handling is needed because every
     * field is a non-null Int.
     */
    fun save() {
        ReportBehaviorCache.cpmComplete = cpmComplete
        ReportBehaviorCache.activatePlan = activatePlan
        ReportBehaviorCache.delayActivateCpm = delayActivateCpm
        ReportBehaviorCache.lowSplashCpmFilter = lowSplashCpmFilter
        ReportBehaviorCache.topAdCount = topAdCount
        ReportBehaviorCache.adValueCount = adValueCount
        ReportBehaviorCache.splashCpmValue = splashCpmValue
        ReportBehaviorCache.videoCpmValue = videoCpmValue
        ReportBehaviorCache.insertCpmValue = insertCpmValue
        ReportBehaviorCache.feedCpmValue = feedCpmValue
    }
}

/**
 * SplashBean, FeedBean and InsertBean share one shape: an id, an image address and a link, each of
 * which may be null.
 */
data class SplashBean(val id: String? = null, val imageUrl: String? = null, val linkUrl: String? = null)

data class FeedBean(val id: String? = null, val imageUrl: String? = null, val linkUrl: String? = null)

data class InsertBean(val id: String? = null, val imageUrl: String? = null, val linkUrl: String? = null)

/**
 * Same as the beans above, except that it carries a video address instead of an image.
 */
data class VideoBean(val id: String? = null, val videoUrl: String? = null, val linkUrl: String? = null)
