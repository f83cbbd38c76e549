/*
 * Drives the splash, guide and login pages under Robolectric and checks which page each start
 * opens. Tests build a page, run the main looper for a given number of milliseconds and read the
 * next started intent. The timings follow the stub splash ad, which reports loaded and then closed
 * 6000 ms after loadAd.
 */
package com.gallenia.arsketchquick

import android.app.Activity
import android.content.Intent
import android.widget.ProgressBar
import com.ahzy.common.module.AhzySplashActivity
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.ui.activity.LeadActivity
import com.gallenia.arsketchquick.ui.activity.MainActivity
import com.gallenia.arsketchquick.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartJobsTest : AppTest() {
    private fun splash(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    @Test
    fun coldStartShowsGuideFirstThenMainPage() {
        prefs.edit().putBoolean("hasRated", true).commit()
        val first = splash()
        // 5900 ms is just before the 6000 ms stub ad closes, while the splash is still showing.
        idle(5900)
        assertEquals(80, first.findViewById<ProgressBar>(R.id.progressBar).progress)
        idle()
        assertTrue(first.isFinishing)
        assertEquals(LeadActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(true, MyApplication.InstanceHolder.getViewModel().hasRated.value)

        // With isFirst unset, the first start went to LeadActivity; with isFirst false, the next
        // start is expected to open MainActivity.
        prefs.edit().putBoolean("isFirst", false).commit()
        splash()
        idle(6500)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun splashAdWithCountShowsTwiceBeforeRouting() {
        // A count of 1 is expected to run the 6000 ms stub ad twice, so the page finishes only
        // after the second wait.
        adOption("splash_ad", true, 1)
        val activity = splash()
        idle(6500)
        assertFalse(activity.isFinishing)
        idle(6500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hotStartFinishesWithoutRouting() {
        // With HOT_START true, the stub splash skips onAppReady and its preloads and only loads
        // the ad.
        val activity = splash(Intent(app, SplashActivity::class.java).putExtra(AhzySplashActivity.HOT_START, true))
        idle(6500)
        assertTrue(activity.isFinishing)
        assertNull(nextStarted())
    }

    @Test
    fun guideButtonStoresNotFirstAndOpensMainPage() {
        val lead = Robolectric.buildActivity(LeadActivity::class.java).setup().get()
        lead.findViewById<android.view.View>(R.id.btnStart).performClick()
        assertFalse(prefs.getBoolean("isFirst", true))
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun backFromBackgroundShowsHotSplashButPageSwitchDoesNot() {
        val page = Robolectric.buildActivity(LeadActivity::class.java).setup()
        // Resuming before the 500 ms delayed check that follows a pause counts as a switch between
        // pages.
        page.pause().resume()
        idle()
        assertNull(nextStarted())
        // Letting that delayed check run before resuming counts as a return from the background.
        page.pause()
        idle()
        page.resume()
        val hot = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra(AhzySplashActivity.HOT_START, false))
    }

    @Test
    fun loginResultRunsOneCallbackThenClearsThem() {
        val controller = Robolectric.buildActivity(LeadActivity::class.java)
        // The observer is added before setup because its onCreate registers the launcher that
        // launch uses.
        val observer = AhzyLoginActivity.LoginResultLauncherLifecycleObserver(controller.get())
        controller.get().lifecycle.addObserver(observer)
        val activity = controller.setup().get()
        val calls = mutableListOf<String>()
        for (code in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            observer.launch({ calls += "ok" }, { calls += "cancel" })
            val login = nextStarted()!!
            assertEquals(AhzyLoginActivity::class.java.name, login.component!!.className)
            // The stub login page always cancels, so each result code is delivered by hand to
            // reach both callbacks.
            shadowOf(activity).receiveResult(login, code, null)
            assertNull(observer.onSuccess)
            assertNull(observer.onCancel)
        }
        assertEquals(listOf("ok", "cancel"), calls)
    }
}
