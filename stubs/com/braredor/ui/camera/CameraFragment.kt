// Stand-in for the in-app camera's capture page (androidx.camera drives a device camera, which
// can't run here): a "take picture" button writes a plain picture into the camera folder and opens
// the gallery on that folder, as the capture page does after a shot.
package com.braredor.ui.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.braredor.R
import java.io.File

class CameraFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply {
            text = getString(R.string.camera_take_picture)
            setOnClickListener { takePicture() }
        }

    private fun takePicture() {
        val directory = CameraActivity.cameraDir(requireContext())
        val file = File(directory, "IMG_${System.currentTimeMillis()}.jpg")
        val picture = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        findNavController().navigate(
            R.id.action_camera_to_gallery,
            GalleryFragmentArgs(directory.absolutePath).toBundle()
        )
    }
}
