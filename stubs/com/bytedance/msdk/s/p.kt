// Stand-in for the GroMore SDK's event: a name and its parameters.
package com.bytedance.msdk.s

class p(val name: String) {
    val params = HashMap<Any, Any>()
}
