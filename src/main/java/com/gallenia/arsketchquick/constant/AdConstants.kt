/*
 * Gathers ad-related string constants in one place. The nested AdId object holds the ad placement
 * id values. The top-level constants name the per-screen interstitial slots, one native slot and
 * two on/off switch keys.
 */
package com.gallenia.arsketchquick.constant

object AdConstants {

    //广告id
    object AdId {
        const val fullInter = ""
        const val reward = "YOUR_REWARD_PLACEMENT_ID"
        const val splash = "YOUR_SPLASH_PLACEMENT_ID"
        const val inter ="YOUR_INTER_PLACEMENT_ID"
        const val native_ = "YOUR_NATIVE_PLACEMENT_ID"
    }

    //各个页面的插屏广告位id
    const val interAdMain = "inter_ad_main"
    /**
     * Each of these slot names is distinct, so every screen gets its own interstitial slot name.
     */
    const val interAdWallpaper = "inter_ad_wallpaper"
    const val interAdDraw = "inter_ad_draw"
    const val interAdPreview = "inter_ad_preview"
    const val interAdPhoto = "inter_ad_photo"
    const val interAdHistory = "inter_ad_history"
    const val interAdHomeTab = "inter_ad_home_tab"

    //原生广告位id
    const val nativeAdMine = "native_ad_mine"

    // 控制**画图**插屏广告开关
    const val adUseDraw = "ad_use_draw"

    //开关
    const val switchLead = "switch_lead"
}
