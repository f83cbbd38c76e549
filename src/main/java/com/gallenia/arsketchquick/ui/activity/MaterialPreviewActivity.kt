/*
 * Previews one material and leads from it into DrawActivity. Its view model's adStep is observed
 * through FunctionObserver and AdStepHandler, and step 2 ends in PermissionRetryAction, which
 * calls requestCameraPermission. The block passed to PermissionRequester opens DrawActivity by
 * material id when a material is loaded, and by image path otherwise. loadAd shows the preview
 * interstitial.
 */
package com.gallenia.arsketchquick.ui.activity

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.arch.BaseViewModel
import com.ahzy.base.util.IntentStarter
import com.ahzy.permission.PermissionRequester
import com.gallenia.arsketchquick.constant.AdConstants
import com.gallenia.arsketchquick.constant.IntentConstants
import com.gallenia.arsketchquick.databinding.ActivityMaterialPreviewBinding
import com.gallenia.arsketchquick.ui.base.BaseActivity
import com.gallenia.arsketchquick.util.InterstitialAdHelper
import com.gallenia.arsketchquick.util.PermissionDeniedAction
import com.gallenia.arsketchquick.util.PermissionGrantedAction
import com.gallenia.arsketchquick.viewmodel.MaterialPreviewViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MaterialPreviewActivity : BaseActivity() {

    private val viewModel by viewModel<MaterialPreviewViewModel>()
    override fun createViewModel(): BaseViewModel = viewModel

    override fun bindViews() {
        (binding as ActivityMaterialPreviewBinding).onClickListener = this
        (binding as ActivityMaterialPreviewBinding).viewModel = viewModel

    }

    override fun initData() {}

    override fun initObserver() {
        // The observation is lifecycle-bound, so AdStepHandler gets values only while this
        // activity is at least started, and the observer is removed on destroy.
        viewModel.adStep.observe(this, FunctionObserver(AdStepHandler(this)))
    }

    override fun loadAd() {
        InterstitialAdHelper.show(this, AdConstants.interAdPreview)
    }

    override fun initListener() {}

    /** 跳转 Activity 入口 */
    object Launcher {
        fun start(context: FragmentActivity,  materialId: Long) {
            val starter = IntentStarter.from(context)
            // Single top reuses the preview if it already sits on top of the task instead of
            // stacking a second copy.
            starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            starter.putExtra(IntentConstants.materialId, materialId)
            starter.startActivity(MaterialPreviewActivity::class.java, null)
        }
    }

    fun requestCameraPermission() {
        PermissionRequester.request(
            this, listOf(Manifest.permission.CAMERA),
            "摄像头权限:需要开启摄像头，才能获取背景图片",
            PermissionDeniedAction,
            PermissionGrantedAction
        ) {
            // 有素材时按素材打开，否则按图片路径打开
            val material = viewModel.material.value
            // A loaded material wins over imagePath, and a new action object is built each time
            // the block runs.
            if (material != null) OpenDrawWithMaterialAction(this)(material) else OpenDrawWithPathAction(this)()
        }
    }
}
