/*
 * Registers a factory that builds a new CharterPostViewModel per request, resolving its
 * repository, user managers and content, top bar and error factories by type.
 */
package charter

import com.braredor.kmm.feature.charter.post.CharterPostViewModel
import org.koin.dsl.module

object CharterPostModule {
    @JvmStatic
    fun createModule() = module {
        factory<CharterPostViewModel> {
            CharterPostViewModel(
                chartRepository = get(),
                userBasicManager = get(),
                userCharterManager = get(),
                contentFactory = get(),
                topbarFactory = get(),
                errorFactory = get()
            )
        }
    }
}
