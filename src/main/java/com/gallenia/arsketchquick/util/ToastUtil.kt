/*
 * Shows short toasts through the application context, so no activity is needed, but MyApplication
 * must already be created.
 */
package com.gallenia.arsketchquick.util

import android.widget.Toast
import com.gallenia.arsketchquick.app.MyApplication

object ToastUtil {
    fun show(text: String) {
        Toast.makeText(MyApplication.InstanceHolder.app, text, Toast.LENGTH_SHORT).show()
    }
}
