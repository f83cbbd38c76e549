// Stand-in for the ahzy common library's ad options, which the server sends; kept in SharedPreferences "ad_option".
package com.ahzy.common.util

import android.content.Context
import com.ahzy.common.AhzyApplication

object AdOptionUtil {
    private val options get() = AhzyApplication.app.getSharedPreferences("ad_option", Context.MODE_PRIVATE)

    /** Whether the ad switch under key is on; off when the server sent nothing. */
    fun isEnabled(key: String): Boolean = options.getBoolean(key, false)

    /** The count sent for key (stored as "<key>_count"), or null when none was sent. */
    fun getCount(key: String): Int? = options.run { if (contains(key + "_count")) getInt(key + "_count", 0) else null }
}
