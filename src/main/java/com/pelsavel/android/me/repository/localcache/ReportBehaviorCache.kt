/*
 * Keeps ad-reporting settings as int values in a preference store named "reportBehavior", which is
 * opened lazily on first use. Each property reads and writes that store through its delegate, so
 * the values are shared through the store rather than held in the object. canReportActive combines
 * these settings with counters from AdLocalCache to decide whether activation should be reported.
 * dump renders the current values as a single line.
 */
package com.pelsavel.android.me.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import unnamed.PreferenceDelegates
import unnamed.PreferenceStore
import unnamed.PreferenceStores

/**
 * 上报行为的缓存
 */
@Keep
object ReportBehaviorCache {

    /** 内部存储对象 */
    internal val cache: PreferenceStore<String> by lazy { PreferenceStores.open("reportBehavior") }

    /**
     * Code outside the library can read this value, but only the library may set it; every
     * property below follows the same rule.
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var cpmComplete by PreferenceDelegates.intFactory { cache }

    /** onActivate计划 延时上报 0:立刻上报，1:激活，2:激活+延时上报，3:每次onResume,4:条件激活 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activatePlan by PreferenceDelegates.intFactory { cache }

    /** 延时上报cpm值 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var delayActivateCpm by PreferenceDelegates.intFactory { cache }

    /** 过滤 低于多少cpm 的开屏 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var lowSplashCpmFilter by PreferenceDelegates.intFactory { cache }

    /** 激活最大广告数 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var topAdCount by PreferenceDelegates.intFactory { cache }

    /** 激活最小广告值 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var adValueCount by PreferenceDelegates.intFactory { cache }

    /** 单条CPM价值 */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashCpmValue by PreferenceDelegates.intFactory { cache }
    /**
     * The video, interstitial and feed CPM values follow the same pattern as the splash one above.
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoCpmValue by PreferenceDelegates.intFactory { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertCpmValue by PreferenceDelegates.intFactory { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedCpmValue by PreferenceDelegates.intFactory { cache }

    /**
     * 判断当前应不应该上报激活
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun canReportActive(): Boolean {
        // 已经激活过了，肯定不能再触发激活
        if (AdLocalCache.activeReported) return false
        // 0:立刻上报，1:激活，2:激活+延时上报，3:每次onResume,4:条件激活
        // 如果是延时上报，并且当前收入金额小于延时金额，不再动作
        if (activatePlan == 2) {
            // For example, if totalCpm is 30 and delayActivateCpm is 50, this returns false; once
            // totalCpm reaches 50, the check passes.
            if (AdLocalCache.totalCpm < delayActivateCpm) return false
        }
        // Plan 4 needs an ad count between 1 and topAdCount and a value of at least adValueCount;
        // with topAdCount 5, a count of 6 fails.
        if (activatePlan == 4) {
            // 广告总数得大于0
            if (AdLocalCache.currentTotalAdCount == 0) return false
            // 广告总数超过最大广告数时不激活
            if (AdLocalCache.currentTotalAdCount > topAdCount) return false
            // 当前广告总价值需不小于最小广告值
            if (AdLocalCache.currentAdValueCount < adValueCount) return false
        }
        // Plans 0, 1 and 3, and any other value, reach this point with no extra check once
        // activation is not yet reported.
        return true
    }

    /**
     * Each value is read fresh from the store and written as comma-separated key:value pairs.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun dump(): String = "cpmComplete:$cpmComplete,activatePlan:$activatePlan,delayActivateCpm:$delayActivateCpm," +
            "lowSplashCpmFilter:$lowSplashCpmFilter,topAdCount:$topAdCount,adValueCount:$adValueCount," +
            "splashCpmValue:$splashCpmValue,videoCpmValue:$videoCpmValue,insertCpmValue:$insertCpmValue,feedCpmValue:$feedCpmValue"
}
