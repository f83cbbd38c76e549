// Stand-in for the ahzy common library's app state tracker (hot start after a stay in the background).
package com.ahzy.common

import android.app.Activity
import com.ahzy.base.arch.ForegroundCallbacks
import com.ahzy.common.module.AhzySplashActivity

class AppStateTracker {
    /** When the app last went to the background; 0 while it has not. */
    var backgroundTime = 0L

    inner class Callbacks : ForegroundCallbacks() {
        val outer get() = this@AppStateTracker

        override fun onActivityResumed(activity: Activity) {
            super.onActivityResumed(activity)
            if (backgroundTime == 0L || activity is AhzySplashActivity) return
            backgroundTime = 0L
            // Back in front: the splash shows again as a hot start.
            val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
            activity.startActivity(launch.putExtra(AhzySplashActivity.HOT_START, true))
        }
    }
}
