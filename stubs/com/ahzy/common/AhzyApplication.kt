// Stand-in for the ahzy common library's application base.
package com.ahzy.common

import android.app.Application

open class AhzyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(AppStateTracker().Callbacks())
    }

    /** Runs block once the library's init is done; init ends in onCreate, before any page starts. */
    fun afterInit(block: () -> Unit) = block()

    companion object {
        lateinit var app: AhzyApplication
    }
}
