package com.braredor.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.braredor.BSApplication
import app.di20.AppComponent as ApplicationComponent

/**
 * What the hand-written screen components read: the application's graph (appComponent) and the view
 * model factory that BSApplication's component shares (app.injection.AppComponent).
 */
class ScreenGraph private constructor(val app: ApplicationComponent, private val application: BSApplication) {

    val viewModelFactory: ViewModelProvider.Factory
        get() = application.viewModelComponent.viewModelFactory

    companion object {
        /** Throws ClassCastException unless the application is BSApplication (the manifest's). */
        fun of(context: Context): ScreenGraph {
            val application = context.applicationContext as BSApplication
            return ScreenGraph(application.appComponent, application)
        }
    }
}
