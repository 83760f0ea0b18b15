/*
 * Drives the plug-in through the fake engine as Dart would. It checks the replies, the events on
 * the work-flow stream and the activity the plug-in starts, covering cache-backed queries, the
 * privacy-then-VIP home work flow and the splash launch.
 */
package unnamed

import android.app.Activity
import com.example.flutter_gromore_new.FlutterGromoreNewPlugin
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import io.flutter.embedding.engine.FakeFlutterEngine
import io.flutter.plugin.common.MethodReply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PluginStartTest {
    private lateinit var activity: Activity
    private lateinit var engine: FakeFlutterEngine
    private val method = "flutter_gromore_new_method"

    /**
     * Runs before each test with a fresh activity and engine; the caches the tests write are not
     * reset here.
     */
    @Before
    fun attach() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        engine = FakeFlutterEngine(activity)
        engine.attach(FlutterGromoreNewPlugin())
    }

    /**
     * Hands a MethodCall straight to the plug-in's method-channel handler and returns the
     * MethodReply it gave.
     */
    private fun call(name: String, args: Map<String, Any?>? = null) = engine.invokeMethod(method, name, args)

    @Test
    fun plainQueriesAnswerFromTheCaches() {
        // With nothing cached, getBlackValue gives "-1" and isShowAd gives true; setting isBlack
        // to "1" then turns isShowAd false.
        assertEquals(MethodReply.Success("-1"), call("getBlackValue"))
        assertEquals(MethodReply.Success(true), call("isShowAd"))
        AdConfigCache.isBlack = "1"
        assertEquals(MethodReply.Success(false), call("isShowAd"))
        AdConfigCache.businessId = "b7"
        assertEquals(MethodReply.Success("b7"), call("getBusinessId"))
        AdLocalCache.oaid = "oaid-1"
        assertEquals(MethodReply.Success("oaid-1"), call("getOAID"))
        assertEquals(MethodReply.Success(true), call("setIsMember", mapOf("isMember" to "1")))
        assertTrue(AdSdk.member)
        call("setIsMember", mapOf("isMember" to "2"))
        assertEquals(false, AdSdk.member)
        assertEquals(MethodReply.NotImplemented, call("noSuchMethod"))
        assertTrue(engine.viewFactories.keys.containsAll(listOf(FlutterGromorePlugin.FEED_VIEW_TYPE, FlutterGromorePlugin.DRAW_AD_VIEW_TYPE)))
    }

    @Test
    fun homeWorkFlowAsksPrivacyThenVip() {
        // Listening hands the plug-in an EventSink, and the fake engine records each event sent on
        // it under this channel name.
        engine.listen("flutter_gromore_new_event/work_flow")
        assertEquals(MethodReply.Success(null), call("startHomeWorkFlow"))
        // Idling runs what the call posted to the main looper before the events are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>("privacy"), engine.received["flutter_gromore_new_event/work_flow"])
        engine.dartSend("flutter_gromore_new_message", "receive-privacy")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>("privacy", "vipDialog"), engine.received["flutter_gromore_new_event/work_flow"])
        // Agreeing on splash privacy sets isPrivacyAgree, and a later start then ends on
        // vipDialog.
        engine.dartSend("flutter_gromore_new_message", "receive-splash-privacy")
        assertTrue(AdLocalCache.isPrivacyAgree)
        call("startHomeWorkFlow")
        ShadowLooper.idleMainLooper()
        assertEquals("vipDialog", engine.received["flutter_gromore_new_event/work_flow"]!!.last())
    }

    @Test
    fun showSplashAdOpensTheSplashActivityWithItsCount() {
        // getIntExtra's default of 1 tells a passed count of 2 apart from a missing extra.
        assertEquals(MethodReply.Success(null), call("showSplashAd", mapOf("splashAdCount" to 2)))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AdSplashActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getIntExtra("splashAdCount", 1))
    }
}
