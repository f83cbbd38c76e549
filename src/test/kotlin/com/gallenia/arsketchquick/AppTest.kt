package com.gallenia.arsketchquick

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Each test gets a new MyApplication, whose onCreate starts Koin: stopped again after the test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION")
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** What the ad server would have sent for key. */
    fun adOption(key: String, on: Boolean, count: Int? = null) {
        val edit = app.getSharedPreferences("ad_option", 0).edit().putBoolean(key, on)
        if (count != null) edit.putInt(key + "_count", count)
        edit.commit()
    }

    fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @After
    fun stopApp() {
        stopKoin()
    }
}
