/*
 * Preview page state: the material or image path taken from the page arguments, plus adStep.
 * onClickDraw sets adStep to say whether a free draw is available.
 */
package com.gallenia.arsketchquick.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ahzy.base.arch.BaseViewModel
import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.model.Material
import com.gallenia.arsketchquick.util.FreeUseGate

class MaterialPreviewViewModel : BaseViewModel() {
    val material = MutableLiveData<Material?>()
    val imagePath = MutableLiveData<String?>()

    // 1: 有免费次数（或不限次数）；2: 次数用完，需看激励广告
    val adStep = MutableLiveData<Int>()

    override fun onCreate(arguments: Bundle?) {
        // Null arguments leave both values null. A missing id reads as 0 and finds no material.
        material.value = arguments?.getLong(IntentConstants.materialId)?.let { Material.find(it) }
        imagePath.value = arguments?.getString(IntentConstants.path)
    }

    /** 点击画图：返回 true 时直接申请摄像头权限 */
    fun onClickDraw(): Boolean {
        val free = FreeUseGate.hasUnlimitedUse() || MyApplication.InstanceHolder.getViewModel().freeUseCount > 0
        // postValue delivers later on the main thread, so observers see the step only after this
        // click handler returns, while the result below is immediate. For example, with the ad
        // option on and a count of 0, the step is 2 and the result is false.
        adStep.postValue(if (free) 1 else 2)
        return free
    }
}
