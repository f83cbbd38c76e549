/*
 * Opens DrawActivity from the preview's image path when no material is loaded, reading the path
 * from the activity's pageViewModel.
 */
package com.gallenia.arsketchquick.ui.activity

import android.content.Intent
import com.ahzy.base.util.IntentStarter
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.viewmodel.MaterialPreviewViewModel

class OpenDrawWithPathAction(
    private val activity: MaterialPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // A null imagePath is sent as an empty string, so the path extra is always present.
        val path = (activity.pageViewModel as MaterialPreviewViewModel).imagePath.value ?: ""
        val starter = IntentStarter.from(activity)
        starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        starter.putExtra(IntentConstants.path, path)
        starter.startActivity(DrawActivity::class.java, null)
    }
}
