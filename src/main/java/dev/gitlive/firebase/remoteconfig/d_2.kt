/*
 * Adds a FirebaseScope extension that returns a remote config wrapper for the holder's Android
 * app, with its Java class named d_2.
 */
@file:JvmName("d_2")

package dev.gitlive.firebase.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.firebase.FirebaseAppHolder
import app.firebase.FirebaseScope

fun FirebaseScope.a(app: FirebaseAppHolder): a_2 = a_2(FirebaseRemoteConfig.getInstance(app.android))
