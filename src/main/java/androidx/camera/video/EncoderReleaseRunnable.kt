/*
 * Runs one encoder action chosen by kind: 0 reports a stopped source to the recorder, 1 releases
 * the encoder, and any other kind only casts target.
 */
package androidx.camera.video

import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderImpl
import tasks.TaskOwner

class EncoderReleaseRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Recorder.notifyEncoderSourceStopped(target as Encoder)
            1 -> (target as EncoderImpl).release()
            // Only requires the owner to be present; nothing else runs.
            else -> (target as TaskOwner<*>).javaClass
        }
    }
}
