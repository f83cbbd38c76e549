// Stand-in for an internal task of the TopOn SDK; no ad SDK runs here, so its release has nothing to free.
package com.anythink.core.common.q.a

class j_2 {
    companion object {
        @JvmStatic
        fun r(task: j_2?) {}
    }
}
