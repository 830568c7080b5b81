package com.braredor.di

import android.content.Context

/** The screen component (AppComponent) under the holder name some screens call. */
object Injector {
    fun get(context: Context) = AppComponent.get(context)
    fun from(context: Context) = AppComponent.get(context)
    fun component(context: Context) = AppComponent.get(context)
    fun getComponent(context: Context) = AppComponent.get(context)
}
