/*
 * Follows start-up from initAd to served ads against a compliant server, over the method channel
 * and the ad_event channel. Until Flutter sends "receive-splash-privacy", the init state stays
 * Blocked and a reward request sends no event; after it the SDK starts, and reward and
 * interstitial requests reach Flutter as onShow, onReward, onLoaded and onShow events tagged with
 * their adUUID. A forced load failure then reaches Flutter as onInValid for its adUUID.
 */
package unnamed

import android.app.Activity
import backend.AdBackendServer
import com.bytedance.sdk.openadsdk.TTAdNative
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import io.flutter.plugin.common.MethodReply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InitAdTest {
    private val method = "flutter_gromore_new_method"
    private val events = "flutter_gromore_new_event/ad_event"

    /** AdSdk is one per process, so start-up and the ads it enables run as one story. */
    @Test
    fun initAdWaitsForPrivacyThenServesRewardAndInterstitialAds() {
        val server = AdBackendServer().start()
        // The compliant switch is what makes start-up wait for privacy agreement below.
        server.compliant = true
        try {
            val engine = attachPlugin(Robolectric.buildActivity(Activity::class.java).setup().get(), server)
            engine.listen(events)
            assertEquals(MethodReply.Success(true), engine.initAd())

            // A compliant switch without privacy agreement holds the SDK back.
            awaitUntil { AdSdk.getInitState().value == AdSdk.AdInitState.BlockedState }
            assertTrue(AdConfigCache.isCompliant)
            assertTrue(AdConfigCache.businessId.isNotEmpty())
            engine.invokeMethod(method, "showRewardVideoAd", mapOf("adUUID" to "r0"))
            // Running the main looper's queued work gives the reward request its chance to send an
            // event before the check that none came.
            ShadowLooper.idleMainLooper()
            assertTrue(engine.received[events].isNullOrEmpty())

            engine.dartSend(MESSAGE_CHANNEL, "receive-splash-privacy")
            awaitUntil { AdSdk.isInitSuccess() }
            assertEquals(MethodReply.Success("V8"), engine.invokeMethod(method, "getApiVersion"))

            engine.invokeMethod(method, "showRewardVideoAd", mapOf("adUUID" to "r1"))
            // The counts are totals over the channel: at least two events after the reward ad,
            // then at least five with the interstitial's, before their contents are checked.
            awaitUntil { engine.received[events].orEmpty().size >= 2 }
            engine.invokeMethod(method, "showInterstitialAd", mapOf("adUUID" to "i1"))
            awaitUntil { engine.received[events].orEmpty().size >= 5 }
            val got = engine.received[events]!!.map { it.toString() }
            assertTrue(got.toString(), got.any { "rewardType" in it && "onShow" in it && "r1" in it })
            assertTrue(got.toString(), got.any { "rewardType" in it && "onReward" in it && "r1" in it })
            assertTrue(got.toString(), got.any { "interstitialType" in it && "onLoaded" in it && "i1" in it })
            assertTrue(got.toString(), got.any { "interstitialType" in it && "onShow" in it && "i1" in it })

            // A failed load tells Flutter that the reward is not valid.
            TTAdNative.loadFailure = Pair(40001, "no fill")
            engine.invokeMethod(method, "showRewardVideoAd", mapOf("adUUID" to "r2"))
            awaitUntil { engine.received[events]!!.any { "onInValid" in it.toString() && "r2" in it.toString() } }
        } finally {
            TTAdNative.loadFailure = null
            // NetworkUtils prefers the ad.base.url property over the stored URL, so clearing it
            // keeps a later start-up from picking up this run's address.
            System.clearProperty("ad.base.url")
            server.stop()
        }
    }
}
