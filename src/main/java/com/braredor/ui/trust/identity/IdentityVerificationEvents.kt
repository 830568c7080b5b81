package com.braredor.ui.trust.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The actions a component of the identity-status page reports to the page. */
class IdentityVerificationEvents {
    internal val primary = MutableLiveData<Unit?>()
    internal val secondary = MutableLiveData<Unit?>()
    val primaryAction: LiveData<Unit?> get() = primary
    val secondaryAction: LiveData<Unit?> get() = secondary
}
