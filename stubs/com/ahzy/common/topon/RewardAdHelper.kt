// Stand-in for the ahzy TopOn reward ad helper: no ad SDK runs here.
package com.ahzy.common.topon

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ahzy.common.util.AdOptionUtil

object RewardAdHelper {
    interface Listener {
        fun onReward()
        fun onAdClose()
    }

    /** With the option key switched off the reward comes at once; else a plain ad "plays", rewards and closes. */
    fun show(activity: Activity, placementId: String, optionKey: String, scenario: String?, listener: Listener) {
        if (!AdOptionUtil.isEnabled(optionKey)) return listener.onReward()
        Log.d("RewardAdHelper", "reward ad $placementId ${scenario.orEmpty()} on ${activity.localClassName}")
        Handler(Looper.getMainLooper()).post {
            listener.onReward()
            listener.onAdClose()
        }
    }
}
