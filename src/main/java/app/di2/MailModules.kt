/*
 * Registers Koin factories that build the phone-verify state mapper and the top bar data provider
 * from the Android Context, making a new instance on each request.
 */
package app.di2

import android.content.Context
import app.phoneverify.ContextTopbarDataProvider
import app.phoneverify.TopbarDataProvider
import app.phoneverify.ui.AndroidPhoneVerifyStateMapper
import app.phoneverify.ui.PhoneVerifyStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

fun mailModule(): Module = module {
    factory<PhoneVerifyStateMapper> { AndroidPhoneVerifyStateMapper(get<Context>()) }
    factory<TopbarDataProvider> { ContextTopbarDataProvider(get<Context>()) }
}
