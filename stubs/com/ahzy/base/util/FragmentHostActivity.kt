// Stand-in for the ahzy base library's fragment host page, used by Navigator.
package com.ahzy.base.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class FragmentHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(FRAGMENT)!!)
        fragment.arguments = intent.getBundleExtra(ARGUMENTS)
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    companion object {
        const val FRAGMENT = "fragment"
        const val ARGUMENTS = "arguments"
    }
}
