/*
 * Home tabs: one ViewPager2 page per tab_titles entry, each listing the catalogue materials whose
 * type equals its position. The tabs are tied to the pages through TabLayoutMediator with
 * DongTaiTabHandler. When a selected page's entry in MainActivity.positionFlags is still false,
 * the home-tab interstitial is shown and SelectPositionAction runs when it closes. If that ad
 * option is off, the action runs at once. Tapping a material opens its preview by id.
 */
package com.hflj.wallpapersfree.module.home.dongtai

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.video.DongTaiTabHandler
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.gallenia.arsketchquick.constant.AdConstants
import com.gallenia.arsketchquick.model.Material
import com.gallenia.arsketchquick.ui.activity.MainActivity
import com.gallenia.arsketchquick.ui.activity.MaterialPreviewActivity
import com.gallenia.arsketchquick.ui.activity.SelectPositionAction
import com.gallenia.arsketchquick.util.InterstitialAdHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hflj.wallpapersfree.R
import com.hflj.wallpapersfree.data.bean.staticstate.TitleBean

/** 首页标签：每个标签一页，列出该分类的素材 */
class DongTaiFragment : Fragment(R.layout.fragment_dongtai) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same array sizes positionFlags, so page positions and flag indexes line up.
        val titles = resources.getStringArray(R.array.tab_titles).map { TitleBean(it) }
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = PageAdapter(titles.size)
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout), viewPager, DongTaiTabHandler(titles, this)).attach()
        // The callback also fires for the first page once the pager is set up, which is why the
        // home test finds a dialog right after launch.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // 每个标签首次选中时展示插屏，之后不再展示
                val activity = requireActivity() as MainActivity
                // The flag is only read here. It becomes true only after the action runs, which
                // the home test checks after each dismiss.
                if (!activity.positionFlags[position]) {
                    InterstitialAdHelper.show(activity, AdConstants.interAdHomeTab, SelectPositionAction(activity, position))
                }
            }
        })
    }

    /**
     * Declared inner so that a click can call the fragment's requireActivity.
     */
    private inner class PageAdapter(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context)
            page.orientation = LinearLayout.VERTICAL
            // ViewPager2 requires pages that fill the pager, hence MATCH_PARENT in both
            // directions.
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as LinearLayout
            // Holders are reused across positions, so the previous page's pictures are cleared
            // first.
            page.removeAllViews()
            // For example, position 0 lists materials 1 and 2, position 1 only 3, and position 2
            // only 4. A position with no matching type stays empty.
            Material.catalogue.filter { it.type == position }.forEach { material ->
                val picture = ImageView(page.context)
                picture.setImageResource(material.image)
                picture.contentDescription = material.name
                // Only the id is passed. The preview looks the material up again with
                // Material.find.
                picture.setOnClickListener { MaterialPreviewActivity.Launcher.start(requireActivity(), material.id) }
                page.addView(picture)
            }
        }
    }
}
