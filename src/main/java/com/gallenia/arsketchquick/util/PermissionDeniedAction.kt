/*
 * Denied-permission callback: ignores which permissions were denied and shows a toast about the
 * camera.
 */
package com.gallenia.arsketchquick.util

object PermissionDeniedAction : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) {
        ToastUtil.show("需要开启摄像头权限才能画图")
    }
}
