/*
 * Fills the header title and button text from string resources, reading them again on each access.
 */
package scan.ui

import android.content.Context
import com.braredor.kmm.client.remote.RemoteUrls
import resources.StringIds

class ScanHeaderStrings(
    private val appContext: Context,
    apiConfig: RemoteUrls,
) : ScanHeaderFactory(apiConfig = apiConfig) {

    override val subtitle: String
        get() = appContext.getString(StringIds.scanHeaderButton)

    override val title: String
        get() = appContext.getString(StringIds.scanHeaderTitle)

}
