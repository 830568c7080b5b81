/*
 * Builds an image picker dialog whose outcome type travels through a "pick_type" integer argument.
 * newImagePickerInstance stores the outcome's code in a bundle. onCreate maps the integers 1 to 4
 * back to outcomes. analyticsScreen then picks a screen from that outcome, so it must not be read
 * before onCreate has set type.
 */
package com.braredor.ui.picker

import android.os.Bundle
import analytics.Analytics
import analytics.ChildScreen
import analytics.ProfileScreen
import analytics.TrustAnalytics
import app.navigation2.UriNavigator.Outcome as DocumentsOutcome
import res.LayoutIds

class ImagePickerFragment : PickerDialog() {

    override lateinit var type: DocumentsOutcome

    override val layoutResId: Int = LayoutIds.dialogImagePicker

    /**
     * Evaluated once on first read, and that result is kept. Reading it before onCreate assigns
     * the lateinit type throws.
     */
    override val analyticsScreen: Analytics by lazy {
        when (type) {
            DocumentsOutcome.GrantedOutcome -> ProfileScreen.ImagePickerScreen
            DocumentsOutcome.DismissedOutcome -> ProfileScreen.ImagePickerScreen
            DocumentsOutcome.DeniedOutcome -> ChildScreen.DialogImagePicker
            DocumentsOutcome.SkippedOutcome -> TrustAnalytics.TrustScanRectoScreen
            DocumentsOutcome.ShownOutcome -> TrustAnalytics.TrustScanVersoScreen
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // A missing bundle and a missing key both give 0. That code, like any other code outside 1
        // to 4, ends in the else branch as GrantedOutcome.
        val pickType: Int = arguments?.getInt("pick_type", 0) ?: 0
        // Unknown codes fall back to the default type
        type = when (pickType) {
            1 -> DocumentsOutcome.DismissedOutcome
            2 -> DocumentsOutcome.DeniedOutcome
            3 -> DocumentsOutcome.SkippedOutcome
            4 -> DocumentsOutcome.ShownOutcome
            else -> DocumentsOutcome.GrantedOutcome
        }
    }

    companion object {

        /** The form the camera router calls. */
        fun newInstance(type: DocumentsOutcome): ImagePickerFragment = newImagePickerInstance(type)

        /**
         * Only the outcome's integer code goes into the arguments, so onCreate must decode it
         * again each time the fragment is created.
         */
        fun newImagePickerInstance(type: DocumentsOutcome): ImagePickerFragment {
            val fragment = ImagePickerFragment()
            val args = Bundle()
            args.putInt("pick_type", type.code)
            fragment.arguments = args
            return fragment
        }
    }
}
