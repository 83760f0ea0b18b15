/*
 * Checks the loop-play rotation between the plug-in's local ads and the SDK's, with videoLoopPlay
 * set to "10" and the other positions to "1". The reward cases follow the digits in turn: a local
 * ad, an SDK ad, then a local one whose material request fails and comes back as onInValid. Local
 * interstitial, splash and feed ads each show the placeholder panel and go away on its Close
 * button. Views are found by text, which covers the Close button too, since Button is a TextView.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.AdBackendServer
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalAdsTest {
    private val events = "flutter_gromore_new_event/ad_event"

    /**
     * Searches the children in order: a TextView with exactly this text matches, otherwise the
     * search goes into a child group; the first match is returned, and null when none is found.
     */
    private fun ViewGroup.find(text: String): TextView? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { (it as? TextView)?.takeIf { view -> view.text == text } ?: (it as? ViewGroup)?.find(text) }

    @Test
    fun loopPlayRotatesBetweenLocalAndSdkAds() {
        val server = AdBackendServer().start()
        server.loopPlay = mapOf("videoLoopPlay" to "10", "feedLoopPlay" to "1", "splashLoopPlay" to "1", "insertLoopPlay" to "1")
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val window = activity.window.decorView as ViewGroup
            val engine = attachPlugin(activity, server)
            engine.listen(events)
            engine.startAds()
            fun got(uuid: String) = engine.received[events].orEmpty().map { it.toString() }.filter { uuid in it }

            // "1": a local reward ad, shown over the activity, rewards on close.
            engine.invokeMethod(METHOD_CHANNEL, "showRewardVideoAd", mapOf("adUUID" to "local"))
            awaitUntil { got("local").any { "onShow" in it } }
            // The expected label is the request name plus the 1-based position of the first
            // loadRandomVideo request among all of the server's requests; if it was the third
            // request, the label is "loadRandomVideo_3".
            val materialId = "loadRandomVideo_${server.requests.indexOfFirst { it.first == "loadRandomVideo" } + 1}"
            assertTrue(window.find(materialId) != null)
            window.find("Close")!!.performClick()
            // Checked right after the click, without waiting: the renderer sends the reward before
            // the dismissal, all within the close click.
            assertTrue(got("local").toString(), got("local").any { "onReward" in it })
            // Closing releases the ad, which removes its panel from the decor view, so the label
            // is gone.
            assertEquals(null, window.find(materialId))
            awaitUntil { server.requestsTo("reportAdEvent").any { it["eventType"] == "2" && it["adPosition"] == "2" } }

            // "0": the SDK's ad.
            engine.invokeMethod(METHOD_CHANNEL, "showRewardVideoAd", mapOf("adUUID" to "sdk"))
            awaitUntil { got("sdk").any { "onReward" in it } }
            // The SDK's turn asks the server for no material, so loadRandomVideo still has one
            // request.
            assertEquals(1, server.requestsTo("loadRandomVideo").size)

            // "1" again: a failed material request is an invalid reward.
            server.failure = Pair(500, "busy")
            // With the server set to fail, the material request ends in a Result.Failure, which
            // LocalMaterialLoader turns into an AdResult.Failure with the server's code.
            engine.invokeMethod(METHOD_CHANNEL, "showRewardVideoAd", mapOf("adUUID" to "failed"))
            awaitUntil { got("failed").any { "onInValid" in it } }
            server.failure = null

            // A local interstitial shows over the activity until it is closed.
            engine.invokeMethod(METHOD_CHANNEL, "showInterstitialAd", mapOf("adUUID" to "insert"))
            awaitUntil { got("insert").any { "onShow" in it } }
            window.find("Close")!!.performClick()
            awaitUntil { got("insert").any { "onClose" in it } }
            assertEquals(null, window.find("Close"))

            // A local splash shows in the splash screen's container; its close ends the screen.
            val splash = Robolectric.buildActivity(AdSplashActivity::class.java).setup().get()
            // The splash panel goes into the screen's container, not over the whole activity.
            awaitUntil { splash.container.childCount > 0 }
            splash.container.find("Close")!!.performClick()
            assertTrue(splash.isFinishing)

            // A local feed ad shows in the view's container until it is closed.
            val feed = engine.viewFactories[FlutterGromorePlugin.FEED_VIEW_TYPE]!!.create(activity, 1, null)
            val container = feed.getView() as ViewGroup
            fun calls() = engine.received["${FlutterGromorePlugin.FEED_VIEW_TYPE}_1"].orEmpty().map { (it as MethodCall).method }
            awaitUntil { "onShow" in calls() }
            container.find("Close")!!.performClick()
            // A feed view gets onDismiss on close, after onLoaded and onShow, and no other call.
            assertEquals(listOf("onLoaded", "onShow", "onDismiss"), calls())
            assertEquals(0, container.childCount)
        } finally {
            server.stop()
        }
    }
}
