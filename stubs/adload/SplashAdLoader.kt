// Stand-in for the splash ad preloader: no ad SDK runs here, so preloading only logs the placement.
package adload

import android.content.Context
import android.util.Log

object SplashAdLoader {
    fun preload(context: Context, placementId: String) {
        Log.d("SplashAdLoader", "preload $placementId for ${context.packageName}")
    }
}
