package app.firebase

import com.google.firebase.FirebaseApp

/**
 * The given FirebaseApp is kept and exposed as app unchanged.
 */
class FirebaseAppHolder(android: FirebaseApp) {
    val app: FirebaseApp = android
}
