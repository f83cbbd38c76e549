/*
 * Robolectric tests for the home tabs, the material preview and the draw gate. Each test sets ad
 * options, the rated flag or camera permission before opening a page. It then reads the result
 * from shadows: the next started intent, the latest dialog or toast, and the shared free-use
 * count.
 */
package com.gallenia.arsketchquick

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gallenia.arsketchquick.app.MyApplication
import com.gallenia.arsketchquick.ui.activity.DrawActivity
import com.gallenia.arsketchquick.ui.activity.MainActivity
import com.gallenia.arsketchquick.ui.activity.MaterialPreviewActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class HomeAndDrawTest : AppTest() {
    /**
     * AppViewModel reads its count from the ad option the first time anything uses it, so each
     * test calls adOption before opening a page.
     */
    private val freeUses get() = MyApplication.InstanceHolder.getViewModel().freeUseCount

    /**
     * setup drives create, start, resume and visible, so all of BaseActivity's hooks have run
     * before the test continues.
     */
    private fun preview(extras: Intent = Intent()) =
        Robolectric.buildActivity(MaterialPreviewActivity::class.java, extras).setup().get()

    private fun picture(view: View) = shadowOf((view as ImageView).drawable).createdFromResId

    /** Clicks draw on the preview of material 1 and returns the page that opened. */
    private fun clickDraw(extras: Intent = Intent().putExtra("materialId", 1L)): Intent? {
        // Material 1 is the default, so the draw page, when reached, is expected to show the cat
        // drawable.
        val activity = preview(extras)
        activity.findViewById<View>(R.id.btnDraw).performClick()
        // Runs pending main-thread work, such as the adStep update, dialogs and the permission
        // flow, before the started page is read.
        idle()
        return nextStarted()
    }

    @Test
    fun homeTabsShowTitlesAdOnFirstSelectionAndOpenPreview() {
        adOption("inter_ad_home_tab", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val names = (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() }
        assertEquals(listOf("动物", "花卉", "人物"), names)
        // Dismisses the interstitial for the first page, which runs its close action and marks tab
        // 0.
        ShadowAlertDialog.getLatestDialog().dismiss()
        idle()
        tabs.getTabAt(1)!!.select()
        idle()
        ShadowAlertDialog.getLatestDialog().dismiss()
        idle()
        // Tabs 0 and 1 have each been shown once. Tab 2 was never selected, so its flag stays
        // false.
        assertArrayEquals(booleanArrayOf(true, true, false), main.positionFlags)

        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The test expects id
        // 3, the only material whose type is 1.
        val pages = main.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        (pages.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        val opened = nextStarted()!!
        assertEquals(MaterialPreviewActivity::class.java.name, opened.component!!.className)
        assertEquals(3L, opened.getLongExtra("materialId", 0))
    }

    @Test
    fun previewShowsPictureAndInterstitial() {
        // With the preview ad option on, opening the preview must leave an interstitial dialog
        // showing.
        adOption("inter_ad_preview", true)
        val activity = preview(Intent().putExtra("materialId", 1L))
        assertEquals(R.drawable.material_cat, picture(activity.findViewById(R.id.ivPicture)))
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing)
    }

    @Test
    fun freeUseIsChargedAndDrawPageShowsTheMaterial() {
        // Option on with a count of 1 means one free draw, which is charged on the way to the draw
        // page.
        adOption("ad_use_draw", true, 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val draw = clickDraw()!!
        assertEquals(0, freeUses)
        assertEquals(DrawActivity::class.java.name, draw.component!!.className)
        // The draw page is built from the very intent the preview started, so it shows what that
        // intent carries.
        val page = Robolectric.buildActivity(DrawActivity::class.java, draw).setup().get()
        assertEquals(R.drawable.material_cat, picture(page.findViewById(R.id.ivPicture)))
    }

    @Test
    fun unlimitedUseIsNeverCharged() {
        // With the option off, draws are unlimited, so the count of 1 stays untouched.
        adOption("ad_use_draw", false, 1)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(1L, clickDraw()!!.getLongExtra("materialId", 0))
        assertEquals(1, freeUses)
    }

    @Test
    fun noFreeUseLeftRatedUserSkipsTheRewardAd() {
        // With no free draw left, a rated user gets a toast instead of the reward ad and still
        // reaches the draw page. The count still drops, to -1.
        adOption("ad_use_draw", true, 0)
        prefs.edit().putBoolean("hasRated", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(DrawActivity::class.java.name, clickDraw()!!.component!!.className)
        assertEquals("已好评，跳过激励广告，广告开关 = ad_use_draw", ShadowToast.getTextOfLatestToast())
        assertEquals(-1, freeUses)
    }

    @Test
    fun noFreeUseLeftRewardAdOpensDrawPage() {
        // An unrated user with no free draws gets no toast, still reaches the draw page, and ends
        // at -1.
        adOption("ad_use_draw", true, 0)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(DrawActivity::class.java.name, clickDraw()!!.component!!.className)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(-1, freeUses)
    }

    @Test
    fun refusedCameraShowsToastAndNoDrawPage() {
        val activity = preview(Intent().putExtra("materialId", 1L))
        activity.findViewById<View>(R.id.btnDraw).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // No permission was granted beforehand, so the test answers the request with a denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("需要开启摄像头权限才能画图", ShadowToast.getTextOfLatestToast())
        // Activity.requestPermissions starts an intent with this action, so it is the only started
        // intent. The following null shows that no draw page opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted()!!.action)
        assertNull(nextStarted())
    }

    @Test
    fun withoutMaterialTheDrawPageGetsAnEmptyPath() {
        // With no materialId extra, the draw intent carries an empty path string and no materialId
        // at all.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val draw = clickDraw(Intent())!!
        assertEquals("", draw.getStringExtra("path"))
        assertTrue(!draw.hasExtra("materialId"))
    }
}
