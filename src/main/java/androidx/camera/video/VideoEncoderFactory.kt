/*
 * Builds encoders for the recording path and maps animation progress through a fixed transition
 * curve. The companion adds stateless helpers for argument checks, view lookup by resource name
 * and string building. The helpers that take a StringBuilder change it and return its full
 * contents.
 */
package androidx.camera.video

import android.view.View
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderFactory
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.t.o_2
import java.io.File
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics

/**
 * Creates [EncoderImpl] encoders and delegates interpolation to [Transition];
 * also holds small string and view lookup helpers.
 */
class VideoEncoderFactory : EncoderFactory, Interpolator {

    /**
     * Declares InvalidConfigException so that Java callers know the EncoderImpl constructor may
     * throw it for a config it cannot use.
     */
    @Throws(InvalidConfigException::class)
    override fun createEncoder(executor: Executor, encoderConfig: EncoderConfig, sessionType: Int): Encoder {
        return EncoderImpl(executor, encoderConfig, sessionType)
    }

    override fun getInterpolation(value: Float): Float {
        // A new interpolator is looked up on every call, with type 2 and no spec string.
        return Transition.getInterpolator(2, null).getInterpolation(value)
    }

    companion object {
        @JvmStatic
        fun requireLength(charSequence: CharSequence?, sequenceName: String?, function: Function1<*, *>?, functionName: String?): Int {
            // charSequence is checked first, so if both are null the error names sequenceName;
            // function is only checked and never called; "abc" gives 3.
            Intrinsics.checkNotNullParameter(charSequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return charSequence!!.length
        }

        @JvmStatic
        fun findViewByResName(banner: ThirdPartyBannerATView, type: String?, name: String?): View? {
            return banner.findViewById<View>(o_2.a(banner.getContext(), type, name))
        }

        @JvmStatic
        fun concatFile(prefix: String, file: File?, suffix: String?): String {
            val sb = StringBuilder(prefix)
            sb.append(file)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendObjectAndChar(builder: StringBuilder, obj: Any?, suffix: Char): String {
            builder.append(obj)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Appends the four parts in order, and null parts become "null".
         */
        @JvmStatic
        fun appendFourStrings(
            builder: StringBuilder,
            first: String?,
            second: String?,
            third: String?,
            fourth: String?
        ): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }
    }
}
