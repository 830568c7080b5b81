/*
 * Keeps one dialog state, built once by the factory when the view model is created.
 * bindLogoutDialog wires a caller's ActionHolder so that running it launches a logout in the view
 * model's scope, and returns a read-only view of that state.
 */
package com.braredor.kmm.feature.profile.logout

import com.braredor.kmm.data.config.UserRepositoryConfig
import profile.logout.LogoutDialogFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import user.UserRepository
import viewmodel.ScopedViewModel

class LogoutViewModel(
    private val userRepository: UserRepository,
    factory: LogoutDialogFactory
) : ScopedViewModel() {
    private val state = MutableStateFlow(factory.createDialog())

    fun bindLogoutDialog(input: ActionHolder) : LogoutState {
        // Each bind replaces any earlier action on the holder; until a bind happens, runAction
        // does nothing.
        input.action = {
            scope.launch {
                userRepository.logout(UserRepositoryConfig.ActionLogout)
            }
        }

        // Exposes the same MutableStateFlow, typed only as StateFlow, so callers cannot set it.
        return object : LogoutState {
            override val state =
                this@LogoutViewModel.state
        }
    }

    interface LogoutState {
        val state: StateFlow<LogoutDialog>
    }

    class ActionHolder {
        /**
         * No-op default, so runAction is callable before binding.
         */
        var action: () -> Unit = {}

        fun runAction() {
            action()
        }
    }
}
