/*
 * Supplies the text that BadgeDetailsMapper needs, reading it from Android string resources
 * through a Context. All badge assembly stays in the base class. This class only gives it the
 * wording and passes up the BadgeMapper it receives.
 */
package app.trust.badge2

import android.content.Context
import app.badge.BadgeMapper
import app.res3.R

/**
 * badgeItemFactory is not kept here. It goes straight to the base constructor, which uses it to
 * build every sub-item.
 */
class AndroidBadgeDetailsMapper (
    private val appContext: Context,
    badgeItemFactory : BadgeMapper
) : BadgeDetailsMapper(badgeItemFactory){
    /**
     * All twelve strings are read again on each call and nothing is cached. The base calls this
     * once per createDetails, so each badge built reads the resources afresh. Each resource ID
     * fills exactly one Wording field.
     */
    override fun getWording() = Wording(
        chartTitleText = appContext.getString(R.string.init_braredor_accelerateur_body_4),
        chartDescriptionText = appContext.getString(R.string.about_trust_badge_description_billable),
        contactTitleText = appContext.getString(R.string.init_braredor_geolocalisation_status),
        contactDescriptionText = appContext.getString(R.string.about_trust_badge_description_color_secured),
        goldTitleText = appContext.getString(R.string.expandable_list_certification_title),
        goldDescriptionText = appContext.getString(R.string.about_trust_badge_description_certification),
        profileTitleText = appContext.getString(R.string.init_braredor_profile_status),
        profileDescriptionText = appContext.getString(R.string.about_trust_badge_description_authentication),
        rescueTitleText = appContext.getString(R.string.babysitter_rescuer_title),
        rescueDescriptionText =  appContext.getString(R.string.babysitter_rescuer_description),
        updateTitleText = appContext.getString(R.string.expandable_list_updating_title),
        updateDescriptionText = appContext.getString(R.string.expandable_list_updating_description)
    )
}
