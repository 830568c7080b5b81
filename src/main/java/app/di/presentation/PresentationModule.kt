package app.di.presentation

import avatar.ui.ApiAvatarNameFactory
import avatar.ui.AvatarNameFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import rating.ContextRatingMapper
import rating.UserRatingMapper
import app.ui.wording.ContextWordingFormatter
import app.ui.wording.DistanceWordingFormatter

fun createModule() = module {
    factory<AvatarNameFactory> {
        // The third argument resolves through the "isSSJ" qualifier, so an unqualified binding of
        // that type will not satisfy it.
        ApiAvatarNameFactory(get(), get(), get(named("isSSJ")))
    }
    factory<DistanceWordingFormatter> { ContextWordingFormatter(get(), get()) }
    factory<UserRatingMapper> { ContextRatingMapper(get(), get(), get()) }
}
