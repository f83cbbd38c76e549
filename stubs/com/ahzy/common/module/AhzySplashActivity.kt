// Stand-in for the ahzy common library's splash page; its splash ad is a plain stand-in, no ad SDK runs.
package com.ahzy.common.module

import adload.SplashAdLoader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ahzy.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo

abstract class AhzySplashActivity : AppCompatActivity() {
    class PreloadAd(val placementIds: Array<String>, val type: TopOnGlobalCallBack.AdType)

    /** True when the splash came back after a stay in the background (hot start). */
    val isFirstLaunch: Boolean get() = intent.getBooleanExtra(HOT_START, false)

    abstract fun getLayoutId(): Int
    abstract fun getTopOnAdUnitId(): String
    abstract fun getAdConfigs(): List<PreloadAd>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        if (isFirstLaunch) loadAd() else onAppReady()
    }

    open fun onAppReady() {
        getAdConfigs().forEach { config -> config.placementIds.forEach { SplashAdLoader.preload(this, it) } }
        loadAd()
    }

    /** Loads the splash ad of getTopOnAdUnitId; the stand-in ad is loaded and then closed after it has shown a while. */
    fun loadAd() {
        val info = ATAdInfo(getTopOnAdUnitId())
        Handler(Looper.getMainLooper()).postDelayed({
            onAdLoaded(info)
            onAdClosed()
        }, 6000)
    }

    open fun onAdLoaded(atAdInfo: ATAdInfo?) {}

    open fun onAdClosed() {}

    companion object {
        const val HOT_START = "hot_start"
    }
}
