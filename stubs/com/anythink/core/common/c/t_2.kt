// Stand-in for the TopOn SDK's settings holder; the SDK is never initialised here, so no default placement is set.
package com.anythink.core.common.c

class t_2 private constructor() {
    private val defaultPlacementId = ""

    fun p(): String = defaultPlacementId

    companion object {
        private val instance = t_2()

        @JvmStatic
        fun b(): t_2 = instance
    }
}
