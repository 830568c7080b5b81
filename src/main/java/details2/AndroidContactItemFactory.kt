/*
 * Supplies the contact button label from Android string resources to the shared contact item logic
 * in ContactItemFactory.
 */
package details2

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteFlags

class AndroidContactItemFactory(
    private val appContext: Context,
    featureConfig: RemoteFlags,
) : ContactItemFactory(featureConfig) {
    override fun getLabel(): String {
        return appContext.getString(ResourceIds.contactButtonLabel)
    }
}
