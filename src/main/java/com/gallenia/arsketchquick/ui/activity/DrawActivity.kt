package com.gallenia.arsketchquick.ui.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.gallenia.arsketchquick.R
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.model.Material
import java.io.File

/** 画图页：展示要临摹的图片 */
class DrawActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw)
        val picture = findViewById<ImageView>(R.id.ivPicture)
        val material = Material.find(intent.getLongExtra(IntentConstants.materialId, 0))
        val path = intent.getStringExtra(IntentConstants.path)
        if (material != null) picture.setImageResource(material.image)
        else if (!path.isNullOrEmpty()) picture.setImageURI(Uri.fromFile(File(path)))
    }
}
