/*
 * Splash screen that shows up to two splash ads, animates a loading bar, then routes onward. The
 * bar starts in onCreate on first launch, or in onAppReady, where checkUserFlag runs after app
 * init and before the base ready step. Each closed ad increments showCount, which picks the ad
 * unit and caps repeats, and shouldShowAd gates both preloading and repeating through
 * AdOptionUtil. finishSplash fills the bar and, except on first launch, opens LeadActivity or
 * MainActivity by the stored isFirst flag before finishing.
 */
package com.gallenia.arsketchquick.ui.activity

import adload.SplashAdLoader
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ahzy.base.util.IntentStarter
import com.ahzy.common.AhzyApplication
import com.ahzy.common.module.AhzySplashActivity
import com.ahzy.common.util.AdOptionUtil
import com.ahzy.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.gallenia.arsketchquick.R
import com.gallenia.arsketchquick.app.checkUserFlag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import preference.PreferenceDelegate
import statusbar.StatusBarUtil

@SuppressLint("CustomSplashScreen")
class SplashActivity : AhzySplashActivity() {

    /**
     * Number of splash ads closed so far; 0 selects the first unit, and 2 ends the ad loop.
     */
    private var showCount = 0

    private val splashPlacement: String = "splash_ad"

    private val splashBgPlacement: String = "bg_splash_ad_2"

    // 首次加载的开屏广告ID
    private val firstTopOnAdUnitId = "YOUR_TOPON_SPLASH_PLACEMENT_ID"

    // 重复加载的开屏广告ID
    private val repeatTopOnAdUnitId = "YOUR_TOPON_SPLASH_PLACEMENT_ID"

    // 广告类型和广告ID
    private val adConfigs: List<AhzySplashActivity.PreloadAd> = listOf(
        AhzySplashActivity.PreloadAd(arrayOf("YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
        AhzySplashActivity.PreloadAd(arrayOf("YOUR_TOPON_REWARD_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.REWARD)
    )

    private val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progressBar) }

    private val tvProgress: TextView by lazy { findViewById<TextView>(R.id.progressText) }

    private val targetProgress = 80

    /**
     * Persisted preference that defaults to true; it chooses between LeadActivity and MainActivity
     * in finishSplash.
     */
    private var isFirst: Boolean by PreferenceDelegate(true, Boolean::class.javaObjectType) { null }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getTopOnAdUnitId(): String {
        // Returns the repeat unit once at least one ad has closed.
        return if (showCount == 0) firstTopOnAdUnitId else repeatTopOnAdUnitId
    }

    override fun getAdConfigs(): List<AhzySplashActivity.PreloadAd> {
        return adConfigs
    }

    fun startProgressAnimation() {
        progressBar.max = 100
        progressBar.progress = 0

        lifecycleScope.launch {
            // Steps by 1 every 50 ms and stops at targetProgress, so going from 0 to 80 takes
            // about 4 seconds; the rest waits for finishSplash.
            while (progressBar.progress < 100 && progressBar.progress != targetProgress) {
                progressBar.progress += 1
                tvProgress.text = "请稍等~资源正在加载中 ${progressBar.progress}%"
                delay(50)
            }
        }
    }

    fun finishSplash() {
        // 直接跳到进度100%
        progressBar.progress = 100
        tvProgress.text = "请稍等~资源正在加载中 ${progressBar.progress}%"

        // On first launch no next screen is started here; the activity only finishes.
        if (!isFirstLaunch) {
            if (isFirst) {
                // 首次打开进入引导页
                val starter = IntentStarter.from(this)
                starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                starter.startActivity(LeadActivity::class.java, null)
            } else {
                val starter = IntentStarter.fromAny(this)
                starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                starter.startActivity(MainActivity::class.java, null)
            }
        }
        finish()
    }

    fun shouldShowAd(): Boolean {
        // 检查主广告位是否可用
        if (!AdOptionUtil.isEnabled(splashPlacement)) return false

        return if (isFirstLaunch) {
            // On first launch the background placement must also be enabled.
            AdOptionUtil.isEnabled(splashBgPlacement)
        } else {
            // 非首次，检查是否允许显示
            val maxCount = AdOptionUtil.getCount(splashPlacement)
            (maxCount ?: 0) > 0
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucent(this)
        StatusBarUtil.setLightMode(this)
        if (isFirstLaunch) {
            startProgressAnimation()
            checkUserFlag()
        }
    }

    override fun onAppReady() {
        startProgressAnimation()
        (application as AhzyApplication).afterInit {
            checkUserFlag()
            super.onAppReady()
        }
    }

    override fun onAdLoaded(atAdInfo: ATAdInfo?) {
        super.onAdLoaded(atAdInfo)

        if (shouldShowAd()) {
            // Preloads the repeat unit while ads are still allowed, so a second splash can follow
            // when this one closes.
            SplashAdLoader.preload(this, repeatTopOnAdUnitId)
        }
    }

    override fun onAdClosed() {
        showCount++

        if (shouldShowAd() && showCount < 2) {
            loadAd()
        } else {
            finishSplash()
        }
        // The base close handling runs after finishSplash has already called finish.
        super.onAdClosed()
    }
}
