package com.gallenia.arsketchquick.model

import androidx.annotation.DrawableRes
import com.gallenia.arsketchquick.R

/** type 是首页标签的序号 */
data class Material(val id: Long, val name: String, val type: Int, @DrawableRes val image: Int) {
    companion object {
        val catalogue = listOf(
            Material(1, "小猫", 0, R.drawable.material_cat),
            Material(2, "小狗", 0, R.drawable.material_dog),
            Material(3, "玫瑰", 1, R.drawable.material_rose),
            Material(4, "女孩", 2, R.drawable.material_girl)
        )

        fun find(id: Long): Material? = catalogue.firstOrNull { it.id == id }
    }
}
