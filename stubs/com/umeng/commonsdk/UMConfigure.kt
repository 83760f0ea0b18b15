/*
 * Stand-in for the analytics SDK's oaid lookup: it answers with the system property device.oaid
 * (null when unset), as the device's OAID service would.
 */
package com.umeng.commonsdk

import android.content.Context
import com.umeng.commonsdk.listener.OnGetOaidListener

object UMConfigure {
    @JvmStatic fun getOaid(context: Context, listener: OnGetOaidListener) {
        listener.onGetOaid(System.getProperty("device.oaid"))
    }
}
