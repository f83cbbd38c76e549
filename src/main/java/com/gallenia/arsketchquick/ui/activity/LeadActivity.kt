/*
 * Guide screen. Its start button writes false to isFirst, opens MainActivity and closes itself.
 * This screen never reads isFirst.
 */
package com.gallenia.arsketchquick.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.util.IntentStarter
import com.gallenia.arsketchquick.R
import preference.PreferenceDelegate

/** 引导页：首次打开时展示一次 */
class LeadActivity : FragmentActivity() {

    private var isFirst: Boolean by PreferenceDelegate(true, Boolean::class.javaObjectType) { null }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead)
        findViewById<View>(R.id.btnStart).setOnClickListener {
            isFirst = false
            IntentStarter.from(this).startActivity(MainActivity::class.java, null)
            // Finishing keeps this guide out of the back stack, so pressing back in MainActivity
            // does not return here.
            finish()
        }
    }
}
