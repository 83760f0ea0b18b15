package unnamed

import android.app.Activity
import android.provider.Settings
import backend.AdBackendServer
import com.example.flutter_gromore_new.FlutterGromoreNewPlugin
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import io.flutter.embedding.engine.FakeFlutterEngine
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

const val METHOD_CHANNEL = "flutter_gromore_new_method"
const val MESSAGE_CHANNEL = "flutter_gromore_new_message"

/** Waits for background work, running the main looper meanwhile, until [done] holds. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper()
    assertTrue("condition not reached in time", done())
}

/** Loads the plug-in on [activity] as the host does, pointing the network at [server]. */
fun attachPlugin(activity: Activity, server: AdBackendServer): FakeFlutterEngine {
    System.setProperty("ad.base.url", server.baseUrl)
    Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
    return FakeFlutterEngine(activity).apply { attach(FlutterGromoreNewPlugin()) }
}

fun FakeFlutterEngine.initAd(vararg extra: Pair<String, Any?>) = invokeMethod(METHOD_CHANNEL, "initAd",
    mapOf("appId" to "app-1", "appName" to "Demo", "channel" to "001", "userId" to "u1") + extra)

/** Agrees to privacy, runs initAd and waits until the SDK has started and the loop-play config is in. */
fun FakeFlutterEngine.startAds(vararg extra: Pair<String, Any?>) {
    dartSend(MESSAGE_CHANNEL, "receive-splash-privacy")
    initAd(*extra)
    awaitUntil { AdSdk.isInitSuccess() && AdLoopPlayCache.videoLoopPlay.isNotEmpty() }
}
