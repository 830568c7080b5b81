/*
 * Builds a new Koin module on each call, filled by BriviLioBlock.defineModule.
 */
@file:JvmName("BriviLio")

package brivilio

import org.koin.dsl.module

fun briviLio() = module(moduleDeclaration = BriviLioBlock::defineModule)
