// Stand-in for the TopOn SDK's third-party banner view: a plain frame.
package com.anythink.basead.ui.thirdparty

import android.content.Context
import android.widget.FrameLayout

class ThirdPartyBannerATView(context: Context) : FrameLayout(context)
