/*
 * Holds the user's KYC record in memory, republishes each change on a one-slot replaying shared
 * flow and has subclasses persist state through writePreferences. Updates come from the
 * repository's KYC flow, collected in UserClient.scope from construction, and from setUser when a
 * KycExpand was requested; flush resets it to null.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.Expand
import app.expand.KycExpand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.model.Kyc
import app.model.User
import kyc.KycRepository
import com.braredor.kmm.client.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class UserKycManager(
    kycRepository: KycRepository,
    private val preferencesStore: DataStore<Preferences>
): UserPreferencesStore {

    //<editor-fold desc="Kyc">
    private var _kyc: Kyc? = null
    var kycId: Int? = null
    val kyc: Kyc? get() = _kyc
    private val kycFlow = MutableSharedFlow<Kyc?>(1)
    val kycFlowView: Flow<Kyc?> = kycFlow
    //</editor-fold>

    private fun setKyc(value: Kyc?) {
        _kyc = value
        kycId = value?.id
        UserClient.scope.launch { kycFlow.emit(value) }
    }

    init {
        kycRepository.kycFlow()
            .onEach {
                // Loading resources are skipped before any update, but the write below still runs
                // for them, since return@onEach ends only this lambda.
                if (it.isLoading()) return@onEach
                val kyc = it.data as Kyc? ?: return@onEach
                this.setKyc(kyc)
            }
            .onEach {
                preferencesStore.edit { writePreferences(it) }
            }
            .launchIn(UserClient.scope)
    }

    override fun setUser(user: User, expands: List<Expand>?) {
        expands?.forEach { expand ->
            when (expand) {
                is KycExpand -> this.setKyc(user.kyc)
            }
        }
    }

    override fun flush() {
        setKyc(null)
    }

    abstract override suspend fun writePreferences(prefs: MutablePreferences)

    override fun toString(): String {
        return "UserKycManager(kycId=$kycId)"
    }
}
