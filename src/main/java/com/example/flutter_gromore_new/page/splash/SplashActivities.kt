/*
 * The splash screens. BaseSplashActivity shows one splash ad (a local one where the loop-play
 * rotation allows it) in a full-screen container and
 * finishes when it closes, fails, or when no splash may show now (the SDK is not ready or the
 * interval since the last splash has not passed). AdSplashActivity shows "splashAdCount" of them
 * in a row.
 */
package com.example.flutter_gromore_new.page.splash

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import com.pelsavel.android.me.repository.localcache.AdLocalCache
import com.pelsavel.android.me.repository.localcache.AdLoopPlayCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdCallbackForwarder
import unnamed.AdEnums
import unnamed.AdSdk
import unnamed.SdkAdLoader
import unnamed.SdkAdRenderer
import unnamed.Ad
import unnamed.LocalAdRenderer
import unnamed.LocalMaterialLoader
import unnamed.SplashAdListener
import unnamed.loadLocalSplashAd
import unnamed.loadSplashAd

open class BaseSplashActivity : Activity() {
    lateinit var container: FrameLayout
        private set
    var splashAd: Ad? = null
        private set
    /** How many splash ads are still to show. */
    protected var remaining = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { setBackgroundColor(Color.WHITE) }
        setContentView(container)
        showNext(true)
    }

    /** The interval since the last splash is checked before the first ad only. */
    private fun showNext(first: Boolean) {
        if (remaining <= 0 || !AdSdk.isInitSuccess() || (first && !AdLocalCache.canShowSplashAd())) {
            finish()
            return
        }
        remaining--
        val onLoaded = { ad: Ad ->
            splashAd = ad
            AdLocalCache.splashAdShowTime = System.currentTimeMillis()
        }
        AdSdk.lifecycleScope.launch(Dispatchers.Main) {
            if (AdLoopPlayCache.canLoadLocalSplash()) {
                loadLocalSplashAd(LocalMaterialLoader(AdEnums.AdPosition.SPLASH), this@BaseSplashActivity, onLoaded,
                    LocalAdRenderer(this@BaseSplashActivity, container), SplashAdListener({}, { onSplashEnd() }), { finish() })
                return@launch
            }
            loadSplashAd(SdkAdLoader(AdEnums.AdPosition.SPLASH), this@BaseSplashActivity, onLoaded, SdkAdRenderer(container), AdCallbackForwarder(this@BaseSplashActivity, {}, { onSplashEnd() }), { finish() })
        }
    }

    private fun onSplashEnd() {
        splashAd?.release()
        splashAd = null
        showNext(false)
    }

    override fun onDestroy() {
        splashAd?.release()
        super.onDestroy()
    }
}

class AdSplashActivity : BaseSplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        remaining = intent.getIntExtra("splashAdCount", 1)
        super.onCreate(savedInstanceState)
    }
}
