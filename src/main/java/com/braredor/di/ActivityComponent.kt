package com.braredor.di

/**
 * Fills the activities that inject themselves through BSApplication.activityInjector(); their
 * inject forms stand beside it (ApplicationListActivityInjection.kt, DebugActivityInjection.kt).
 */
class ActivityComponent(internal val graph: ScreenGraph)
