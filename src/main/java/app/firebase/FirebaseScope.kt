package app.firebase

/**
 * The receiver of the Firebase entry points (wrapDefaultApp, the remote config lookup), as in
 * `FirebaseScope.wrapDefaultApp()`.
 */
object FirebaseScope
