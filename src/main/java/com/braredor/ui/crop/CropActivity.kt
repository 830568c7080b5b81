package com.braredor.ui.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import analytics.Analytics
import app.navigation.NavigationListener
import com.braredor.manager.analytics.AnalyticsActivity
import java.io.File

/**
 * Crops a picture to the window the options give (a 1:1 square for the profile pictures). Without
 * a source in CROP_IMAGE_EXTRA_BUNDLE it first lets the user pick an image. The cropped image is
 * written to the cache folder and its uri comes back under CROP_IMAGE_EXTRA_RESULT.
 */
class CropActivity : AnalyticsActivity() {

    /** The crop screen reports no screen view of its own. */
    override val analyticsScreen: Analytics? = null

    /** Told when the crop is done and the screen goes back. */
    lateinit var cropRepository: NavigationListener

    private lateinit var cropImageView: CropImageView

    private var pickedSource: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent?.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        val options = bundle?.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS") ?: CropImageOptions()
        cropImageView = CropImageView(this).apply { setOptions(options) }
        val doneButton = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener { finishWithCrop() }
        }
        setContentView(FrameLayout(this).apply {
            addView(cropImageView)
            addView(doneButton, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        })
        val source = bundle?.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
            ?: savedInstanceState?.getParcelable<Uri>("CROP_IMAGE_PICKED_SOURCE")
        if (source != null) {
            loadSource(source)
        } else if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        pickedSource?.let { outState.putParcelable("CROP_IMAGE_PICKED_SOURCE", it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_IMAGE_REQUEST) return
        val picked = data?.data
        if (resultCode != Activity.RESULT_OK || picked == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else {
            loadSource(picked)
        }
    }

    private fun loadSource(source: Uri) {
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        pickedSource = source
        cropImageView.setImageBitmap(bitmap)
    }

    private fun finishWithCrop() {
        val cropped = cropImageView.getCroppedImage() ?: return
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra(CropResultParser.EXTRA_RESULT, Uri.fromFile(file)))
        if (::cropRepository.isInitialized) cropRepository.onNavigate(this)
        finish()
    }

    companion object {
        private const val PICK_IMAGE_REQUEST = 200
    }
}
