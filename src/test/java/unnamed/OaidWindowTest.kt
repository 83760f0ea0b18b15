/*
 * Checks that channel "004", with an oaid compliance window around now, keeps the oaid out even
 * though the device offers "oaid-1" through the device.oaid property. The launch event goes out
 * with an empty oaid, the local cache holds an empty oaid, and no adSwitchV5 request reaches the
 * local back end.
 */
package unnamed

import android.app.Activity
import backend.AdBackendServer
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OaidWindowTest {
    @Test
    fun specialChannelReadsNoOaidInsideItsComplianceWindow() {
        val server = AdBackendServer().start()
        System.setProperty("device.oaid", "oaid-1")
        try {
            val engine = attachPlugin(Robolectric.buildActivity(Activity::class.java).setup().get(), server)
            val now = System.currentTimeMillis()
            // The window runs from a minute ago to ten minutes ahead, so now falls inside it.
            engine.startAds("channel" to "004", "oaidStartTime" to "${now - 60_000}", "oaidEndTime" to "${now + 600_000}")
            awaitUntil { BdConvert.launchEvents.isNotEmpty() }
            assertEquals(listOf(""), BdConvert.launchEvents)
            assertEquals("", AdLocalCache.oaid)
            assertTrue(server.requestsTo("adSwitchV5").isEmpty())
        } finally {
            // Cleared so the oaid does not reach later tests in the same JVM.
            System.clearProperty("device.oaid")
            server.stop()
        }
    }
}
