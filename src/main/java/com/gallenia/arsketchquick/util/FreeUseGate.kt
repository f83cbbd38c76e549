/*
 * Draws are unlimited when the adUseDraw option is off. Otherwise each draw is charged against the
 * shared free-use count.
 */
package com.gallenia.arsketchquick.util

import com.ahzy.common.util.AdOptionUtil
import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.constant.AdConstants

object FreeUseGate {
    /** 画图广告开关关闭时不限次数 */
    fun hasUnlimitedUse(): Boolean = !AdOptionUtil.isEnabled(AdConstants.adUseDraw)

    /** 非无限使用时扣除一次使用次数 */
    fun consumeFreeUse() {
        // There is no lower bound: charging at 0 leaves -1.
        if (!hasUnlimitedUse()) MyApplication.InstanceHolder.getViewModel().freeUseCount -= 1
    }
}
