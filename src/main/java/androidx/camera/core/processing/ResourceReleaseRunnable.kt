/*
 * Runs one release or refresh action on target, chosen by kind from 0 to 4; any other kind calls
 * target as a one-argument function with true.
 */
package androidx.camera.core.processing

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.constraintlayout.helper.widget.Carousel
import com.anythink.core.common.q.a.j_2

class ResourceReleaseRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * The suppression covers the unchecked cast to Function1<Boolean, *>, so a function that
     * expects another argument type fails only inside its own body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as DeferrableSurface).decrementUseCount()
            1 -> (target as ProcessCameraProvider).unbindAll()
            2 -> (target as EncoderImpl).signalSourceStopped()
            3 -> (target as Carousel).refresh()
            // target may be null here, because it is cast to the nullable j_2?.
            4 -> j_2.r(target as j_2?)
            else -> (target as Function1<Boolean, *>)(true)
        }
    }
}
