// Stand-in for the Kuaishou ad SDK's logger.
package com.kwad.sdk.core.d

import android.util.Log

object c_2 {
    @JvmStatic
    fun d(tag: String?, message: String) {
        Log.d(tag, message)
    }
}
