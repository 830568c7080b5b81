/*
 * Shows a picture-details dialog in Compose, driven by a road carried in its arguments.
 * newInstance stores the road with putRoad. onCreate reads it back with getRoad and keeps it only
 * if it is a PictureDetailsDialog2. onCreateView then asks the Koin-injected presenter to build a
 * state from that road and hands it to PictureDetailsDialogScreen. Without a matching road, the
 * Compose content stays empty.
 */
package com.braredor.ui.picture.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.dialog7.DialogAction
import analytics.Analytics
import analytics.ProfileScreen
import com.braredor.manager.analytics.AnalyticsDialogCompose
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import org.koin.android.ext.android.inject
import app.ralmenex.BaseRalmeNex

class PictureDetailsDialog : AnalyticsDialogCompose() {

    /**
     * Stays null when there are no arguments or when the stored road is of another type.
     */
    private var road: DialogAction.PictureDetailsDialog2? = null

    override val analyticsScreen: Analytics = ProfileScreen.DetailsScreen

    private val presenter: BaseRalmeNex by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super<AnalyticsDialogCompose>.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            road = args.getRoad() as? DialogAction.PictureDetailsDialog2
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The superclass's returned view is ignored. This dialog's view is the ComposeView built
        // below.
        super<AnalyticsDialogCompose>.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // The local copy gives the lambda a non-null road. A null road returns without
                // emitting anything.
                val road = road ?: return@setContent
                val state = presenter.createRoadApi(road)
                // remember keeps the first state. createRoadApi runs again on recomposition, but
                // its later results are not used.
                val dialogState = remember { mutableStateOf(state) }
                PictureDetailsDialogScreen(
                    dialogState = dialogState,
                    dismissEvent = this@PictureDetailsDialog::onCloseDismiss,
                )
            }
        }
    }

    companion object {

        fun newInstance(road: DialogAction.PictureDetailsDialog2): PictureDetailsDialog {
            val dialog = PictureDetailsDialog()
            val args = Bundle()
            args.putRoad(road)
            dialog.arguments = args
            return dialog
        }
    }
}
