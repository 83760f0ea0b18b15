/*
 * Starts the plug-in on the special channel "004" with a device oaid that the server black-lists,
 * then calls the repository and RetryPolicy directly. A black-listed start still reaches init
 * success but leaves the SDK unconfigured and isShowAd false, while the loop-play settings still
 * arrive. Asking the switch with another oaid writes "0" back to AdConfigCache, and a server
 * failure is retried and returned with its code and message. The launch report then carries the
 * oaid to the server.
 */
package unnamed

import android.app.Activity
import backend.AdBackendServer
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import io.flutter.plugin.common.MethodReply
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @Test
    fun blackListedDeviceStartsWithoutTheSdkAndRequestsReachTheServer() {
        val server = AdBackendServer().start()
        // The property is cleared in finally, together with stopping the server.
        System.setProperty("device.oaid", "oaid-black")
        server.blackOaids += "oaid-black"
        server.loopPlay = mapOf("videoLoopPlay" to "1", "feedLoopPlay" to "0", "splashLoopPlay" to "0", "insertLoopPlay" to "0")
        try {
            // The special channel asks the switch with the device's oaid, which the server black-lists.
            val engine = attachPlugin(Robolectric.buildActivity(Activity::class.java).setup().get(), server)
            engine.dartSend(MESSAGE_CHANNEL, "receive-splash-privacy")
            engine.initAd("channel" to "004")
            // Outside the oaid window the launch event follows the oaid lookup and the black-id update.
            awaitUntil { AdSdk.isInitSuccess() && BdConvert.launchEvents.isNotEmpty() }
            assertEquals("oaid-black", server.requestsTo("adSwitchV5").first()["oaid"])
            assertEquals("1", AdConfigCache.isBlack)
            // No TTAdSdk config was set, so the black-listed start skipped the SDK.
            assertNull(TTAdSdk.config)
            assertEquals(MethodReply.Success(false), engine.invokeMethod(METHOD_CHANNEL, "isShowAd"))
            awaitUntil { AdLoopPlayCache.videoLoopPlay == "1" }

            val repository = RepositoryFactory.reportRepository()
            runBlocking {
                // The switch answer is stored in AdConfigCache as well: a white oaid turns isBlack
                // back to "0".
                val white = repository.loadAdSwitchV5("oaid-white").toList().last()
                assertEquals("0", (white as Result.Success).data.isBlack)
                assertEquals("0", AdConfigCache.isBlack)

                // A server error is retried, then comes back with its code and message.
                server.failure = Pair(500, "busy")
                val before = server.requestsTo("adSwitchV4").size
                // RetryPolicy with its default of three retries runs the request once and then
                // three more times, four in all, which is why the server's count rises by four;
                // delayMillis 1 makes the waits 1, 2 and 3 ms.
                val failed = RetryPolicy(delayMillis = 1).execute { repository.loadAdSwitchV4() }.toList().last()
                // RetryPolicy emits only the last Failure, after every attempt has failed, so the
                // list's last element is that Failure.
                assertEquals(500, (failed as Result.Failure).error.errorCode)
                assertEquals("busy", failed.error.errorMessage)
                assertEquals(before + 4, server.requestsTo("adSwitchV4").size)
                server.failure = null
            }

            ReportHelper.reportAppLaunch("oaid-black")
            awaitUntil { server.requestsTo("launchApp").isNotEmpty() && server.requestsTo("report").isNotEmpty() }
            // The launch request carries the oaid given to reportAppLaunch.
            assertEquals("oaid-black", server.requestsTo("launchApp").last()["oaid"])
        } finally {
            System.clearProperty("device.oaid")
            server.stop()
        }
    }
}
