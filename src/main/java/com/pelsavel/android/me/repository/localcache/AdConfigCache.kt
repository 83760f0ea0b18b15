/*
 * Keeps the ad configuration values in a preference store named "adConfig". Each property reads
 * and writes that store through a delegate. Two of them, isBlack and businessId, also push every
 * new value into a read-only StateFlow, so observers see changes without polling.
 */
package com.pelsavel.android.me.repository.localcache

import androidx.annotation.Keep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.CacheFactory
import unnamed.PreferenceStore
import unnamed.booleanPreference
import unnamed.booleanPreferenceWithDefault
import unnamed.observableStringPreference
import unnamed.stringPreference

@Keep
object AdConfigCache {
    private val cache: PreferenceStore<String> by lazy { CacheFactory.create("adConfig") }

    /**
     * Stored as a string with a default of "-1". Only the value "1" is treated as blacklisted in
     * isBlackFlow, so "-1", "0" and any other value all map to false.
     */
    var isBlack: String by observableStringPreference("-1", { onBlackChanged(it) }, { cache })
        internal set

    var isCompliant: Boolean by booleanPreference { cache }
        internal set

    var compliantAdInit: Boolean by booleanPreferenceWithDefault(false) { cache }
        internal set

    var businessId: String by observableStringPreference("", { newValue -> onBusinessIdChanged(newValue) }, { cache })
        internal set

    var blackType: String by stringPreference { cache }
        internal set

    /**
     * Both flows start from the stored values when the object initializes. After that, the
     * delegate callbacks keep them updated whenever the internal setters are used.
     */
    private val _businessIdFlow = MutableStateFlow(businessId)
    val businessIdFlow = _businessIdFlow.asStateFlow()

    private val _isBlackFlow = MutableStateFlow(isBlack == "1")
    val isBlackFlow = _isBlackFlow.asStateFlow()

    private fun onBlackChanged(newValue: String) {
        _isBlackFlow.value = newValue == "1"
    }

    private fun onBusinessIdChanged(newValue: String) {
        _businessIdFlow.value = newValue
    }
}
