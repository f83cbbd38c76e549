// Stand-in for the ahzy VIP service's QA page: shows the question and answer handed over under "ahzy_vip_service_qa".
package com.ahzy.common.module.mine.vip.service.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ahzy.common.module.mine.vip.service.AhzyVipServiceQa

class AhzyVipServiceQaFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val qa = requireArguments().getSerializable("ahzy_vip_service_qa") as AhzyVipServiceQa
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = qa.question })
            addView(TextView(context).apply { text = qa.answer })
        }
    }
}
