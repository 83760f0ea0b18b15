/*
 * Checks the caches over a Robolectric application: fresh values are the defaults, writing a cache
 * updates the flow that mirrors it, and a store opened again by file name reads the written
 * values, so each cache writes through to its SharedPreferences file.
 */
package unnamed

import com.pelsavel.android.me.repository.localcache.AdConfigCache
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.ReportBehaviorCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CachesTest {
    @Test
    fun cachesStartFromDefaultsPersistAndNotify() {
        // The stores open through AdSdk.appContext, so it is set before any cache is read.
        AdSdk.appContext = RuntimeEnvironment.getApplication()
        assertEquals("-1", AdConfigCache.isBlack)
        assertEquals("", AdConfigCache.businessId)
        assertFalse(AdConfigCache.isBlackFlow.value)
        assertFalse(AdLocalCache.privacyAgreeFlow.value)
        assertEquals(0, AdLocalCache.totalCpm)

        AdConfigCache.isBlack = "1"
        AdConfigCache.businessId = "b9"
        AdLocalCache.isPrivacyAgree = true
        AdLocalCache.totalCpm = 350
        ReportBehaviorCache.activatePlan = 2
        assertTrue(AdConfigCache.isBlackFlow.value)
        assertEquals("b9", AdConfigCache.businessIdFlow.value)
        assertTrue(AdLocalCache.privacyAgreeFlow.value)

        // A store opened anew reads what the caches wrote.
        assertEquals("1", CacheFactory.create("adConfig").getString("isBlack", "-1"))
        assertEquals("b9", CacheFactory.create("adConfig").getString("businessId", ""))
        assertTrue(CacheFactory.default.create().getBoolean("isPrivacyAgree", false))
        assertEquals(350, CacheFactory.default.create().getInt("totalCpm", 0))
        assertEquals(2, ReportBehaviorCache.activatePlan)
    }
}
