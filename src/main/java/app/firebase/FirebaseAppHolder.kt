package app.firebase

import com.google.firebase.FirebaseApp

/**
 * The given FirebaseApp is kept and exposed as app unchanged.
 */
class FirebaseAppHolder(android: FirebaseApp) {
    val app: FirebaseApp = android

    // The name the remote config entry point reads
    val android: FirebaseApp get() = app
}
