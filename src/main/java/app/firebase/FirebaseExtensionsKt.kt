/*
 * Extension on FirebaseScope that wraps the default FirebaseApp instance in a FirebaseAppHolder.
 */
package app.firebase

import com.google.firebase.FirebaseApp

fun FirebaseScope.wrapDefaultApp() = FirebaseAppHolder(FirebaseApp.getInstance())
