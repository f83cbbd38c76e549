/*
 * Copies the stored hasRated flag from default shared preferences into the shared AppViewModel, or
 * false if it was never written.
 */
package com.gallenia.arsketchquick.app

import android.preference.PreferenceManager

/** 从本地读取用户是否已好评 */
@Suppress("DEPRECATION")
fun checkUserFlag() {
    val prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.InstanceHolder.app)
    MyApplication.InstanceHolder.getViewModel().hasRated.value = prefs.getBoolean("hasRated", false)
}
