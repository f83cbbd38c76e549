/*
 * Serves two unrelated callbacks and reads its two fields as different types for each. As a tab
 * configuration strategy, titleBeans is a list of titles and fragment supplies the context for
 * inflating each tab's view. As a future resolver, fragment is a session config builder: it tags
 * the session with the completer's hash and completes the future once a capture result carries
 * that tag.
 */
package androidx.camera.video

import android.view.LayoutInflater
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hflj.wallpapersfree.R
import com.hflj.wallpapersfree.data.bean.staticstate.TitleBean
import com.hflj.wallpapersfree.module.home.dongtai.DongTaiFragment

class DongTaiTabHandler(
    @JvmField val titleBeans: Any?,
    @JvmField val fragment: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes the title list directly, so the list needs at least as many items as
        // the mediator has tabs, or IndexOutOfBoundsException is thrown.
        tab.setText(((titleBeans as List<*>)[position] as TitleBean).name)
        // Inflating with a null root ignores the layout params of the XML root, and requireContext
        // throws IllegalStateException if the fragment is not attached.
        tab.setCustomView(LayoutInflater.from((fragment as DongTaiFragment).requireContext()).inflate(R.layout.tab_text, null))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        titleBeans as VideoCapture<*>?
        val tag = "VideoCapture.streamUpdate"
        val builder = fragment as SessionConfig.Builder
        // The completer's hash code is the tag value, so only capture results from requests that
        // carry this tag can match.
        builder.addTag(tag, completer.hashCode())
        // The callback stays on every repeating request, so it is checked on each result,
        // including those after completion.
        builder.addRepeatingCameraCaptureCallback(object : CameraCaptureCallback() {
            override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
                // The completer is set once; later results carrying the tag change nothing.
                if (cameraCaptureResult.tagBundle.getTag(tag) == completer.hashCode()) completer.set(null)
            }
        })
        // The tag string is returned as the resolver's debug label.
        return tag
    }
}
