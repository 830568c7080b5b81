/*
 * Binds KycPostBuilder and TextProvider to Android implementations as Koin factories, so each
 * request builds a new instance; every get() fails at runtime if the graph lacks a match.
 */
package app.di6

import app.text.ResourceTextProvider
import app.text.TextProvider
import com.braredor.kmm.feature.kyc.post.content.AndroidKycPostContent
import com.braredor.kmm.feature.kyc.post.content.KycPostBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

object PostContentModule {
    fun getModule(): Module = module {
        factory<KycPostBuilder> {
            AndroidKycPostContent(
                appContext = get(),
                dateFactory = get(),
            )
        }
        factory<TextProvider> {
            ResourceTextProvider(appContext = get())
        }
    }
}
