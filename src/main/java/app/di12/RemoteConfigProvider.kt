package app.di12

import com.braredor.kmm.client.remote.APIConfigRemote
import com.braredor.kmm.client.remote.FeatureConfig
import com.braredor.kmm.client.remote.ForceToUpdateConfig
import com.braredor.kmm.client.remote.HireConfig
import com.braredor.kmm.client.remote.PaymentConfigRemote
import com.braredor.kmm.client.remote.RemoteConfig
import com.braredor.kmm.client.remote.SDKKeyConfigRemote
import com.braredor.kmm.client.remote.URLSettingsConfigRemote
import com.braredor.kmm.client.remote.UploadConfigRemote
import org.koin.core.KoinApplication

/**
 * Every getter passes the class of its own return type plus two nulls, then casts the result to
 * that same type.
 */
class RemoteConfigProvider {

    /**
     * The cast throws ClassCastException right here if the returned object has another type;
     * nothing is caught, so the caller gets it.
     */
    fun getAPIConfig(koinApplication: KoinApplication): APIConfigRemote = koinApplication.koin.get<APIConfigRemote>(
        APIConfigRemote::class,
        null,
        null,
    ) as APIConfigRemote

    fun getFeatureConfig(koinApplication: KoinApplication): FeatureConfig = koinApplication.koin.get<FeatureConfig>(
        FeatureConfig::class,
        null,
        null,
    ) as FeatureConfig

    fun getForceToUpdateConfig(koinApplication: KoinApplication): ForceToUpdateConfig = koinApplication.koin.get<ForceToUpdateConfig>(
        ForceToUpdateConfig::class,
        null,
        null,
    ) as ForceToUpdateConfig

    fun getHireConfig(koinApplication: KoinApplication): HireConfig = koinApplication.koin.get<HireConfig>(
        HireConfig::class,
        null,
        null,
    ) as HireConfig

    fun getPaymentConfig(koinApplication: KoinApplication): PaymentConfigRemote = koinApplication.koin.get<PaymentConfigRemote>(
        PaymentConfigRemote::class,
        null,
        null,
    ) as PaymentConfigRemote

    fun getRemoteConfig(koinApplication: KoinApplication): RemoteConfig = koinApplication.koin.get<RemoteConfig>(
        RemoteConfig::class,
        null,
        null,
    ) as RemoteConfig

    fun getSDKKeyConfig(koinApplication: KoinApplication): SDKKeyConfigRemote = koinApplication.koin.get<SDKKeyConfigRemote>(
        SDKKeyConfigRemote::class,
        null,
        null,
    ) as SDKKeyConfigRemote

    fun getURLSettingsConfig(koinApplication: KoinApplication): URLSettingsConfigRemote = koinApplication.koin.get<URLSettingsConfigRemote>(
        URLSettingsConfigRemote::class,
        null,
        null,
    ) as URLSettingsConfigRemote

    fun getUploadConfig(koinApplication: KoinApplication): UploadConfigRemote = koinApplication.koin.get<UploadConfigRemote>(
        UploadConfigRemote::class,
        null,
        null,
    ) as UploadConfigRemote
}
