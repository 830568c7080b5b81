// Stand-in for Firebase App Check (not served on Maven Central), an app-integrity service that can't be had
// here: it keeps the provider factory that the app installs. Only the members the app calls.
package com.google.firebase.appcheck

class FirebaseAppCheck private constructor() {
    var providerFactory: AppCheckProviderFactory? = null
        private set

    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory) {
        providerFactory = factory
    }

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance
    }
}

interface AppCheckProviderFactory
