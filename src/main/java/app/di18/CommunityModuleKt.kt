/*
 * Builds a Koin Module whose declarations come from the shared community definition instance.
 */
package app.di18

import org.koin.core.module.Module
import org.koin.dsl.module

fun createModule(): Module = module(moduleDeclaration = CommunityModuleDefinition.instance)
