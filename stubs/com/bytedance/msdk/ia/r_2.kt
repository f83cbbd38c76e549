// Stand-in for the GroMore SDK's stack trace formatter.
package com.bytedance.msdk.ia

object r_2 {
    /** One frame a line; null for no frames. */
    @JvmStatic
    fun d(frames: Array<StackTraceElement>?): String? = frames?.takeIf { it.isNotEmpty() }?.joinToString("\n")
}
