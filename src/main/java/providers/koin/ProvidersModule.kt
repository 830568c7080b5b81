/*
 * Builds a new Koin module on each call, filled by ProvidersModuleBlock.defineModule.
 */
@file:JvmName("ProvidersModule")

package providers.koin

import org.koin.dsl.module

fun providersModule() = module(moduleDeclaration = ProvidersModuleBlock::defineModule)
