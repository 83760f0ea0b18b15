/*
 * Holds the SDK's local state as properties persisted in one key-value store: privacy consent,
 * report flags, ad display counters, device timestamps and the Android ID. Every delegate reaches
 * the store through getCache, so it is created on first property access. The privacy-consent
 * delegate forwards values to updatePrivacyValue, which mirrors them into privacyAgreeFlow for
 * observers. init fills registerTime and deviceStartTime, and should run early.
 */
package com.pelsavel.android.me.repository.localcache

import android.os.SystemClock
import android.provider.Settings
import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs
import unnamed.AdSdk
import unnamed.CacheFactory
import unnamed.PreferenceDelegates
import unnamed.PreferenceStore

/**
 * 本地缓存
 */
@Keep
object AdLocalCache {

    private val cache: PreferenceStore<String> by lazy { CacheFactory.default.create() }

    internal fun getCache() = cache

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var registerTime: Long by PreferenceDelegates.long {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var oaid: String by PreferenceDelegates.string {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var totalCpm: Int by PreferenceDelegates.int {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var activeReported: Boolean by PreferenceDelegates.boolean {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReported: Boolean by PreferenceDelegates.boolean {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var reActiveReportTime: Long by PreferenceDelegates.long {
        getCache()
    }

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var accessCpmReported by PreferenceDelegates.boolean {
        getCache()
    }

    var isPrivacyAgree: Boolean by PreferenceDelegates.observableBoolean(false, {
        updatePrivacyValue(it)
    }) {
        getCache()
    }

    var androidId: String by PreferenceDelegates.string { getCache() }
        internal set

    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    internal var sysInfoReported by PreferenceDelegates.boolean {
        getCache()
    }

    /**
     * Seeded from the stored consent when the object initializes, so collectors see the persisted
     * value before any change.
     */
    private val _privacyAgreeFlow = MutableStateFlow(isPrivacyAgree)
    val privacyAgreeFlow: StateFlow<Boolean> = _privacyAgreeFlow.asStateFlow()

    //总展示次数
    var currentTotalAdCount by PreferenceDelegates.int {
        getCache()
    }

    //产生收益的展示次数
    var currentAdValueCount by PreferenceDelegates.int {
        getCache()
    }

    /**
     * 最后一次显示开屏广告的时间
     */
    var splashAdShowTime by PreferenceDelegates.long {
        getCache()
    }

    //上次返回的上传设备信息结果
    internal var lastDeviceBody: String? by PreferenceDelegates.nullableString {
        getCache()
    }

    /**
     *  设备启动时间，毫秒级
     *
     *  避免使用该字段作为唯一的区分依据
     */
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var deviceStartTime: Long by PreferenceDelegates.long {
        getCache()
    }

    var vipDialogShowed by PreferenceDelegates.boolean {
        getCache()
    }

    internal fun updatePrivacyValue(value: Boolean) {
        _privacyAgreeFlow.value = value
    }

    /**
     * 是否可以显示开屏广告
     *
     * 此处会根据广告配置的时间间隔进行判断
     */
    fun canShowSplashAd(): Boolean {
        val current = System.currentTimeMillis()
        //广告配置的间隔
        val adIntervalTime = AdSdk.getAdConfig().getSplashConfig().getIntervalMillis()

        //最后一次写入的时间
        val lastSplashAdShowTime = splashAdShowTime

        // Example: last show at 1,000,000 ms and an interval of 60,000 ms allow the next splash
        // from 1,060,000 ms on. If the clock moves backwards the difference goes negative and the
        // check fails.
        return (current - lastSplashAdShowTime) >= adIntervalTime
    }

    internal fun hasPostDeviceInfo(): Boolean {
        val lastResult = lastDeviceBody
        // Device info counts as posted once a non-empty response body is stored; null or empty
        // means not yet.
        return !lastResult.isNullOrEmpty()
    }

    /**
     * 确保设备启动时间字段有值
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private fun ensureDeviceStartTime() {
        //计算出来的开机毫秒时间戳
        val startTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000
        //两个时间差值小于5s 则不修改
        if (abs(startTime - deviceStartTime) > 5000) {
            // Boot time is wall clock minus nanoseconds since boot divided by 1,000,000. Example:
            // now 10,000,000 ms and 3,000,000 ms since boot gives 7,000,000; a stored 7,002,000
            // differs by only 2,000 and is kept, so jitter between calls does not rewrite it.
            deviceStartTime = startTime
        }
    }

    private fun ensureRegisterTime() {
        if (registerTime <= 0) {
            // Written only while not positive, so the first init records the moment and later
            // calls keep it.
            registerTime = System.currentTimeMillis()
        }
    }

    fun init(){
        ensureRegisterTime()
        ensureDeviceStartTime()
    }

    fun safelyGetAndroidId(): String {
        if (androidId.isEmpty()) {
            // Queried from system settings only while the stored ID is empty; later calls return
            // the persisted value.
            val id = Settings.Secure.getString(
                AdSdk.appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            androidId = id
        }
        return androidId
    }

}
