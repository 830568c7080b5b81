package com.braredor

/**
 * The name older callers use for the app's Application class.
 */
typealias BaseApplication = BraredorApp
