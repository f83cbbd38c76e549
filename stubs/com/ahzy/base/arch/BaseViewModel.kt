// Stand-in for the ahzy base library's page view model.
package com.ahzy.base.arch

import android.os.Bundle
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /** Receives the page's intent extras once the page is created. */
    open fun onCreate(arguments: Bundle?) {}
}
