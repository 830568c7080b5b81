/*
 * Shows one picture as a page of the gallery pager. newInstance stores the picture's url and its
 * position in the arguments bundle, and onCreate injects dependencies and reads both values back.
 * onViewCreated loads the url into the image view and gives that view a transition name built from
 * the position. A null url leaves the image view empty.
 */
package com.braredor.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.braredor.R
import com.braredor.di.ComponentHolder
import com.braredor.di.injectPictureFragment
import com.braredor.manager.request.RequestConfig
import app.model.Picture
import com.braredor.ui.util.ViewUtils
import com.braredor.util.delegate.ViewDelegates
import com.braredor.util.image.ImageLoader

import javax.inject.Inject

class PictureFragment : Fragment() {

    @Inject
    lateinit var imageLoader: RequestConfig

    private var url: String? = null

    private var position: Int = 0

    /**
     * Shared with the lazy view lookup below and reset in onCreateView after each new inflation.
     */
    private val lifecycleHolder = ViewDelegates.newTracker()

    private val pictureImageView: ImageView? by ViewDelegates.lazyView(lifecycleHolder) {
        ViewUtils.findView(
            this@PictureFragment,
            R.id.image_user
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment has no context at this point.
        ComponentHolder.component(context!!).injectPictureFragment(this)
        val args = arguments
        // Without arguments, url stays null and position stays 0, so onViewCreated loads nothing.
        if (args != null) {
            this.url = args.getString("url")
            this.position = args.getInt("position")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_list_picture, container, false)
        lifecycleHolder.reset()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url?.also { url ->
            pictureImageView?.apply {
                // The name depends only on the position, so another view given the same name can
                // be matched to this one in a shared-element transition.
                transitionName = transitionNameFor(position)
                ImageLoader.loadInto(context, url, imageView = this)
            }
        }
    }

    companion object {
        fun newInstance(picture: Picture, position: Int): PictureFragment {
            return PictureFragment().apply {
                arguments = Bundle().apply {
                    // The keys "url" and "position" must match the ones read in onCreate.
                    putString("url", picture.url)
                    putInt("position", position)
                }
            }
        }

        fun transitionNameFor(position: Int): String {
            // Position 3 gives "picture_3".
            return "picture_$position"
        }
    }
}
