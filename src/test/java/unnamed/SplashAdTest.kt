/*
 * Checks the splash screen's gate. Before the SDK has started, the activity finishes at once.
 * After start-up with a one-hour interval, a splash shows, records its show time and finishes, and
 * a new splash within that hour finishes without changing the time.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import backend.AdBackendServer
import com.example.flutter_gromore_new.page.splash.AdSplashActivity
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    private fun splash(count: Int) = Robolectric.buildActivity(AdSplashActivity::class.java,
        Intent().putExtra("splashAdCount", count)).setup().get()

    @Test
    fun splashShowsItsAdsThenKeepsTheInterval() {
        val server = AdBackendServer().start()
        try {
            val engine = attachPlugin(Robolectric.buildActivity(Activity::class.java).setup().get(), server)
            // Before start-up the splash screen closes at once.
            assertTrue(splash(1).isFinishing)

            // An interval of 3600 keeps the later check inside it; startAds returns only once the
            // SDK and the loop-play config are ready.
            engine.startAds("splashInterval" to "3600")
            val shown = splash(2)
            awaitUntil { shown.isFinishing }
            val shownAt = AdLocalCache.splashAdShowTime
            assertTrue(shownAt > 0)

            // Within the interval no new splash shows.
            assertTrue(splash(1).isFinishing)
            assertEquals(shownAt, AdLocalCache.splashAdShowTime)
        } finally {
            server.stop()
        }
    }
}
