// Stand-in for the ahzy base library's activity starter.
package com.ahzy.base.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

class IntentStarter private constructor(private val context: Context) {
    var flags = 0
    private val extras = Bundle()

    fun putExtra(key: String, value: Any?) = apply { extras.putAll(bundleOf(key to value)) }

    fun startActivity(cls: Class<*>, options: Bundle?) {
        context.startActivity(Intent(context, cls).addFlags(flags).putExtras(extras), options)
    }

    companion object {
        fun from(context: Context) = IntentStarter(context)

        /** any must be a Context. */
        fun fromAny(any: Any) = from(any as Context)
    }
}
