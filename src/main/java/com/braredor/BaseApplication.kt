package com.braredor

/** The application class under the name that the components and screens cast to. */
typealias BaseApplication = BraredorApp
