/*
 * Runs one deferred action chosen by kind: closes an image reader proxy, calls a private method on
 * a recorder or an invalidation tracker by reflection, or calls the target as a no-argument
 * function.
 */
package androidx.camera.core.imagecapture

import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.video.Recorder
import androidx.room.InvalidationTracker

class ImageCaptureTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as SafeCloseImageReaderProxy).safeClose()
            // getDeclaredMethod throws NoSuchMethodException if the name is absent, and an
            // exception thrown inside the invoked method reaches the caller wrapped in
            // InvocationTargetException.
            1 -> Recorder::class.java.getDeclaredMethod("tryServicePendingRecording").apply { isAccessible = true }.invoke(target as Recorder)
            2 -> InvalidationTracker::class.java.getDeclaredMethod("onAutoCloseCallback").apply { isAccessible = true }.invoke(target as InvalidationTracker)
            else -> (target as Function0<*>)()
        }
    }
}
