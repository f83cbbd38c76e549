/*
 * Opens DrawActivity for a given Material with new-task and single-top flags, passing only its id
 * under IntentConstants.materialId. MaterialPreviewActivity uses it after the camera permission
 * request when a material is loaded.
 */
package com.gallenia.arsketchquick.ui.activity

import android.content.Intent
import com.ahzy.base.util.IntentStarter
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.model.Material

class OpenDrawWithMaterialAction(
    private val activity: MaterialPreviewActivity
) : (Material) -> Unit {
    override fun invoke(material: Material) {
        val starter = IntentStarter.from(activity)
        starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        starter.putExtra(IntentConstants.materialId, material.id)
        starter.startActivity(DrawActivity::class.java, null)
    }
}
