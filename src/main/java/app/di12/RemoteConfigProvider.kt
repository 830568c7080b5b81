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
import jc0.b_2

/**
 * Every getter passes the class of its own return type plus two nulls, then casts the result to
 * that same type.
 */
class RemoteConfigProvider {

    /**
     * The cast throws ClassCastException right here if the returned object has another type;
     * nothing is caught, so the caller gets it.
     */
    fun getAPIConfig(koinApplication: b_2): APIConfigRemote = koinApplication.b().f().d().e(
        APIConfigRemote::class,
        null,
        null,
    ) as APIConfigRemote

    fun getFeatureConfig(koinApplication: b_2): FeatureConfig = koinApplication.b().f().d().e(
        FeatureConfig::class,
        null,
        null,
    ) as FeatureConfig

    fun getForceToUpdateConfig(koinApplication: b_2): ForceToUpdateConfig = koinApplication.b().f().d().e(
        ForceToUpdateConfig::class,
        null,
        null,
    ) as ForceToUpdateConfig

    fun getHireConfig(koinApplication: b_2): HireConfig = koinApplication.b().f().d().e(
        HireConfig::class,
        null,
        null,
    ) as HireConfig

    fun getPaymentConfig(koinApplication: b_2): PaymentConfigRemote = koinApplication.b().f().d().e(
        PaymentConfigRemote::class,
        null,
        null,
    ) as PaymentConfigRemote

    fun getRemoteConfig(koinApplication: b_2): RemoteConfig = koinApplication.b().f().d().e(
        RemoteConfig::class,
        null,
        null,
    ) as RemoteConfig

    fun getSDKKeyConfig(koinApplication: b_2): SDKKeyConfigRemote = koinApplication.b().f().d().e(
        SDKKeyConfigRemote::class,
        null,
        null,
    ) as SDKKeyConfigRemote

    fun getURLSettingsConfig(koinApplication: b_2): URLSettingsConfigRemote = koinApplication.b().f().d().e(
        URLSettingsConfigRemote::class,
        null,
        null,
    ) as URLSettingsConfigRemote

    fun getUploadConfig(koinApplication: b_2): UploadConfigRemote = koinApplication.b().f().d().e(
        UploadConfigRemote::class,
        null,
        null,
    ) as UploadConfigRemote
}
