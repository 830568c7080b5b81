/*
 * Registers PhoneVerifyAction as a Koin view model whose nine constructor arguments are all
 * resolved from the container with get(). Each one must therefore be bound in a loaded module, or
 * resolution fails when the view model is created.
 */
package app.di2

import com.braredor.kmm.feature.profile.action.phoneverify.PhoneVerifyAction
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun phoneVerifyModule(): Module =
    module {
        viewModel {
            PhoneVerifyAction(
                userRepository = get(),
                userBasicManager = get(),
                deviceSettingManager = get(),
                phoneClient = get(),
                userProvider = get(),
                userStateUseCase = get(),
                topbarDataProvider = get(),
                messageProvider = get(),
                phoneVerifyStateMapper = get()
            )
        }
    }
