/*
 * Home screen with the activity_main layout. positionFlags has one entry per tab title, all false
 * at first, and the home fragment indexes it by page position.
 */
package com.gallenia.arsketchquick.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.gallenia.arsketchquick.R

/** 首页：承载 DongTaiFragment 的标签页 */
class MainActivity : FragmentActivity() {

    // 每个标签是否已选中过，首次选中时展示插屏
    val positionFlags by lazy { BooleanArray(resources.getStringArray(R.array.tab_titles).size) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
