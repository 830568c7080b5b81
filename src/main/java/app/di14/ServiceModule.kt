/*
 * Wraps serviceModuleDefinition into a Koin module that supplies the factories and mappers bound
 * there.
 */
package app.di14

import org.koin.core.module.Module
import org.koin.dsl.module

fun createServiceModule(): Module = module(
    moduleDeclaration = serviceModuleDefinition
)
