/*
 * Holds state shared across the process for the draw gate: a rated flag that starts false, and a
 * free-draw count. The count is read once from the adUseDraw ad option when the object is built,
 * and is 0 if the option has no count.
 */
package com.gallenia.arsketchquick.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ahzy.common.util.AdOptionUtil
import com.gallenia.arsketchquick.constant.AdConstants

class AppViewModel : ViewModel() {
    // 已好评的用户跳过激励广告
    val hasRated = MutableLiveData(false)

    // 免费画图次数，由广告开关 ad_use_draw 的次数给出
    var freeUseCount = AdOptionUtil.getCount(AdConstants.adUseDraw) ?: 0
}
