/*
 * Turns a role and a children count into localized list-item texts from string resources, mapping
 * the role through RoleType.fromRole. The subtitle pairs a role phrase with a singular or plural
 * children phrase, joined by a separator resource.
 */
package app.community

import android.content.Context
import app.model.Role
import app.res3.ResourceIds
import app.account.RoleType
import com.braredor.kmm.client.remote.RemoteUrls

class AndroidCommunityListItemFactory(
  private val appContext: Context,
  apiConfig: RemoteUrls,
  debugMode: Boolean,
) : CommunityListItemFactory(apiConfig, debugMode) {

  override fun titleFor(role: Role?): String {
    val titleText = when (RoleType.fromRole(role)) {
      RoleType.Parent,
      RoleType.Unknown -> {
        appContext.getString(ResourceIds.communityItemTitle)
      }

      RoleType.Babysitter -> {
        appContext.getString(ResourceIds.communityItemTitleBabysitter)
      }
    }
    return titleText
  }

  override fun subtitleFor(
    count: Int?,
    role: Role?,
  ): String {
    // A null or zero count yields no children phrase; for example, 1 picks the singular resource
    // and 3 the plural, each given the count as text.
    val isEmpty = count == null || count == 0
    val childrenText = if (isEmpty) {
      null
    } else {
      if (count == null || count != 1) {
        appContext.getString(ResourceIds.childrenCountPlural, count.toString())
      } else {
        appContext.getString(ResourceIds.childrenCountSingular, count.toString())
      }
    }

    val sitterText: String? = when (RoleType.fromRole(role)) {
      RoleType.Parent -> {
        appContext.getString(ResourceIds.communitySubtitleParent)
      }

      RoleType.Babysitter -> {
        appContext.getString(ResourceIds.communitySubtitleBabysitter)
      }

      // An Unknown role adds no phrase, so Unknown with no children gives an empty subtitle.
      RoleType.Unknown -> {
        null
      }
    }

    val dot = appContext.getString(ResourceIds.subtitleSeparator)
    // Missing parts are skipped so the separator only joins present texts
    return listOfNotNull(sitterText, childrenText).joinToString(dot)
  }
}
