/*
 * Supplies ViewModel creation extras, preferring the given producer and falling back to the
 * activity's defaults when there is no producer or it returns null.
 */
package com.braredor.ui.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val activityCreationExtras = extrasProducer?.invoke()
        if (activityCreationExtras != null) {
            return activityCreationExtras
        }

        return activity.defaultViewModelCreationExtras
    }
}
