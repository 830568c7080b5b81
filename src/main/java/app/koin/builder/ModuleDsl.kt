package app.koin.builder

import pc0.a_2

/**
 * createdAtStart defaults to false and is passed to a_2 before the declaration block runs, so the
 * block runs on an object that already holds it.
 */
fun module(
    createdAtStart: Boolean = false,
    moduleDeclaration: a_2.() -> Unit
): a_2 = a_2(createdAtStart).apply(moduleDeclaration)
