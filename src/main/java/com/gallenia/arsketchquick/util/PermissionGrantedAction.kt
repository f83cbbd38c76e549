/*
 * Granted-permission callback that does nothing, usable wherever a permission-list function is
 * expected.
 */
package com.gallenia.arsketchquick.util

/** 授权后先执行它，再执行调用方的代码块；本身什么也不做 */
object PermissionGrantedAction : (List<String>) -> Unit {
    override fun invoke(granted: List<String>) {}
}
