/*
 * Defines the fixed material catalogue, looked up by id, and an ImageView helper that prefers a
 * material's drawable over a file path.
 */
package com.gallenia.arsketchquick.model

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.gallenia.arsketchquick.R
import java.io.File

/** type 是首页标签的序号 */
data class Material(val id: Long, val name: String, val type: Int, @DrawableRes val image: Int) {
    companion object {
        val catalogue = listOf(
            Material(1, "小猫", 0, R.drawable.material_cat),
            Material(2, "小狗", 0, R.drawable.material_dog),
            Material(3, "玫瑰", 1, R.drawable.material_rose),
            Material(4, "女孩", 2, R.drawable.material_girl)
        )

        /**
         * Linear scan over the catalogue. An unknown id gives null, and so does 0, the default for
         * a missing extra.
         */
        fun find(id: Long): Material? = catalogue.firstOrNull { it.id == id }
    }
}

/** 有素材时展示素材图片，否则展示图片路径（为空时不展示） */
fun ImageView.showPicture(material: Material?, path: String?) {
    // An empty or null path leaves whatever image the view already had.
    if (material != null) setImageResource(material.image)
    else if (!path.isNullOrEmpty()) setImageURI(Uri.fromFile(File(path)))
}
