/*
 * Application entry point. It records itself in InstanceHolder and then starts Koin with a module
 * that provides MaterialPreviewViewModel. Other code uses InstanceHolder to reach the application
 * and one lazily built AppViewModel, so onCreate must run before either is used.
 */
package com.gallenia.arsketchquick.app

import com.ahzy.common.AhzyApplication
import com.gallenia.arsketchquick.viewmodel.MaterialPreviewViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MyApplication : AhzyApplication() {

    private val appViewModel by lazy { AppViewModel() }

    override fun onCreate() {
        super.onCreate()
        InstanceHolder.app = this
        startKoin {
            androidContext(this@MyApplication)
            // Koin allows startKoin only once per process, so each test that creates a new
            // application has to stop Koin again afterwards.
            modules(module { viewModel { MaterialPreviewViewModel() } })
        }
    }

    object InstanceHolder {
        lateinit var app: MyApplication

        /** 整个进程共用一个 */
        fun getViewModel(): AppViewModel = app.appViewModel
    }
}
