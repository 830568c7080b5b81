/*
 * Handles a completed SMS verification by choosing one of two use cases based on the country code.
 * A missing or non-positive value logs in with the verification token. A positive value is sent,
 * together with that token, as a phone verification request.
 */
package com.braredor.kmm.feature.profile.action.phoneverify

import com.braredor.kmm.client.sms.SMSClient
import com.braredor.kmm.data.config.UserRepositoryConfig
import com.braredor.kmm.usecase.UserStateUseCase
import com.braredor.kmm.usecase.UserStateUseCase2

class VerifyResultHandler (
    private val userLogActionUseCase: UserStateUseCase,
    private val userPhoneVerifyActionUseCase: UserStateUseCase2,
) {
    suspend operator fun invoke(
        result: SMSClient.SmsResult.VerificationCompleted,
        countryCode: Int?
    ) {
        // A null country code becomes 0 and so takes the login branch: null or -1 logs in, while
        // 44 is passed on as the userId.
        val countCode = countryCode ?: 0
        when {
            // Without a positive count the verified token is used to log in
            countCode <= 0 -> {
                userLogActionUseCase.handleAction(
                    params = UserRepositoryConfig.ActionAuthWithFirebaseParams(
                        firebase = result.token,
                        facebook = null,
                        isVerified = true,
                        tag = -2
                    )
                )
            }
            else -> {
                userPhoneVerifyActionUseCase.load(
                    params = UserRepositoryConfig.ActionPhoneVerifyParams(
                        userId = countCode,
                        token = result.token,
                    )
                )
            }
        }
    }
}
