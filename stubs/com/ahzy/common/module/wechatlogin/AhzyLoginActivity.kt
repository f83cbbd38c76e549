// Stand-in for the ahzy WeChat sign-in page: no sign-in service runs here, so every sign-in is cancelled.
package com.ahzy.common.module.wechatlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.impl.utils.futures.LoginResultHandler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AhzyLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Add to the activity's lifecycle before it is created; launch() then signs in and runs one of the callbacks. */
    class LoginResultLauncherLifecycleObserver(private val activity: ComponentActivity) : DefaultLifecycleObserver {
        var onSuccess: (() -> Unit)? = null
        var onCancel: (() -> Unit)? = null
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(owner: LifecycleOwner) {
            launcher = activity.activityResultRegistry.register(
                "ahzy_login", owner, ActivityResultContracts.StartActivityForResult(), LoginResultHandler(this)
            )
        }

        fun launch(onSuccess: () -> Unit, onCancel: () -> Unit) {
            this.onSuccess = onSuccess
            this.onCancel = onCancel
            launcher.launch(Intent(activity, AhzyLoginActivity::class.java))
        }
    }
}
