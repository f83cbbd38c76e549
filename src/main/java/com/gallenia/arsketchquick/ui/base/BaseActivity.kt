/*
 * Base for pages built from a generated binding. onCreate works out the binding class from the
 * activity's name, inflates it by reflection and sets its root as the content view. It then
 * creates the page view model, hands it the intent extras, and calls the subclass hooks in a fixed
 * order.
 */
package com.gallenia.arsketchquick.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ahzy.base.arch.BaseViewModel

/** 页面模板：按类名找到 Activity<Name>Binding 并依次初始化 */
abstract class BaseActivity : FragmentActivity() {

    lateinit var binding: Any
    lateinit var pageViewModel: BaseViewModel

    abstract fun createViewModel(): BaseViewModel
    abstract fun bindViews()
    abstract fun initData()
    abstract fun initObserver()
    abstract fun initListener()
    abstract fun loadAd()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MaterialPreviewActivity -> ActivityMaterialPreviewBinding
        val name = "$packageName.databinding.Activity${javaClass.simpleName.removeSuffix("Activity")}Binding"
        // A page without a matching binding class fails here with ClassNotFoundException.
        val bindingClass = Class.forName(name)
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)!!
        setContentView(bindingClass.getMethod("getRoot").invoke(binding) as View)
        pageViewModel = createViewModel()
        // The view model reads the extras before bindViews, so views bound afterwards can read its
        // first values.
        pageViewModel.onCreate(intent.extras)
        bindViews()
        initData()
        initObserver()
        initListener()
        loadAd()
    }
}
