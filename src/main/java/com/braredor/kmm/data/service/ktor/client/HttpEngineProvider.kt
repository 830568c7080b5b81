/*
 * Builds the OkHttp engine for the Ktor client, adding a Stetho interceptor only when isStaging is
 * true.
 */
@file:JvmName("HttpEngineProvider")

package com.braredor.kmm.data.service.ktor.client

import com.facebook.stetho.okhttp3.StethoInterceptor
import io.ktor.client.engine.okhttp.OkHttp

fun createEngine(isStaging: Boolean) = OkHttp.create {
    if (isStaging) {
        addInterceptor(StethoInterceptor())
    }
}
