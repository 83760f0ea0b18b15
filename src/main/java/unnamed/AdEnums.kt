/*
 * The ad events and ad positions as the back end numbers them, and the saving of the device's oaid,
 * which also reports the app's launch with it.
 */
package unnamed

import com.pelsavel.android.me.repository.localcache.AdLocalCache

object AdEnums {
    enum class AdEvent(val value: Int, val eventName: String) {
        REQUEST(1, "request"),
        SHOW(2, "show"),
        CLICK(3, "click"),
        CLOSE(4, "close"),
        ERROR(5, "error")
    }

    enum class AdPosition(val value: String, val positionName: String) {
        SPLASH("1", "splash"),
        REWARD("2", "reward"),
        INTERSTITIAL("3", "interstitial"),
        FEED("4", "feed"),
        DRAW("5", "draw")
    }

    fun saveOaid(oaid: String) {
        AdLocalCache.oaid = oaid
        ReportHelper.reportAppLaunch(oaid)
    }
}
