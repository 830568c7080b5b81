/*
 * Gives the picture item factory its count label from Android string resources, while the base
 * class builds the items from the remote URLs.
 */
package app.details.picture

import android.content.Context
import app.res3.ResourceIds
import com.braredor.kmm.client.remote.RemoteUrls

class AndroidPictureItemFactory(
    private val appContext: Context,
    apiConfig: RemoteUrls,
) : PictureItemFactory(apiConfig) {

    override fun buildCountText(count: Int): String {
        return appContext.getString(
            ResourceIds.detailsPictureMoreCount,
            count.toString(),
        )
    }

}
