package app.di19

import android.content.Context
import app.info.ContextInfoStateFactory
import app.info.InfoStateFactory
import org.koin.core.module.Module

object AppModules {

    // Builds a new Koin module on every call.
    fun module(): Module = org.koin.dsl.module {

        factory<InfoStateFactory> { ContextInfoStateFactory(get<Context>()) }
    }

}
