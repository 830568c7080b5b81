/*
 * Builds a new Koin module on each call, filled by ReviewListModuleBlock.defineModule.
 */
@file:JvmName("ReviewListModule")

package app.di16

import org.koin.dsl.module

fun reviewModule() = module(moduleDeclaration = ReviewListModuleBlock::defineModule)
