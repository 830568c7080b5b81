/*
 * Builds the display data for one community user row. createCommunityCommonData pairs an ImageUrl
 * with the resolved name. The ImageUrl is made from the remote token, the base URL and the
 * resolved image info. buildSubtitleText forms the subtitle from the user's role and count, and
 * the caller passes that result into createCommunityCommonData.
 */
package app.community.ui

import android.content.Context
import com.braredor.kmm.client.remote.RemoteUrls
import app.util.extensions.ChildImageResolver
import image.ImageUrl
import model.InfoRequest
import data.util.RoleChecks
import strings.StringIds

object CommunityCommonDataMapper {
    fun createCommunityCommonData(user: InfoRequest, subtitleText: String, requestConfig: RemoteUrls): CommunityCommonData {
        val imageUrl = ImageUrl(requestConfig.token, requestConfig.baseUrl, ChildImageResolver.resolveImageInfo(user))
        val titleText = ChildImageResolver.resolveName(user)
        return CommunityCommonData(imageUrl, titleText, subtitleText, user)
    }

    /**
     * The role part comes first, then the count part; e.g. a parent with a count of 3 gives the
     * parent string, the separator, then the plural string.
     */
    fun buildSubtitleText(context: Context, user: InfoRequest): String {
        // A missing or zero count gives no pelsavex part; one uses the singular string, any other
        // count the plural.
        val godparents = user.userFeed?.godparents?.totalCount?.let {
            if (it == 0) {
                null
            } else if (it == 1) {
                context.getString(StringIds.onePelsavex, it.toString())
            } else {
                context.getString(StringIds.godparentsCount, it.toString())
            }
        }

        // Parent is checked before babysitter, so a role matching both shows only the parent
        // string; a null role gives no role part.
        val role = if (user.role?.let { RoleChecks.isParent(it) } == true) {
            context.getString(StringIds.parentRole)
        } else if (user.role?.let { RoleChecks.isBabysitter(it) } == true) {
            context.getString(StringIds.babysitterRole)
        } else {
            null
        }

        // Missing parts are left out of the joined subtitle
        return listOfNotNull(role, godparents).joinToString(separator = context.getString(StringIds.subtitleSeparator))
    }
}
