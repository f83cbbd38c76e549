// Stand-in for the ahzy permission library: checks, then asks the system through the activity result registry.
package com.ahzy.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionRequester {
    /**
     * Runs onGranted with the permissions and then block once all are granted, else onDenied with the refused ones.
     * The description is what the library's explaining dialog would say; the stand-in shows only the system request.
     */
    fun request(
        activity: ComponentActivity, permissions: List<String>, description: String,
        onDenied: (List<String>) -> Unit, onGranted: (List<String>) -> Unit, block: () -> Unit
    ) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            onGranted(permissions)
            return block()
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("ahzy_permission", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            if (denied.isEmpty()) {
                onGranted(permissions)
                block()
            } else {
                onDenied(denied)
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
