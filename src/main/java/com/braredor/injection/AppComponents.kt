package com.braredor.injection

import android.content.Context
import com.braredor.di.AppComponent

/** The screen component (com.braredor.di.AppComponent) under the holder name the community list calls. */
object AppComponents {
    fun component(context: Context) = AppComponent.get(context)
}
