/*
 * Wraps the Android FirebaseRemoteConfig, turning its Task-based calls into suspending ones with
 * await and wrapping fetched values in c_2.
 */
package dev.gitlive.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder
import kotlinx.coroutines.tasks.await

class a_2(private val android: FirebaseRemoteConfig) {

    /**
     * Resolves to true when fetched values were activated.
     */
    suspend fun a(): Boolean = android.fetchAndActivate().await()

    fun b(key: String): c_2 = c_2(android.getValue(key))

    suspend fun c(pairs: Array<Pair<String, Any>>) {
        // toMap keeps the last value when a key appears more than once.
        android.setDefaultsAsync(pairs.toMap()).await()
    }

    suspend fun d(block: FirebaseRemoteConfigSettings.() -> Unit) {
        // The block edits a fresh settings object, so any field it leaves alone keeps its default
        // before being copied into the Android builder.
        val iosDummy = FirebaseRemoteConfigSettings()
        iosDummy.block()

        android.setConfigSettingsAsync(
            Builder()
                .setMinimumFetchIntervalInSeconds(iosDummy.minimumFetchIntervalInSeconds)
                .setFetchTimeoutInSeconds(iosDummy.fetchTimeoutInSeconds)
                .build()
        ).await()
    }

}
