/*
 * Supplies ViewModel creation extras from the given producer when present, otherwise the host
 * activity's defaults, so the fragment must be attached then.
 */
package com.braredor.ui.subscription.post

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLambdaA(private val extrasProducer: (() -> CreationExtras)?,
private val fragment: Fragment) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras    }
}
