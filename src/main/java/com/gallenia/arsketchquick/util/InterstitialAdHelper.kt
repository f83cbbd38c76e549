package com.gallenia.arsketchquick.util

import android.app.Activity
import android.app.AlertDialog
import com.ahzy.common.util.AdOptionUtil
import com.gallenia.arsketchquick.ui.activity.EmptyAction

object InterstitialAdHelper {
    /**
     * 广告位开关打开时展示插屏，关闭后执行 onClose；开关关闭时直接执行 onClose。
     * No ad SDK runs here: the interstitial is a plain stand-in dialog.
     */
    fun show(activity: Activity, placement: String, onClose: () -> Unit = EmptyAction) {
        if (!AdOptionUtil.isEnabled(placement)) return onClose()
        AlertDialog.Builder(activity)
            .setMessage("广告 $placement")
            .setOnDismissListener { onClose() }
            .show()
    }
}
