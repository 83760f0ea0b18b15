/*
 * Stand-in for the ad SDK's loading and ads. loadAd answers on the main thread with an ad of the
 * asked kind, or with the error set in loadFailure. A shown ad puts a plain coloured view into the
 * given container and reports shown; a full-screen kind ("reward", "interstitial", "splash") then
 * plays itself out: a reward ad reports its reward status, and the ad closes. No network calls.
 */
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object TTAdNative {
    interface LoadListener {
        fun onLoaded(ad: TTAd)
        fun onError(code: Int, message: String)
    }

    /** Code and message that loads fail with; null loads successfully. */
    @JvmStatic var loadFailure: Pair<Int, String>? = null
    /** The status a reward ad reports once played; 200 is a valid reward. */
    @JvmStatic var rewardStatus = 200

    @JvmStatic fun loadAd(context: Context, kind: String, listener: LoadListener) {
        Handler(Looper.getMainLooper()).post {
            val failure = loadFailure ?: if (!TTAdSdk.isSdkReady()) Pair(4001, "sdk not started") else null
            if (failure == null) listener.onLoaded(TTAd(context, kind)) else listener.onError(failure.first, failure.second)
        }
    }
}

class TTAd(private val context: Context, val kind: String) {
    interface InteractionListener {
        fun onShow(width: Int, height: Int)
        fun onReward(status: Int)
        fun onClose()
    }

    /** The ad's price, as the SDK reports it. */
    val ecpm = 100
    var destroyed = false
        private set
    var adView: View? = null
        private set

    fun show(container: ViewGroup?, listener: InteractionListener) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            if (destroyed) return@post
            val view = TextView(context).apply {
                text = "AD"
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8))
            }
            adView = view
            container?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            listener.onShow(container?.width ?: 0, container?.height ?: 0)
            if (kind == "reward") handler.post { if (!destroyed) listener.onReward(TTAdNative.rewardStatus) }
            if (kind == "reward" || kind == "interstitial" || kind == "splash") handler.post {
                if (!destroyed) listener.onClose()
            }
        }
    }

    fun destroy() {
        destroyed = true
        (adView?.parent as? ViewGroup)?.removeView(adView)
    }
}
