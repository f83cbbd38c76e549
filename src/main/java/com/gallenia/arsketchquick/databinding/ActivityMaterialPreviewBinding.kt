package com.gallenia.arsketchquick.databinding

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.gallenia.arsketchquick.R
import com.gallenia.arsketchquick.ui.activity.MaterialPreviewActivity
import com.gallenia.arsketchquick.viewmodel.MaterialPreviewViewModel
import java.io.File

/** Binding of layout activity_material_preview, as the data-binding compiler generates it. */
class ActivityMaterialPreviewBinding private constructor(val root: View) {
    val ivPicture: ImageView = root.findViewById(R.id.ivPicture)
    val btnDraw: Button = root.findViewById(R.id.btnDraw)

    var onClickListener: MaterialPreviewActivity? = null

    var viewModel: MaterialPreviewViewModel? = null
        set(value) {
            field = value
            val material = value?.material?.value
            val path = value?.imagePath?.value
            if (material != null) ivPicture.setImageResource(material.image)
            else if (!path.isNullOrEmpty()) ivPicture.setImageURI(Uri.fromFile(File(path)))
        }

    init {
        // android:onClick="@{() -> viewModel.onClickDraw() ? onClickListener.requestCameraPermission() : void}"
        btnDraw.setOnClickListener { if (viewModel?.onClickDraw() == true) onClickListener?.requestCameraPermission() }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMaterialPreviewBinding =
            ActivityMaterialPreviewBinding(inflater.inflate(R.layout.activity_material_preview, null, false))
    }
}
