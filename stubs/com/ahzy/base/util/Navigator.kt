// Stand-in for the ahzy base library's fragment navigator: opens a fragment in FragmentHostActivity.
package com.ahzy.base.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable

class Navigator private constructor(private val context: Context) {
    private val arguments = Bundle()

    fun put(key: String, value: Serializable) = apply { arguments.putSerializable(key, value) }

    companion object {
        fun from(context: Context) = Navigator(context)

        fun startFragment(navigator: Navigator, cls: Class<out Fragment>) {
            val intent = Intent(navigator.context, FragmentHostActivity::class.java)
                .putExtra(FragmentHostActivity.FRAGMENT, cls.name)
                .putExtra(FragmentHostActivity.ARGUMENTS, navigator.arguments)
            navigator.context.startActivity(intent)
        }
    }
}
