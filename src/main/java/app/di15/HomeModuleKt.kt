/*
 * Wraps CommunityModuleDefinition in a new Koin module on each call.
 */
package app.di15

import org.koin.core.module.Module
import org.koin.dsl.module

fun homeModule(): Module {
    return module(moduleDeclaration = CommunityModuleDefinition)
}
