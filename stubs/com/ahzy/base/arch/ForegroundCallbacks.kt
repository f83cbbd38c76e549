// Stand-in for the ahzy base library's foreground tracker.
package com.ahzy.base.arch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.camera.core.processing.MultiTaskRunnable

open class ForegroundCallbacks : Application.ActivityLifecycleCallbacks {
    var isForeground = false
    var isPaused = true
    private val handler = Handler(Looper.getMainLooper())

    /** Called when a pause turned out to be a switch between the app's own pages. */
    open fun onStillForeground(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        isPaused = false
        isForeground = true
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
        // Decided after a short delay, once the next page had its chance to resume.
        handler.postDelayed(MultiTaskRunnable(3, this, activity), 500)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
