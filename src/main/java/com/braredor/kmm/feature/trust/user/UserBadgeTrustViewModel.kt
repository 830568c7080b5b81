/*
 * Builds the trust dialog state for the user tied to the road last passed to observeRoad.
 * Selecting a road fetches that user and her badges. Badge trust then arrives from the trust
 * manager, from user responses fetched with the expected expand, or from badge results, and it is
 * kept only when its userId matches the selected road. Each kept value, or null, becomes a
 * TrustDialog built with the current user and goes into one shared MutableStateFlow, which every
 * returned holder exposes.
 */
package com.braredor.kmm.feature.trust.user

import app.badge.repository.BadgeRepository
import app.dialog7.DialogAction
import app.expand.FrontSourceExpand
import model.ActivityAttributes
import app.model.BadgeTrust
import app.model.User
import app.trust.badge.TrustUserBuilder
import app.user.UserRepository2
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.data.config.UserRepositoryConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import viewmodel.ScopedViewModel

internal class UserBadgeTrustViewModel (
    private val badgeRepository : BadgeRepository,
    userRepository : UserRepository2,
    private val userBadgeTrustManager: UserBadgeTrustManager,
    private val userRoleManager : UserRoleManager,
    private val factory : TrustUserBuilder,
) : ScopedViewModel() {

    interface TrustStateHolder{
        val state : StateFlow<TrustDialog>
    }
    class RoadInput(val road : DialogAction.TrustUserDialogTag)

    /**
     * Seeded from the manager's current badgeTrust, but the init pipeline replaces it right away,
     * because trustFlow starts with null.
     */
    private val stateFlow = MutableStateFlow(createTrustState(
        userBadgeTrustManager.badgeTrust,
        userRoleManager.currentUser
    ))

    // the road whose user's trust is shown
    private val selectedRoadFlow = MutableStateFlow<DialogAction.TrustUserDialogTag?>(null)

    /**
     * The same expand is both requested in fetchId and required on user responses in
     * trustUserFlow.
     */
    private val configProvider : FrontSourceExpand = UserRepositoryConfig.expandConfig

    init
    {
        val badgeFlow = badgeRepository.resultFlow().mapNotNull {
            it.data as BadgeTrust?
        }

        val userFlow = merge( userRepository.meFlow, userRepository.idFlow, userRepository.putFlow )

        val trustUserFlow = userFlow.mapNotNull { userState ->
            // we enforce here that we have the good expand fetched
            when {
                // User responses without this expand are dropped rather than mapped to null, so a
                // partial user payload never clears the shown trust.
                userState.expand?.contains(configProvider) == true -> {
                    (userState.data as User?)?.badgeTrust
                }
                else -> null
            }
        }

        // combine waits for both sides and then re-pairs the latest road with the latest trust
        // from any of the three sources.
        val trustFlow = selectedRoadFlow.combine( merge(
                userBadgeTrustManager.badgeTrustUpdates,
                trustUserFlow,
                badgeFlow
            ),
        ) { input, trust ->
            when {
                input == null || trust == null -> null
                // A trust for another user yields null, so it clears the display. For example,
                // road user 5 with trust of user 7 gives a state built from null trust.
                trust.userId != input.userId -> null
                else -> {
                    trust
                }
            }
        }.distinctUntilChanged().onStart {
            // start without trust info until the one of the selected user is known
            emit(null)
        }


        // currentUser is read at each emission, so a role change alone does not rebuild the state.
        trustFlow.map {
            createTrustState(it, userRoleManager.currentUser)
        }.distinctUntilChanged().onEach { state ->
            stateFlow.emit(state)
        }.launchIn(scope)

        selectedRoadFlow.mapNotNull { it?.userId }.onEach { userId ->
            // fetch asynchonously in case it's not loaded
            userRepository.fetchId(UserRepositoryConfig.GetUserIdParam( userId, configProvider ) )
            // her badges: configProvider asks for none, badgeFlow reads them from this fetch
            badgeRepository.fetch(BadgeRepositoryConfig.GetParam(userId))
        }.launchIn(scope)
    }

    private fun createTrustState(
        badgeTrust : BadgeTrust?,
        user : ActivityAttributes?,
    ) : TrustDialog
    {
        return factory.buildTrustUser(
            badgeTrust = badgeTrust,
            role = user
        )
    }

    /**
     * Every holder shares one stateFlow, so earlier holders also switch to the new road. Until the
     * launched emit runs, they still show the previous state.
     */
    fun observeRoad(input : RoadInput) : TrustStateHolder
    {
        // emit the new road
        scope.launch {
            selectedRoadFlow.emit(input.road)
        }
        return object : TrustStateHolder {
            override val state = stateFlow
        }
    }
}
