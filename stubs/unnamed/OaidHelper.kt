/*
 * Stand-in for the OAID SDK: load answers with the system property device.oaid (null when unset).
 */
package unnamed

import android.app.Application
import android.content.Context

class OaidHelper(private val application: Application, private val callback: Callback) {
    interface Callback {
        fun onOaidResult(oaid: String?)
    }

    fun load(context: Context) {
        callback.onOaidResult(System.getProperty("device.oaid"))
    }
}
