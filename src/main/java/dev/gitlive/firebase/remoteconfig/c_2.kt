/*
 * Wraps one Firebase remote config value and exposes it only as a string.
 */
package dev.gitlive.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

class c_2(private val android: FirebaseRemoteConfigValue) {

    fun a(): String = android.asString()

}
