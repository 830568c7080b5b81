package com.braredor.kmm.client.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.expand.CreditCardExpand
import app.expand.Expand
import app.fetch.DataResource
import app.fetch.DataResource.Companion.isLoading
import app.model.CreditCard
import model.InfoRequest
import com.braredor.kmm.client.UserClient
import creditcard.repository.CreditCardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each repository stream is collected in UserClient.scope from construction on, for as long as
 * that scope stays active.
 */
abstract class UserCreditCardManager(
    creditCardRepository: CreditCardRepository,
    private val preferences: DataStore<Preferences>,
) : UserPreferencesStore {

    var creditCard: CreditCard? = null
        private set
    abstract fun creditCardFlow(): Flow<Int?>
    var creditCardId: Int? = null

    /** The card in memory as setCard leaves it: it can change while the stored id stays (a cached user read before the card). */
    private val cardChanges = MutableStateFlow<CreditCard?>(null)
    val cardFlow: Flow<CreditCard?> = cardChanges

    init {
        creditCardRepository
            .cardFlow
            //Keep the card in memory
            .onEach { resource: DataResource ->
                val card = resource.data as CreditCard? ?: return@onEach
                setCard(card)
            }
            //save card to disk
            .onEach {
                // This runs for every emission, even those skipped above, because return@onEach
                // still passes the element on. The current in-memory card is written to disk after
                // setCard.
                preferences.edit { preferences ->
                    writePreferences(preferences)
                }
            }
            .launchIn(UserClient.scope)

        // Pending results are skipped. A result without data also leaves the stored card as it is,
        // so only deleteFlow clears it.
        merge(
            creditCardRepository.updateFlow,
            creditCardRepository.createFlow,
        )
            //Keep the card in memory
            .onEach { resource: DataResource ->
                if (resource.isLoading()) return@onEach

                val card = resource.data as CreditCard? ?: return@onEach
                setCard(card)
            }
            //save card to disk
            .onEach {
                preferences.edit { preferences ->
                    writePreferences(preferences)
                }
            }
            .launchIn(UserClient.scope)

        creditCardRepository
            .deleteFlow
            //Clear the card from memory
            .onEach { resource: DataResource ->
                if (resource.isLoading()) return@onEach
                // Any non-pending removal clears the card, whichever card it names.
                setCard(null)
            }
            //save card to disk
            .onEach {
                preferences.edit { preferences ->
                    writePreferences(preferences)
                }
            }
            .launchIn(UserClient.scope)
    }

    override fun setUser(user: InfoRequest, expands: List<Expand>?) {
        // A null expands list changes nothing. CreditCardExpand copies user.creditCard, even when
        // it is null.
        expands?.forEach { expand ->
            when (expand) {
                is CreditCardExpand -> setCard(user.creditCard)
                else -> {
                }
            }
        }
    }

    private val cardRepository = creditCardRepository

    /** Fetches the user's card again; the card flow above keeps the result. Without a card, nothing. */
    fun refreshCreditCard() {
        val userId = creditCard?.userId ?: return
        UserClient.scope.launch { cardRepository.fetchCard(com.braredor.kmm.data.config.CardConfig.BillingEvent(userId)) }
    }

    private fun setCard(card: CreditCard?) {
        this@UserCreditCardManager.creditCard = card
        this@UserCreditCardManager.creditCardId = card?.id
        cardChanges.value = card
    }

    abstract override suspend fun writePreferences(preferences: MutablePreferences)

    /**
     * This clears memory only; nothing is written to preferences here.
     */
    override fun flush() {
        setCard(null)
    }

    override fun toString(): String {
        return "UserCreditCardManager(creditCardId=$creditCardId)"
    }
}
