// Stand-in for the ahzy TopOn callback holder: only its ad types.
package com.ahzy.topon

class TopOnGlobalCallBack {
    enum class AdType { INTERSTITIAL, REWARD }
}
