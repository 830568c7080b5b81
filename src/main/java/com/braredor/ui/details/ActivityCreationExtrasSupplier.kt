/*
 * Resolves creation extras again on each call: a non-null result from the optional producer wins,
 * otherwise the activity's defaultViewModelCreationExtras is returned.
 */
package com.braredor.ui.details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasInput = extrasProducer?.invoke()
        if (extrasInput != null) {
            return extrasInput
        }
        return activity.defaultViewModelCreationExtras
    }
}
