/*
 * Wraps a CommonDeductFactory in an Android ViewModel acting as a DeductProvider. handleEvent
 * passes each input, with this view model as provider, to
 * DeductProvider.DeductFlowFactory.createDeductFlows.
 */
package com.braredor.feature.payment.common.deduct

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory
import com.braredor.kmm.feature.payment.common.deduct.DeductProvider

class DeductViewModel(private val deductFactory: CommonDeductFactory) : ViewModel(), DeductProvider {

    override fun getFormatter(): CommonDeductFactory = deductFactory

    fun handleEvent(input: DeductProvider.DeductInput) = DeductProvider.DeductFlowFactory.createDeductFlows(this@DeductViewModel, input)
}
