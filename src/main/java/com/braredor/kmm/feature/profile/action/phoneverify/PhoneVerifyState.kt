package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.ui.Display

sealed class PhoneVerifyState {

    data class Phone(
        val phoneHeaderText: String,
        val phoneCountryValueText: String,
        val phoneCountryHintText: String,
        var phoneNumberValueText: String,
        val phoneNumberHintText: String,
        val phoneNextButtonDisplay: Display,
        val phoneNextButtonText: String,
        val isPhoneNextButtonLoading: Boolean,
        val phoneErrorText: String?,
        val phoneErrorDisplay: Display
    ) : PhoneVerifyState()

    data class Code(
        val codeDisplay: Display,
        val codeHeaderText: String,
        var codeValueText: String,
        val codeTimeoutDisplay: Display,
        val codeTimeoutText: String,
        val isCodeTimeoutLoading: Boolean,
        val codeResendButtonDisplay: Display,
        val codeResendButtonText: String,
        val isCodeResendButtonLoading: Boolean,
        val codeErrorText: String?,
        val codeErrorDisplay: Display
    ) : PhoneVerifyState()
}
