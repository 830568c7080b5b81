package com.braredor.di

import android.content.Context

/** The screen component (AppComponent) under the holder name the gallery screens call. */
object ComponentHolder {
    fun component(context: Context) = AppComponent.get(context)
    fun getComponent(context: Context) = AppComponent.get(context)
}
