/*
 * Registers KycPostViewModel as a Koin factory, so every injection creates a new instance.
 */
package app.di6

import com.braredor.kmm.feature.kyc.post.KycPostViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ViewModelModule {
    fun getModule(): Module =
        module {
            // Each get() resolves by the constructor parameter's type; all seven must be defined
            // in the Koin graph.
            factory {
                KycPostViewModel(
                    kycRepository = get(),
                    userRepository = get(),
                    userBasicManager = get(),
                    userKycManager = get(),
                    contentFactory = get(),
                    topbarFactory = get(),
                    errorFactory = get(),
                )
            }
        }
}
