package com.braredor.viewmodel.trust

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.model.Kyc
import com.braredor.R
import com.braredor.kmm.client.user.UserKycManager
import kotlinx.coroutines.flow.onStart
import org.koin.core.context.GlobalContext

/**
 * The identity-status page of the user's KYC: its state (none, pending, refused, verified), and
 * whether the verification holds the name, the birthday and the address.
 */
class IdentityVerificationViewModel(kycManager: UserKycManager) : ViewModel() {

    enum class Status { NONEXISTENT, PENDING, ERROR, VALID }

    data class Header(val title: Int, val subtitle: Int)
    data class Item(val title: Int, val subtitle: Int, val isVerified: Boolean)
    /** text null: the verification needs no action. */
    data class Button(val text: Int?)

    private val kyc: LiveData<Kyc?> = kycManager.kycFlowView.onStart { emit(kycManager.kyc) }.asLiveData()
    private val status: LiveData<Status> = kyc.map(::statusOf)

    val illu: LiveData<Int> = status.map {
        if (it == Status.VALID) R.drawable.avd_trust_bullet_perfect else R.drawable.avd_trust_bullet_middle
    }
    val header: LiveData<Header> = status.map {
        when (it) {
            Status.NONEXISTENT -> Header(R.string.kyc_verify_title_nonexistent, R.string.kyc_verify_subtitle_nonexistent)
            Status.PENDING -> Header(R.string.kyc_verify_title_pending, R.string.kyc_verify_subtitle_pending)
            Status.ERROR -> Header(R.string.kyc_verify_title_error, R.string.kyc_verify_subtitle_error)
            Status.VALID -> Header(R.string.kyc_verify_title_valid, R.string.kyc_verify_subtitle_valid)
        }
    }
    val identity: LiveData<Item> = kyc.map { Item(R.string.kyc_name_title, R.string.kyc_name_subtitle, it?.firstName != null && it.lastName != null) }
    val birthday: LiveData<Item> = kyc.map { Item(R.string.kyc_birthday_title, R.string.kyc_birthday_subtitle, it?.birthday != null) }
    val address: LiveData<Item> = kyc.map { Item(R.string.kyc_address_title, R.string.kyc_address_subtitle, it?.address != null) }
    val button: LiveData<Button> = status.map {
        when (it) {
            Status.NONEXISTENT -> Button(R.string.kyc_verify_button_nonexistent)
            Status.PENDING -> Button(R.string.kyc_verify_button_pending)
            Status.ERROR -> Button(R.string.kyc_verify_button_error)
            Status.VALID -> Button(null)
        }
    }

    private fun statusOf(kyc: Kyc?): Status = when {
        kyc == null -> Status.NONEXISTENT
        !kyc.errors.isNullOrEmpty() -> Status.ERROR
        kyc.status == "verified" -> Status.VALID
        kyc.status == "pending" || kyc.isKycStarted == true -> Status.PENDING
        else -> Status.NONEXISTENT
    }

    /** Builds the model from the application's graph. */
    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(IdentityVerificationViewModel(GlobalContext.get().get()))!!
    }
}
