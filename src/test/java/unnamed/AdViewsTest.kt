/*
 * Drives the feed and draw Flutter views through the plug-in's view factories against a local
 * AdBackendServer, reading what each view sent back to Flutter. The cases run in one test, in
 * order, because they share start-up and member state: a view created before startAds only reports
 * onError, a started feed view loads, shows and empties its container on dispose, a member gets
 * onError, and a forced SDK load failure leaves the draw view empty with an error.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import backend.AdBackendServer
import com.bytedance.sdk.openadsdk.TTAdNative
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdViewsTest {
    @Test
    fun feedAndDrawViewsShowTheirAdOrReportWhyNot() {
        val server = AdBackendServer().start()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val engine = attachPlugin(activity, server)
            val feedFactory = engine.viewFactories[FlutterGromorePlugin.FEED_VIEW_TYPE]!!
            // Each view's calls are kept under "<view type>_<id>", so every case creates its view
            // with a new id and reads only its own calls.
            fun calls(type: String, id: Int) = engine.received["${type}_$id"].orEmpty().map { (it as MethodCall).method }

            // Before start-up no ad may load.
            feedFactory.create(activity, 1, null)
            assertEquals(listOf("onError"), calls(FlutterGromorePlugin.FEED_VIEW_TYPE, 1))

            engine.startAds()
            val feed = feedFactory.create(activity, 2, null)
            val container = feed.getView() as ViewGroup
            awaitUntil { container.childCount > 0 && "onShow" in calls(FlutterGromorePlugin.FEED_VIEW_TYPE, 2) }
            // onLoaded must be the first call of this view, before onShow.
            assertEquals("onLoaded", calls(FlutterGromorePlugin.FEED_VIEW_TYPE, 2).first())
            feed.dispose()
            assertEquals(0, container.childCount)

            // A member sees no ads.
            AdSdk.member = true
            feedFactory.create(activity, 3, null)
            assertEquals(listOf("onError"), calls(FlutterGromorePlugin.FEED_VIEW_TYPE, 3))
            AdSdk.member = false

            // A load failure of the SDK comes back as an error.
            TTAdNative.loadFailure = Pair(40001, "no fill")
            val draw = engine.viewFactories[FlutterGromorePlugin.DRAW_AD_VIEW_TYPE]!!.create(activity, 4, null)
            awaitUntil { "onError" in calls(FlutterGromorePlugin.DRAW_AD_VIEW_TYPE, 4) }
            assertEquals(0, (draw.getView() as ViewGroup).childCount)
        } finally {
            // The forced failure is reset in finally so that later loads succeed even when an
            // assertion fails.
            TTAdNative.loadFailure = null
            server.stop()
        }
    }
}
