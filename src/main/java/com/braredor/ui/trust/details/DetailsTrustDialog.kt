/*
 * Shows the details of one trust badge from a badge type and four resource ids passed as fragment
 * arguments. newInstance packs them into a Bundle, onCreate reads them back into nullable fields,
 * and onViewCreated binds them to the icon, title and subtitle views provided by the base dialog.
 * The badge string also selects the analytics tracker, so the tracker depends on onCreate having
 * already run.
 */
package com.braredor.ui.trust.details

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.braredor.resources.LayoutIds
import com.braredor.manager.analytics.event.AnalyticsEvents
import com.braredor.manager.analytics.event.AnalyticsTracker
import com.braredor.ui.util.setCopy
import com.braredor.ui.widget.TransparentDialogFragment

class DetailsTrustDialog : TransparentDialogFragment() {

    private val layoutRes = LayoutIds.dialog_trust_details

    // Analytics event matching the displayed badge, null for an unknown badge
    private val badgeModel by lazy {
        when (badge) {
            BADGE_TYPE_COMPLETED_PROFILE -> AnalyticsEvents.CompletedProfileEvent()
            BADGE_TYPE_CHART -> AnalyticsEvents.ChartEvent()
            BADGE_TYPE_BADGE_FORMATION -> AnalyticsEvents.BadgeFormationEvent()
            BADGE_TYPE_CONTACT_VERIFIED -> AnalyticsEvents.ContactVerifiedEvent()
            BADGE_TYPE_GOLDEN_BABYSITTER -> AnalyticsEvents.GoldenBabysitterEvent()
            else -> null
        }
    }

    /**
     * Readable by callers but set only from the arguments in onCreate.
     */
    var badge: String? = null
        private set
    private var drawableRes: Int? = null
    private var titleRes: Int? = null
    private var subtitlePaRes: Int? = null
    private var subtitleBsRes: Int? = null

    override val layoutResId: Int get() {
        return layoutRes
    }

    override fun getAnalyticsTracker(): AnalyticsTracker? = badgeModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every field stays null and the view falls back to resource id 0.
        arguments?.let {
            badge = it.getString(ARG_TRUST_DETAILS_BADGE)
            // Bundle.getInt returns 0 for a missing key, so after this point these ids are 0
            // rather than null.
            drawableRes = it.getInt(ARG_TRUST_DETAILS_DRAWABLE)
            titleRes = it.getInt(ARG_TRUST_DETAILS_TITLE)
            subtitlePaRes = it.getInt(ARG_TRUST_DETAILS_SUBTITLE_PA)
            subtitleBsRes = it.getInt(ARG_TRUST_DETAILS_SUBTITLE_BS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon view is assumed to exist, while the title and subtitle views may be absent and
        // are then skipped.
        getIconView().setImageResource(drawableRes ?: 0)
        getTitleView()?.setText(titleRes ?: 0)
        // Both subtitle ids are handed to setCopy together, with 0 for either one that is unset.
        getSubtitleView()?.setCopy(subtitlePaRes ?: 0, subtitleBsRes ?: 0)
    }

    companion object {

        const val BADGE_TYPE_COMPLETED_PROFILE = "completed_profile"
        const val BADGE_TYPE_CHART = "chart"
        const val BADGE_TYPE_BADGE_FORMATION = "badge_formation"
        const val BADGE_TYPE_CONTACT_VERIFIED = "contact_verified"
        const val BADGE_TYPE_GOLDEN_BABYSITTER = "golden_babysitter"

        private const val ARG_TRUST_DETAILS_BADGE = "trust_details_badge"
        private const val ARG_TRUST_DETAILS_DRAWABLE = "trust_details_res_drawable"
        private const val ARG_TRUST_DETAILS_TITLE = "trust_details_res_title"
        private const val ARG_TRUST_DETAILS_SUBTITLE_PA = "trust_details_res_subtitle_pa"
        private const val ARG_TRUST_DETAILS_SUBTITLE_BS = "trust_details_res_subtitle_bs"

        /**
         * The badge type should be one of the BADGE_TYPE constants; any other string shows the
         * dialog but gives no tracker.
         */
        fun newInstance(
            badgeType: String,
            @DrawableRes drawableRes: Int,
            @StringRes titleRes: Int,
            @StringRes subtitlePaRes: Int,
            @StringRes subtitleBsRes: Int,
        ) = DetailsTrustDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TRUST_DETAILS_BADGE, badgeType)
                putInt(ARG_TRUST_DETAILS_DRAWABLE, drawableRes)
                putInt(ARG_TRUST_DETAILS_TITLE, titleRes)
                putInt(ARG_TRUST_DETAILS_SUBTITLE_PA, subtitlePaRes)
                putInt(ARG_TRUST_DETAILS_SUBTITLE_BS, subtitleBsRes)
            }
        }
    }
}
