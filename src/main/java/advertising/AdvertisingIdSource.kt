package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

/**
 * The device's advertising id, read through Play services' advertising id client.
 */
object AdvertisingIdSource {

    /** True when Play services, the provider of the id, is installed and usable. */
    fun isAvailable(context: Context): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** The lookup blocks, so it runs on its own thread; get() waits for it and rethrows its failure. */
    fun fetch(context: Context): Future<AdvertisingIdClient.Info> =
        FutureTask { AdvertisingIdClient.getAdvertisingIdInfo(context) }.also { Thread(it).start() }
}
