/*
 * Keeps the user's current bank account in memory and publishes it through a replaying flow. It
 * updates the account from the repository's get, post and delete flows, and calls the subclass's
 * writePreferences after every emission, loading ones included. setUser applies the account only
 * when a BankAccountExpand is passed, and flush clears it.
 */
package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import bankaccount.mapping.BankAccountRepository
import com.braredor.kmm.client.UserClient
import app.expand.BankAccountExpand
import app.expand.Expand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.model.BankAccount
import app.model.User
import app.fetch.DataResource.Companion.isLoading

abstract class UserBankAccountManager(
    bankAccountRepository: BankAccountRepository,
    private val preferences: DataStore<Preferences>,
): UserPreferencesStore {

    var bankAccountId: Int? = null
    var account: BankAccount? = null
        private set
    /**
     * A replay of 1 hands late collectors of accountFlow the latest value, which may be null after
     * a clear.
     */
    private val accountEvents = MutableSharedFlow<BankAccount?>(replay = 1)
    val accountFlow: Flow<BankAccount?> = accountEvents

    init {
        // A get result with null data leaves the account unchanged, because ?.run skips it, but
        // preferences are still written.
        bankAccountRepository
            .getFlow
            .onEach { resource ->
                (resource.data as BankAccount?)
                    ?.run(::updateAccount)
            }
            .onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)

        bankAccountRepository
            .postFlow
            .onEach { resource ->
                when {
                    // Skipping loading resources stops a pending post from touching the account.
                    resource.isLoading() -> Unit
                    else -> (resource.data as BankAccount?)
                        ?.run(::updateAccount)
                }
            }
            .onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)

        bankAccountRepository
            .deleteFlow
            .onEach { resource ->
                when {
                    // Any delete resource that is not loading clears the account, whatever its
                    // data holds.
                    resource.isLoading() -> Unit
                    else -> updateAccount(account = null)
                }
            }
            .onEach { preferences.edit { writePreferences(it) } }
            .launchIn(UserClient.scope)
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    private fun updateAccount(account: BankAccount?) {
        this.account = account
        bankAccountId = account?.id
        // account and bankAccountId change at once; the emit is launched so that this
        // non-suspending method can feed the flow.
        UserClient.scope.launch { accountEvents.emit(account) }
    }

    override fun setUser(user: User, expanded: List<Expand>?) {
        // With a null list, or no BankAccountExpand in it, the account is left as it was.
        expanded?.forEach {
            when (it) {
                is BankAccountExpand -> updateAccount(user.bankAccount)
            }
        }
    }

    override fun flush() {
        updateAccount(account = null)
    }
    override fun toString(): String {
        return "UserBankAccountManager(" +
                "bankAccountId=$bankAccountId" +
                ")"
    }
}
