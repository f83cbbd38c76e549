// Stand-in for the GroMore SDK's context holder: the app's context.
package com.bytedance.msdk.core

import android.content.Context
import com.ahzy.common.AhzyApplication

object dq_2 {
    @JvmStatic
    fun getContext(): Context = AhzyApplication.app
}
