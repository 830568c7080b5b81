/*
 * Invoking an instance emits the code given at construction into the view model's codeErrorFlow.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import kotlinx.coroutines.CoroutineScope

class CodeEmitter (
    private val viewModel: PhoneVerifyViewModel,
    private val code: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.codeErrorFlow.emit(code)
    }
}
