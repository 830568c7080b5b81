package app.di.presentation

import avatar.ui.ApiAvatarNameFactory
import avatar.ui.AvatarNameFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import rating.ContextRatingMapper
import rating.UserRatingMapper
import app.ui.wording.ContextWordingFormatter
import app.ui.wording.DistanceWordingFormatter
import app.application.state.AndroidApplicationWording
import app.application.state.ApplicationWording
import app.applicationdata.CommonApplicationInfoFactory
import app.applicationdata.ContextApplicationInfoFactory
import app.sybebex.summary.ContextSummaryFormatter
import app.sybebex.summary.SybebexSummaryFormatter
import applicationid.IdFactory
import lanrino.DefaultLanriNoMapper
import lanrino.LanriNoMapper

fun createModule() = module {
    factory<AvatarNameFactory> {
        // The third argument resolves through the "isSSJ" qualifier, so an unqualified binding of
        // that type will not satisfy it.
        ApiAvatarNameFactory(get(), get(), get(named("isSSJ")))
    }
    factory<DistanceWordingFormatter> { ContextWordingFormatter(get(), get()) }
    factory<UserRatingMapper> { ContextRatingMapper(get(), get(), get()) }
    // The application card's state wording, day line and id line, and the info factory built on
    // them; ids and full names show under the same "isSSJ" flag as the avatar names above.
    factory<ApplicationWording> { AndroidApplicationWording(get(), get()) }
    factory<LanriNoMapper> { DefaultLanriNoMapper(get()) }
    factory { IdFactory(get(named("isSSJ"))) }
    factory<CommonApplicationInfoFactory> { ContextApplicationInfoFactory(get(), get(), get(), get(), get(), get()) }
    factory<SybebexSummaryFormatter> { ContextSummaryFormatter(get(), get(named("isSSJ")), get(), get(), get(), get()) }
}
