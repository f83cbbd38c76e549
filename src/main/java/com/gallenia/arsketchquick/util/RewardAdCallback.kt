/*
 * Adapts two lambdas to the reward-ad listener: a reward runs onReward, and a close runs onClose
 * when one was given.
 */
package com.gallenia.arsketchquick.util

import com.ahzy.common.topon.RewardAdHelper

class RewardAdCallback(
    private val onReward: () -> Unit,
    private val onClose: (() -> Unit)?
) : RewardAdHelper.Listener {
    override fun onReward() = onReward.invoke()

    override fun onAdClose() {
        onClose?.invoke()
    }
}
