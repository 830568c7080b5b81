/*
 * Invoking an instance emits the given count into the view model's countryChangeFlow.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

class CountEmitter (
    private val viewModel: PhoneVerifyViewModel
) {
    suspend operator fun invoke(count: Int) {
        viewModel.countryChangeFlow.emit(count)
    }
}
