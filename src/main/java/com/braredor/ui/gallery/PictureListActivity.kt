/*
 * Shows a swipeable pager of pictures, started through newIntent with a bundle holding a picture
 * list, a start position and a total count. onCreate reads the bundle and picks one of three
 * paths. With no pictures and no positive count, it shows an error and finishes. With no pictures
 * but a positive count, it shows the loading layout and asks the view model to load, then waits
 * for the first non-empty list or an error. Otherwise it builds the pager at once. setupPager
 * hides the loading layout and opens the pager at startPosition.
 */
package com.braredor.ui.gallery

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.braredor.R
import com.braredor.base.R as RBase
import com.braredor.di.ComponentHolder
import com.braredor.di.injectPictureListActivity
import app.errors.ApiErrorMessages
import app.model.Picture
import com.braredor.ui.PictureViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.util.BundleUtils
import com.braredor.util.ListConverter
import com.braredor.util.delegate.ViewDelegates

import javax.inject.Inject

class PictureListActivity : BaseActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private var startPosition = 0
    /**
     * Stays -2 when the intent carries no bundle. Any value of zero or less sends an empty list to
     * the error path.
     */
    private var totalCount = -2

    private val viewModel: PictureViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(PictureViewModel::class.java)
    }

    private val rootLayout: ViewGroup by ViewDelegates.lazyView(lifecycleTracker) {
        findViewById<ViewGroup>(R.id.layout_root)!!
    }

    private val viewPager: ViewPager by ViewDelegates.lazyView(lifecycleTracker) {
        findViewById<ViewPager>(R.id.pager_picture)!!
    }

    private val loadingLayout: ViewGroup by ViewDelegates.lazyView(lifecycleTracker) {
        findViewById<ViewGroup>(RBase.id.layout_loading)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the factory is set before any lifecycle code
        // can read viewModel.
        ComponentHolder.component(this).injectPictureListActivity(this)
        super.onCreate(savedInstanceState)
        var pictures: List<Picture>? = null
        intent?.getBundleExtra("bundle")?.also { bundle ->
            val list = BundleUtils.getPictures(bundle)
            pictures = if (list != null) ListConverter.cast(list) else null
            // With no position in the bundle, startPosition keeps its default of 0.
            BundleUtils.getPosition(bundle)?.also {
                startPosition = it
            }

            // A bundle without a count gives -1.
            totalCount = BundleUtils.getTotalCount(bundle) ?: -1
        }

        setContentView(R.layout.activity_picture_list)

        val picturesFound = pictures ?: mutableListOf()
        // With an empty list, a count of 0 ends here with an error, while a count of 10 goes to
        // the loading branch below.
        if (picturesFound.isEmpty() && totalCount <= 0) {
            showErrorAndFinish(getString(RBase.string.problem_data_pictures_empty))
        }
        else if (picturesFound.isEmpty()) {
            viewModel.loadPictures(totalCount)
            loadingLayout.visibility = View.VISIBLE

            viewModel.pictures().observe(this, Observer {
                // Null or empty lists are skipped, so the loading layout stays visible until real
                // data arrives.
                if (it.isNullOrEmpty()) {
                    return@Observer
                }

                // Stops observing after the first non-empty list, so later updates do not rebuild
                // the pager.
                viewModel.pictures().removeObservers(this)
                // Animates the switch from the loading layout to the pager.
                TransitionManager.beginDelayedTransition(rootLayout)

                setupPager(it)
            })

            viewModel.errors().observe(this, Observer {
                if (it != null) {
                    // A null message is shown as an empty toast before finishing.
                    showErrorAndFinish(ApiErrorMessages.getMessage(it, this) ?: "")
                }
            })
        } else {
            setupPager(picturesFound)
        }
    }

    private fun showErrorAndFinish(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    private fun setupPager(pictures: List<Picture>) {
        loadingLayout.visibility = View.GONE
        viewPager.apply {
            // Keeps two pages on each side of the current one alive.
            this.offscreenPageLimit = 2
            setPageTransformer(false, PictureListPageTransformer(context))
            adapter = PicturePagerAdapter(supportFragmentManager, pictures)
            currentItem = startPosition
        }
    }

    companion object {
        fun newIntent(activity: FragmentActivity, pictures: ArrayList<Picture>, startPosition: Int, totalCount: Int): Intent {
            val intent = Intent(activity, PictureListActivity::class.java)
            val bundle = Bundle().apply {
                // Only pictures that are Parcelable are put in the bundle. Any others are dropped,
                // which can shift the meaning of startPosition.
                BundleUtils.putPictures(this, ListConverter.cast(pictures.filterIsInstance<Parcelable>()))
                BundleUtils.putPosition(this, startPosition)
                BundleUtils.putTotalCount(this, totalCount)
            }

            intent.putExtra("bundle", bundle)
            return intent
        }
    }
}
