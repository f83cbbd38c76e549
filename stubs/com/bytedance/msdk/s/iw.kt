// Stand-in for the GroMore SDK's event builder: fills an event from the request, config, adapter and extra params.
package com.bytedance.msdk.s

import com.bytedance.msdk.api.dq.d
import com.bytedance.msdk.core.no.no
import com.bytedance.msdk.d.s_2

object iw {
    @JvmStatic
    fun dq(event: p?, request: d?, config: no?, adapter: s_2?, params: HashMap<Any, Any>?) {
        event ?: return
        request?.let { event.params["request"] = it }
        config?.let { event.params["config"] = it }
        adapter?.let { event.params["adapter"] = it }
        params?.let { event.params.putAll(it) }
    }
}
