/*
 * Exposes the given Context through Koin as one shared singleton binding.
 */
package com.braredor.kmm.di.module

import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.module

fun createAppModule(appContext: Context): Module =
    module {
        single<Context> { appContext }
    }
