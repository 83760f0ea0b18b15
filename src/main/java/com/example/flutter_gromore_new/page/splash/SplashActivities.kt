/*
 * The splash screens. BaseSplashActivity shows one splash ad in a full-screen container and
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdCallbackForwarder
import unnamed.AdEnums
import unnamed.AdSdk
import unnamed.SdkAdLoader
import unnamed.SdkAdRenderer
import unnamed.SplashAd
import unnamed.loadSplashAd

open class BaseSplashActivity : Activity() {
    lateinit var container: FrameLayout
        private set
    var splashAd: SplashAd? = null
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
        AdSdk.lifecycleScope.launch(Dispatchers.Main) {
            loadSplashAd(SdkAdLoader(AdEnums.AdPosition.SPLASH), this@BaseSplashActivity, {
                splashAd = it
                AdLocalCache.splashAdShowTime = System.currentTimeMillis()
            }, SdkAdRenderer(container), AdCallbackForwarder(this@BaseSplashActivity, {}, { onSplashEnd() }), { finish() })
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
