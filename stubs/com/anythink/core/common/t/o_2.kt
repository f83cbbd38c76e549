// Stand-in for the TopOn SDK's resource lookup: an id by type and name in the app's resources.
package com.anythink.core.common.t

import android.annotation.SuppressLint
import android.content.Context

object o_2 {
    /** 0 when no resource has that type and name. */
    @SuppressLint("DiscouragedApi")
    fun a(context: Context, type: String?, name: String?): Int = context.resources.getIdentifier(name, type, context.packageName)
}
