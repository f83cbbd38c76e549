/*
 * Handles a list click by passing the clicked QA entry to a fragment through a Navigator; the
 * companion adds separate static helpers for a lookup call, a stack trace string and string
 * building.
 */
package androidx.camera.core.processing

import android.view.View
import com.ahzy.base.util.Navigator
import com.ahzy.common.module.mine.vip.service.AhzyVipServiceQa
import com.ahzy.common.module.mine.vip.service.qa.AhzyVipServiceQaFragment
import com.anythink.core.common.c.t_2
import com.anythink.core.d.a_2
import com.anythink.core.d.b_2
import com.bytedance.msdk.ia.r_2
import listener.OnItemClickListener

// Opens the VIP service QA page for the clicked item.
class VipQaItemHandler : OnItemClickListener {
    override fun onItemClick(item: Any?, itemView: View, view: View) {
        val qa = item as AhzyVipServiceQa
        // The navigator is built from the clicked item view's context.
        val navigator = Navigator.from(itemView.context)
        // The entry is stored under this key before startFragment, so it is in place when the
        // fragment is started.
        navigator.put("ahzy_vip_service_qa", qa)
        Navigator.startFragment(navigator, AhzyVipServiceQaFragment::class.java)
    }

    companion object {
        @JvmStatic
        fun queryWithDefaultPlacement(source: b_2): a_2? {
            return source.b(t_2.b().p())
        }

        @JvmStatic
        fun formatCurrentStackTrace(): String? {
            return r_2.d(Thread.currentThread().stackTrace)
        }

        @JvmStatic
        fun concatWithInt(prefix: String, value: Int, suffix: String?): String {
            val builder = StringBuilder(prefix)
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendTwo(first: String?, second: String?): StringBuilder {
            val builder = StringBuilder()
            builder.append(first)
            builder.append(second)
            return builder
        }
    }
}
