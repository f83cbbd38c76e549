/*
 * Adapts an (Any?) -> Unit function to the androidx Observer interface, as MaterialPreviewActivity
 * does with AdStepHandler.
 */
package com.gallenia.arsketchquick.ui.activity

import androidx.lifecycle.Observer

/** 把每次变化转交给回调 */
class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)     // 调用闭包
    }
}
