/*
 * The home work flow's dialog steps. Flutter shows the dialogs; a chain only holds a step until
 * Flutter answers, and proceed moves on to the next step. The privacy step comes first, only while
 * privacy is not agreed; the VIP step follows.
 */
package unnamed

import android.app.Activity
import com.pelsavel.android.me.repository.localcache.AdLocalCache

open class DialogChain(private val next: () -> Unit) {
    private var proceeded = false

    /** Runs [onDone] and moves on to the next step, once. */
    fun proceed(onDone: () -> Unit) {
        if (proceeded) return
        proceeded = true
        onDone()
        next()
    }
}

class PrivacyChain(next: () -> Unit) : DialogChain(next)

class VipDialogChain(next: () -> Unit) : DialogChain(next)

object PrivacyDialogs {
    interface Callback {
        fun onPrivacyChainReady(privacyChain: PrivacyChain, flag: Boolean)
        fun onVipDialogChainReady(vipDialogChain: VipDialogChain)
    }

    fun show(activity: Activity, callback: Callback) {
        val vipStep = { callback.onVipDialogChainReady(VipDialogChain { AdLocalCache.vipDialogShowed = true }) }
        if (AdLocalCache.isPrivacyAgree) {
            vipStep()
        } else {
            // The flag tells Flutter that privacy is still to be agreed.
            callback.onPrivacyChainReady(PrivacyChain(vipStep), !AdLocalCache.isPrivacyAgree)
        }
    }
}
