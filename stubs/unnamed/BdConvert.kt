/*
 * Stand-in for the conversion-tracking SDK: it keeps its config and counts the launch events it
 * is asked to send, reading the oaid and android id through the given providers. No network.
 */
package unnamed

import android.app.Application
import android.content.Context

interface OaidProvider {
    fun get(): String
}

interface AndroidIdProvider {
    fun get(): String
}

class BdConvertConfig {
    var autoActivate = true
        private set
    var debug = false
        private set
    var oaidProvider: OaidProvider? = null
        private set
    var androidIdProvider: AndroidIdProvider? = null
        private set

    fun setAutoActivate(value: Boolean) { autoActivate = value }
    fun setDebug(value: Boolean) { debug = value }
    fun setOaidProvider(value: OaidProvider) { oaidProvider = value }
    fun setAndroidIdProvider(value: AndroidIdProvider) { androidIdProvider = value }
}

object BdConvert {
    var config: BdConvertConfig? = null
        private set
    /** The oaid each launch event went out with. */
    val launchEvents = ArrayList<String>()

    fun preInit(application: Application, config: BdConvertConfig) {
        this.config = config
    }

    fun sendLaunchEvent(context: Context) {
        launchEvents.add(config?.oaidProvider?.get() ?: "")
    }
}
