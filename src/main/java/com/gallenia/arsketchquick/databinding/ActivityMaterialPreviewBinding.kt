/*
 * Binds the material preview layout. It shows the view model's picture when a view model is
 * assigned, and sends draw clicks through onClickDraw. BaseActivity reaches this class only by
 * reflection, through the static inflate method and getRoot.
 */
package com.gallenia.arsketchquick.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.gallenia.arsketchquick.R
import com.gallenia.arsketchquick.model.showPicture
import com.gallenia.arsketchquick.ui.activity.MaterialPreviewActivity
import com.gallenia.arsketchquick.viewmodel.MaterialPreviewViewModel

/** Binding of layout activity_material_preview, as the data-binding compiler generates it. */
class ActivityMaterialPreviewBinding private constructor(val root: View) {
    val ivPicture: ImageView = root.findViewById(R.id.ivPicture)
    val btnDraw: Button = root.findViewById(R.id.btnDraw)

    var onClickListener: MaterialPreviewActivity? = null

    /**
     * The picture is drawn only at assignment, from the LiveData values at that moment. A later
     * change to material or imagePath is not shown unless the view model is assigned again.
     */
    var viewModel: MaterialPreviewViewModel? = null
        set(value) {
            field = value
            ivPicture.showPicture(value?.material?.value, value?.imagePath?.value)
        }

    init {
        // android:onClick="@{() -> viewModel.onClickDraw() ? onClickListener.requestCameraPermission() : void}"
        btnDraw.setOnClickListener { if (viewModel?.onClickDraw() == true) onClickListener?.requestCameraPermission() }
    }

    companion object {
        /**
         * JvmStatic makes inflate a real static method, which BaseActivity calls with a null
         * receiver.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMaterialPreviewBinding =
            ActivityMaterialPreviewBinding(inflater.inflate(R.layout.activity_material_preview, null, false))
    }
}
