/*
 * Supplies the community and network key strings to CommunityNetworkFactory by reading them from
 * app resources through the given Context.
 */
package app.community2

import android.content.Context
import app.res3.ResourceIds

class CommunityHomeItemHeaderStrings(
    private val appContext: Context
): CommunityNetworkFactory()
{
    override fun getCommunityKey(): String = appContext.getString(ResourceIds.communityKeyText)

    override fun getNetworkKey(): String = appContext.getString(ResourceIds.networkKeyText)

}
