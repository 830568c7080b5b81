package app.community2

import android.content.Context
import app.res3.ResourceIds

class CommunityHomeItemHeaderStrings(
    private val appContext: Context
): CommunityNetworkFactory()
{
    /**
     * Getters reload each string on every access, following the current resources.
     */
    override val communityKey: String
        get() = appContext.getString(ResourceIds.communityKeyText)

    override val networkKey: String
        get() = appContext.getString(ResourceIds.networkKeyText)

}
