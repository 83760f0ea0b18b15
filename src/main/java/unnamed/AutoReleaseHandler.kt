/*
 * When invoked with an activity, logs the release and then removes that activity's entry from the
 * helper collection returned by AdLoaders.
 */
package unnamed

import android.app.Activity

private object AutoReleaseHandler : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        releaseActivity(activity)
    }

    private fun releaseActivity(activity: Activity) {
        Logger.log("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onRelease called, remove from autoReleaseMap")
        AdLoaders.getActivityHelpers().remove(activity)
    }
}
