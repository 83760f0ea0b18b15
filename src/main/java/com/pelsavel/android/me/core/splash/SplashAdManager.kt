/*
 * Keeps track of the activity on top, and once the ad SDK is ready preloads an interstitial for it
 * when preloading after the cold splash is enabled.
 */
package com.pelsavel.android.me.core.splash

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdSdk
import unnamed.Logger
import unnamed.preloadInterstitialAd

class SplashAdManager {
    var topActivity: Activity? = null

    fun init(app: Application) {
        Logger.info("CJAdSdk.Splash", "splash manager ready for ${app.packageName}")
    }

    fun onInitSuccess() {
        val activity = topActivity ?: return
        if (AdSdk.feedEnabled && !AdSdk.isBlack()) {
            AdSdk.lifecycleScope.launch(Dispatchers.Main) { preloadInterstitialAd(activity) }
        }
    }
}
