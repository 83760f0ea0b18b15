/*
 * Stand-in for the ad SDK's start-up (TTAdSdk, its config builder and the custom controller). It
 * keeps the config it is given, and start() reports success, or the failure set in startFailure,
 * through the callback on the main thread. It makes no network calls.
 */
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

object TTAdSdk {
    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    /** Code and message that the next start() fails with; null starts successfully. */
    @JvmStatic var startFailure: Pair<Int, String>? = null
    var config: TTAdConfig? = null
        private set
    private var ready = false

    @JvmStatic fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    @JvmStatic fun start(callback: Callback) {
        Handler(Looper.getMainLooper()).post {
            val failure = startFailure ?: if (config == null) Pair(4000, "init not called") else null
            ready = failure == null
            if (failure == null) callback.success() else callback.fail(failure.first, failure.second)
        }
    }

    @JvmStatic fun isSdkReady(): Boolean = ready
}

open class TTCustomController {
    open fun alist(): Boolean = true
    open fun isCanUsePhoneState(): Boolean = true
    open fun userPrivacyConfig(): Map<String, Any>? = null
}

class TTAdConfig private constructor(val appId: String, val appName: String, val debug: Boolean,
                                     val customController: TTCustomController?, val mediationConfig: MediationConfig?) {
    class Builder {
        private var appId = ""
        private var appName = ""
        private var debug = false
        private var controller: TTCustomController? = null
        private var mediation: MediationConfig? = null

        fun appId(value: String) = apply { appId = value }
        fun appName(value: String) = apply { appName = value }
        fun debug(value: Boolean) = apply { debug = value }
        fun useMediation(value: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun titleBarTheme(theme: Int) = this
        fun customController(value: TTCustomController) = apply { controller = value }
        fun allowShowNotify(value: Boolean) = this
        fun setMediationConfig(value: MediationConfig) = apply { mediation = value }
        fun build() = TTAdConfig(appId, appName, debug, controller, mediation)
    }
}
