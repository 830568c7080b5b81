/*
 * Pulls each remote-configuration section out of a given Koin application by its class, with one
 * getter per type. Each lookup passes no qualifier and no parameters, so it returns whatever that
 * application's definition for the type yields.
 */
package app.di12

import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.kmm.client.remote.RemoteInfo
import com.braredor.kmm.client.remote.RemoteMarker
import com.braredor.kmm.client.remote.RemoteCounter
import com.braredor.kmm.client.remote.RemoteConfig
import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.client.remote.RemoteLinks
import com.braredor.kmm.client.remote.RemoteTag
import org.koin.core.KoinApplication

/**
 * Neither the class nor its getters are open, so a subclass cannot replace a single lookup.
 */
class RemoteConfigProvider {

    /**
     * The type argument already fixes the return type, and the trailing cast names it again. A
     * missing definition makes Koin throw rather than return null.
     */
    fun getAPIConfig(koinApplication: KoinApplication): RemoteUrls = koinApplication.koin.get<RemoteUrls>(
        RemoteUrls::class,
        null,
        null,
    ) as RemoteUrls

    fun getFeatureConfig(koinApplication: KoinApplication): RemoteFlags = koinApplication.koin.get<RemoteFlags>(
        RemoteFlags::class,
        null,
        null,
    ) as RemoteFlags

    fun getForceToUpdateConfig(koinApplication: KoinApplication): RemoteInfo = koinApplication.koin.get<RemoteInfo>(
        RemoteInfo::class,
        null,
        null,
    ) as RemoteInfo

    fun getHireConfig(koinApplication: KoinApplication): RemoteMarker = koinApplication.koin.get<RemoteMarker>(
        RemoteMarker::class,
        null,
        null,
    ) as RemoteMarker

    fun getPaymentConfig(koinApplication: KoinApplication): RemoteCounter = koinApplication.koin.get<RemoteCounter>(
        RemoteCounter::class,
        null,
        null,
    ) as RemoteCounter

    /**
     * This is the RemoteConfig type that ManagerProvider.provideManager and
     * UpdaterProvider.provideUpdater take as a parameter.
     */
    fun getRemoteConfig(koinApplication: KoinApplication): RemoteConfig = koinApplication.koin.get<RemoteConfig>(
        RemoteConfig::class,
        null,
        null,
    ) as RemoteConfig

    /**
     * The returned type picks the definition, not the getter's name: this SDK-key getter asks Koin
     * for RemoteVersion.
     */
    fun getSDKKeyConfig(koinApplication: KoinApplication): RemoteVersion = koinApplication.koin.get<RemoteVersion>(
        RemoteVersion::class,
        null,
        null,
    ) as RemoteVersion

    fun getURLSettingsConfig(koinApplication: KoinApplication): RemoteLinks = koinApplication.koin.get<RemoteLinks>(
        RemoteLinks::class,
        null,
        null,
    ) as RemoteLinks

    fun getUploadConfig(koinApplication: KoinApplication): RemoteTag = koinApplication.koin.get<RemoteTag>(
        RemoteTag::class,
        null,
        null,
    ) as RemoteTag
}
