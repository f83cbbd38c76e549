/*
 * One object serves two callbacks and reads owner as a different type in each. As a future
 * resolver, it treats owner as a future whose outcome feeds the completer; as an activity result
 * callback, it treats owner as a login lifecycle observer whose success and cancel callbacks the
 * result drives. Each path casts owner, so only the role that matches its type may be used.
 */
package androidx.camera.core.impl.utils.futures

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import com.google.common.util.concurrent.ListenableFuture

class LoginResultHandler(
    @JvmField val owner: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, ActivityResultCallback<ActivityResult> {
    /**
     * Futures.propagate hands the owner future's outcome, whether value, failure or cancellation,
     * to the completer.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return Futures.propagate(owner as ListenableFuture<Any?>, completer)
    }

    override fun onActivityResult(result: ActivityResult) {
        val launcherLifecycleObserver = owner as AhzyLoginActivity.LoginResultLauncherLifecycleObserver
        // Any result code other than RESULT_OK, including RESULT_CANCELED, goes to onCancel.
        if (result.resultCode == Activity.RESULT_OK) {
            launcherLifecycleObserver.onSuccess?.invoke()
        } else {
            launcherLifecycleObserver.onCancel?.invoke()
        }
        // Both callbacks are cleared after the call, so each pair fires at most once; callbacks
        // assigned from inside the invoked one are cleared too.
        launcherLifecycleObserver.onSuccess = null
        launcherLifecycleObserver.onCancel = null
    }
}
