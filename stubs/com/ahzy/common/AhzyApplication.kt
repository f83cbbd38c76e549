// Stand-in for the ahzy common library's application base.
package com.ahzy.common

import android.app.Application

open class AhzyApplication : Application() {
    private var initDone = false
    private val pending = ArrayList<() -> Unit>()

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(AppStateTracker().Callbacks())
        initDone = true
        pending.forEach { it() }
        pending.clear()
    }

    /** Runs block once the library's init is done: at once when it already is. */
    fun afterInit(block: () -> Unit) {
        if (initDone) block() else pending.add(block)
    }

    companion object {
        lateinit var app: AhzyApplication
    }
}
