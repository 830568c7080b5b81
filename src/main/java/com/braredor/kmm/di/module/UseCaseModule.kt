/*
 * Wraps the DataModuleDefinitions declarations in a Koin module whose definitions are not created
 * at startup.
 */
package com.braredor.kmm.di.module

import org.koin.core.module.Module
import org.koin.dsl.module

object UseCaseModule {

    /**
     * Lets Java callers use UseCaseModule.createModule() without going through INSTANCE.
     */
    @JvmStatic
    fun createModule(): Module {
        return module(createdAtStart = false, moduleDeclaration = DataModuleDefinitions)
    }
}
