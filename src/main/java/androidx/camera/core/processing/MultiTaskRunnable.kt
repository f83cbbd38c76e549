/*
 * Runs one of four deferred actions chosen by kind, with target and argument cast to the types
 * that kind expects. It hands a surface request to a processor, a source state to a recorder or a
 * retrieved typeface to a font callback; for any other kind, it decides whether the app went to
 * the background. A mismatched pair fails with ClassCastException when the task runs, not when it
 * is built.
 */
package androidx.camera.core.processing

import android.app.Activity
import android.graphics.Typeface
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.Recorder
import androidx.camera.video.VideoOutput
import androidx.core.content.res.ResourcesCompat
import com.ahzy.base.arch.ForegroundCallbacks
import com.ahzy.common.AppStateTracker

class MultiTaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SurfaceProcessorWithExecutor).onInputSurface(argument as SurfaceRequest)
            1 -> (target as Recorder).onSourceStateChanged(argument as VideoOutput.SourceState)
            2 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            else -> {
                val callbacks = target as ForegroundCallbacks
                // The activity cast runs before the check, so a non-Activity argument throws even
                // when the background branch is taken.
                val activity = argument as Activity
                // Only when the app is marked both foreground and paused does it switch to
                // background and record the time; otherwise, for example when it is foreground but
                // resumed, onStillForeground gets the activity.
                if (callbacks.isForeground && callbacks.isPaused) {
                    callbacks.isForeground = false
                    // This is wall-clock time, so a device clock change shifts it. callbacks must also
                    // be an AppStateTracker.Callbacks or the cast throws.
                    (callbacks as AppStateTracker.Callbacks).outer.backgroundTime = System.currentTimeMillis()
                } else {
                    callbacks.onStillForeground(activity)
                }
            }
        }
    }
}
