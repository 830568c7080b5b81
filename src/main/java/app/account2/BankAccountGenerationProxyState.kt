/*
 * Holds the data and request statuses for generating a bank account. isLoadingOrSucceeded is true
 * when either the post or the delete status is LOADING or SUCCESS, and false otherwise, including
 * null.
 */
package app.account2

import com.braredor.kmm.ui.UIStatus

data class BankAccountGenerationProxyState(
    val bankAccountId: Int?,
    val bankAccountLastFourDigits: String?,
    val userId: Int?,
    val currentAddressCountryCode: String?,
    val postBankAccountStatus: UIStatus?,
    val deleteBankAccountStatus: UIStatus?,
    val lastRepositoryError: String?,
) {

    fun isLoadingOrSucceeded(): Boolean = (deleteBankAccountStatus == UIStatus.LOADING || deleteBankAccountStatus == UIStatus.SUCCESS ||
            postBankAccountStatus == UIStatus.LOADING || postBankAccountStatus == UIStatus.SUCCESS)

}
