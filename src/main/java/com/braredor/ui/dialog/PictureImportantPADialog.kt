/*
 * Shows a Compose dialog built from a CameraPromptBuilder prompt and reports whether an avatar is
 * selected. create stores a DialogAction road in the arguments, and onCreate parses it back.
 * onCreateView then renders PictureImportantPADialogScreen with the prompt held as Compose state.
 * When the screen fires its dismiss event, the dialog posts road.isAvatarSelected under
 * "important_picture_pa" and closes.
 */
package com.braredor.ui.dialog

import analytics.Analytics
import analytics.ProfileScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.manager.analytics.AnalyticsDialogCompose
import org.koin.android.ext.android.inject
import app.camera.prompt.CameraPromptBuilder as CameraPrompt
import app.dialog7.DialogAction as Road

class PictureImportantPADialog : AnalyticsDialogCompose() {

    companion object {
        fun create(road: Road.PictureImportantPADialog2): PictureImportantPADialog {
            val dialog = PictureImportantPADialog()
            val bundle = Bundle()
            bundle.putParcelable("picture_important_pa_road", road)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Stays null until onCreate runs, and also stays null if the arguments lack the
     * "picture_important_pa_road" key.
     */
    private var road: Road.PictureImportantPADialog2? = null

    override val analyticsScreen: Analytics = ProfileScreen.ImportantPicturePaScreen

    // build the presenter from DI
    private val presenter: CameraPrompt by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            road = it.getParcelable("picture_important_pa_road")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is built in code rather than inflated, so the whole dialog content comes from
        // the setContent block.
        return ComposeView(requireContext()).apply {
            setContent {
                // Without a road, the composition returns early: the dialog shows an empty
                // ComposeView and never posts a result.
                val currentRoad = road ?: return@setContent
                // create the dialog data from presenter
                val prompt = presenter.buildPrompt()
                // buildPrompt runs on every recomposition, but remember keeps only the first
                // prompt as state, so later results are discarded.
                val dialogData = remember { mutableStateOf(prompt) }
                // render the dialog
                PictureImportantPADialogScreen(
                    dialogState = dialogData,
                    dismissEvent = {
                        val bundle = bundleOf(
                            "is_avatar_selected" to currentRoad.isAvatarSelected
                        )
                        setFragmentResult("important_picture_pa", bundle)
                        closeWithDismiss()
                    }
                )
            }
        }
    }
}
