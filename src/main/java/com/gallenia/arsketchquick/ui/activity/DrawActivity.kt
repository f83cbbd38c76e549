/*
 * Draw page: shows the picture to trace, taken from the materialId extra or, when that finds
 * nothing, from the path extra.
 */
package com.gallenia.arsketchquick.ui.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.gallenia.arsketchquick.R
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.model.Material
import com.gallenia.arsketchquick.model.showPicture

/** 画图页：展示要临摹的图片 */
class DrawActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw)
        // A missing materialId reads as 0, which matches no material, so the path extra alone
        // decides what is shown. An empty path shows nothing.
        val material = Material.find(intent.getLongExtra(IntentConstants.materialId, 0))
        findViewById<ImageView>(R.id.ivPicture).showPicture(material, intent.getStringExtra(IntentConstants.path))
    }
}
