// Stand-in for the status bar helper library.
package statusbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarUtil {
    /** Content is laid out behind a transparent status bar. */
    fun setTranslucent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons, for a light page. */
    fun setLightMode(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
