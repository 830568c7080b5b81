/*
 * Displays one image page for the gallery pager. newInstance stores the file's absolute path under
 * "file_name". onCreateView returns a bare ImageView, and onViewCreated has Glide load the file
 * into that view. When the path is absent, Glide loads the placeholder drawable instead.
 */
package com.braredor.ui.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import java.io.File
import cameraresources.CameraDrawables

class PhotoFragment : Fragment() {
    companion object {
        fun newInstance(image: File) = PhotoFragment().apply {
            arguments = Bundle().apply { putString("file_name", image.absolutePath) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the view stays empty.
        val param = arguments ?: return
        Glide.with(view)
            .load(param.getString("file_name")?.let { File(it) } ?: CameraDrawables.placeholder_image)
            .into(view as ImageView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ImageView = ImageView(context)

}
