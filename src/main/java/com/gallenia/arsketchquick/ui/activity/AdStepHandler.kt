/*
 * Reacts to adStep values from MaterialPreviewActivity's view model. Step 1 calls
 * FreeUseGate.consumeFreeUse. Step 2 builds a PermissionRetryAction and runs it at once when the
 * app view model says the user has rated. Otherwise it hands the action to a reward ad through
 * RewardAdCallback.
 */
package com.gallenia.arsketchquick.ui.activity

import com.ahzy.common.topon.RewardAdHelper
import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.app.checkUserFlag
import com.gallenia.arsketchquick.constant.AdConstants
import com.gallenia.arsketchquick.util.FreeUseGate
import com.gallenia.arsketchquick.util.RewardAdCallback
import com.gallenia.arsketchquick.util.ToastUtil

class AdStepHandler(private val activity: MaterialPreviewActivity) : (Any?) -> Unit {
    override fun invoke(step: Any?) {
        // step must be a Number or the cast throws; values other than 1 and 2 do nothing.
        when ((step as Number).toInt()) {
            1 -> {
                FreeUseGate.consumeFreeUse()
            }
            2 -> {
                val action = PermissionRetryAction(activity)

                checkUserFlag()
                val appViewModel = MyApplication.InstanceHolder.getViewModel()
                // A null hasRated counts as not rated, so it takes the reward ad path.
                if (appViewModel.hasRated.value == true) {
                    ToastUtil.show("已好评，跳过激励广告，广告开关 = ad_use_draw")
                    // With no ad shown, the free-use count is changed and camera permission is
                    // requested right away.
                    action()
                } else {
                    // The action is not called here; it runs only if RewardAdCallback invokes it.
                    RewardAdHelper.show(activity, "YOUR_TOPON_REWARD_PLACEMENT_ID",  AdConstants.adUseDraw, null, RewardAdCallback(action, null))
                }
            }
        }
    }
}
