/*
 * Runs at the end of ad step 2. It lowers the app-wide free-use count unless unlimited use is on,
 * then requests camera permission on the preview activity.
 */
package com.gallenia.arsketchquick.ui.activity

import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.util.FreeUseGate

class PermissionRetryAction(
    private val activity: MaterialPreviewActivity
) : () -> Unit {
    override fun invoke() {
        val appViewModel = MyApplication.InstanceHolder.getViewModel()

        // 非无限使用时扣除一次使用次数
        if (!FreeUseGate.hasUnlimitedUse()) {
            appViewModel.freeUseCount -= 1
        }
        activity.requestCameraPermission()
    }
}
