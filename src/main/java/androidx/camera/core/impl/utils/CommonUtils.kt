/*
 * Gathers stateless static helpers: each one takes everything it needs through its parameters and
 * keeps nothing between calls, so they need no call order.
 */
package androidx.camera.core.impl.utils

import android.graphics.Canvas
import com.bytedance.msdk.api.dq.d
import com.bytedance.msdk.core.dq_2
import com.bytedance.msdk.core.no.no
import com.bytedance.msdk.d.s_2
import com.bytedance.msdk.s.iw
import com.bytedance.msdk.s.ox_2
import com.bytedance.msdk.s.p
import com.kwad.sdk.core.d.c_2
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.json.JSONObject

/**
 * Shared helpers for string building, maps, canvas restore and ad SDK calls.
 */
object CommonUtils {

    /**
     * The default string is parsed with Integer.valueOf before the lookup, even when the key
     * exists, so a null or non-numeric default throws NumberFormatException; with "5" and a
     * missing or non-numeric value, the result is 5.
     */
    @JvmStatic
    fun optIntOrDefault(defaultValue: String?, jsonObject: JSONObject, key: String?): Int {
        return jsonObject.optInt(key, Integer.valueOf(defaultValue))
    }

    /**
     * Kotlin string concatenation turns a null part into the text "null", so ("a", null, "c")
     * gives "anullc".
     */
    @JvmStatic
    fun concat3(first: String?, second: String?, third: String?): String {
        return first + second + third
    }

    /**
     * Appends to the caller's builder, which is therefore changed, and returns the builder's whole
     * content, not only the added part; a null text is appended as "null".
     */
    @JvmStatic
    fun appendWithChar(builder: StringBuilder, text: String?, suffix: Char): String {
        builder.append(text)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * If both keys are equal, the second value overwrites the first and the map holds one entry;
     * HashMap also accepts a null key.
     */
    @JvmStatic
    fun pairsToMap(key1: String?, value1: String?, key2: String?, value2: String?): HashMap<String?, String?> {
        val map = HashMap<String?, String?>()
        map[key1] = value1
        map[key2] = value2
        return map
    }

    /**
     * Canvas pops saved states until its save count drops to restoreCount, and Android throws
     * IllegalArgumentException for a count below 1.
     */
    @JvmStatic
    fun restoreCanvasToCount(startMarker: Int, canvas: Canvas, restoreCount: Int, endMarker: Int) {
        canvas.restoreToCount(restoreCount)
    }

    /**
     * Makes two calls in order: the first with event, request, config, adapter and params, and the
     * second with the context from dq_2.getContext(), reportEvent and reportParams; if the first
     * throws, the second never runs.
     */
    @JvmStatic
    fun dispatchAdEvents(
        event: p?,
        request: d?,
        config: no?,
        adapter: s_2?,
        params: HashMap<Any, Any>?,
        reportEvent: p?,
        reportParams: HashMap<Any, Any>?
    ) {
        iw.dq(event, request, config, adapter, params)
        ox_2.dq(dq_2.getContext(), reportEvent, reportParams)
    }

    /**
     * Builds the message as prefix followed by "true" or "false", so ("ready=", true) logs
     * "ready=true" under the given tag.
     */
    @JvmStatic
    fun logBoolean(prefix: String, value: Boolean, tag: String?) {
        c_2.d(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * checkNotNullExpressionValue throws NullPointerException carrying message if the flag value
     * is null, so only a non-null Boolean is returned.
     */
    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, index: Int, message: String?): Boolean {
        val value = field.get(index)
        Intrinsics.checkNotNullExpressionValue(value, message)
        return value
    }
}
