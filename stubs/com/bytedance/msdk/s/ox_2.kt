// Stand-in for the GroMore SDK's event reporter: no server is reached, so the event is written to the log.
package com.bytedance.msdk.s

import android.content.Context
import android.util.Log

object ox_2 {
    @JvmStatic
    fun dq(context: Context, event: p?, params: HashMap<Any, Any>?) {
        event ?: return
        Log.i("ox_2", "${context.packageName} ${event.name} ${event.params + params.orEmpty()}")
    }
}
