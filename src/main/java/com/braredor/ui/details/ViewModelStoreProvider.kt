/*
 * Returns the given activity's ViewModelStore each time this lambda is invoked.
 */
package com.braredor.ui.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
