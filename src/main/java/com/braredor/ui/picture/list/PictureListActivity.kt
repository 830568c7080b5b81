/*
 * Shows a picture list for a DialogAction.PictureList road, which createIntent packs into a nested
 * Bundle and onCreate unpacks. onCreate passes the road to the view model and renders its topbar,
 * content and event flows in Compose, finishing when the screen asks.
 */
package com.braredor.ui.picture.list

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import com.braredor.kmm.feature.picture.list.PictureListViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.SurfaceLevel
import com.braredor.ui.util.getRoad
import com.braredor.ui.util.putRoad
import java.util.zip.DataFormatException
import app.dialog7.DialogAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class PictureListActivity : BaseActivity() {

    private val viewModel: PictureListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this extra, listener is left unchanged, so the cast below alone decides whether
        // the screen starts.
        intent?.getBundleExtra("bundle")?.let { bundle ->
            listener = bundle.getRoad()
        }

        // A road of any other type, or none, stops creation with an exception instead of showing
        // an empty list.
        val road = listener as? DialogAction.PictureList ?: throw DataFormatException(invalidDataMessage())

        viewModel.observeRoad(PictureListViewModel.RoadInput(road = road)).let { viewState ->
            setContent {
                AppTheme(surfaceLevel = SurfaceLevel.PANEL) {
                    // Each flow starts as null, so the screen must render before any value
                    // arrives.
                    PictureListScreen(
                        topbarState = viewState.topbarState.collectAsState(initial = null),
                        contentState = viewState.contentState.collectAsState(initial = null),
                        snackState = viewState.events.collectAsState(initial = null),
                        finishEvent = { finish() }
                    )
                }
            }
        }
    }

    companion object {
        private fun invalidDataMessage() = "PictureListActivity needs a DialogAction.PictureList road"

        fun createIntent(
            activity: FragmentActivity,
            road: DialogAction.PictureList
        ): Intent {
            return Intent(activity, PictureListActivity::class.java).apply {
                // onCreate reads this back through getBundleExtra under the same "bundle" key.
                val b = Bundle().apply {
                    putRoad(road)
                }
                putExtra("bundle", b)
            }
        }
    }
}
