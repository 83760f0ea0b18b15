/*
 * Follows the app's activities: the resumed one becomes the splash manager's top activity, and a
 * destroyed one lets go of the ad it showed.
 */
package com.pelsavel.android.me.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import unnamed.AdLoaders
import unnamed.AdSdk

class AdActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AdSdk.splashAdManager.topActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        AdSdk.splashAdManager.topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (AdSdk.splashAdManager.topActivity === activity) AdSdk.splashAdManager.topActivity = null
        AdLoaders.release(activity)
    }
}
