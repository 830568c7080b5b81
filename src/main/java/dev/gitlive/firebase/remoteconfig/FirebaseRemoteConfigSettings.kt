/*
 * Remote config settings in seconds, defaulting to a 60-second fetch timeout and a 12-hour minimum
 * fetch interval.
 */
package dev.gitlive.firebase.remoteconfig

data class FirebaseRemoteConfigSettings (
    var fetchTimeoutInSeconds: Long = 60,
    var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60
)
