package app.koin.builder

import org.koin.core.module.Module

/**
 * createdAtStart defaults to false and is passed to Module before the declaration block runs, so the
 * block runs on an object that already holds it.
 */
fun module(
    createdAtStart: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module = Module(createdAtStart).apply(moduleDeclaration)
