/*
 * Builds a Koin module with one real instance, an Android remote-config client given the
 * production flag, and resolves each narrower remote interface to it.
 */
package com.braredor.kmm.client.remote

import org.koin.core.module.Module
import org.koin.dsl.module

// Every remote interface is bound to the same RemoteConfigClient singleton.
fun remoteModule(
    isProd: Boolean,
): Module = module {
    single<RemoteUrls>() { get<RemoteConfigClient>() }
    single<RemoteInfo>() { get<RemoteConfigClient>() }
    single<RemoteFlags>() { get<RemoteConfigClient>() }
    single<RemoteMarker>() { get<RemoteConfigClient>() }
    single<RemoteCounter>() { get<RemoteConfigClient>() }
    single<RemoteVersion>() { get<RemoteConfigClient>() }
    single<RemoteTag>() { get<RemoteConfigClient>() }
    single<RemoteLinks>() { get<RemoteConfigClient>() }
    // Declaration order does not matter, because Koin singles are created lazily, so the lookups
    // above run only when first requested.
    single<RemoteConfigClient> {
        AndroidRemoteConfig(isProd)
    }
}
