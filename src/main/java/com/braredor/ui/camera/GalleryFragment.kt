/*
 * Shows the media files from a directory named by navigation arguments in a swipeable pager. The
 * user can close the gallery, return the current file to the calling activity as a result, or
 * remove a file. onCreate lists and sorts the supported files into mediaList. The pager adapter,
 * the select handler and onPictureSelected all share that list. onViewCreated then wires the pager
 * and the buttons, and it needs mediaList to be set first. onPictureSelected deletes the file at a
 * position, keeps the pager in step, and navigates up once the list is empty.
 */
package com.braredor.ui.camera

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.viewpager.widget.ViewPager
import cameraresources.CameraIds
import cameraresources.CameraLayouts
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class GalleryFragment : BBSGalleryFragment() {

    /**
     * Hands the fragment's arguments to NavArgsLazy. It throws when they are null, so navArgs can
     * only be read after the fragment has arguments.
     */
    private class NavArgsProvider(
        private val thisNavArgs: Fragment
    ) : () -> Bundle {
        override fun invoke(): Bundle {
            return thisNavArgs.arguments
                ?: throw IllegalStateException("Fragment ${thisNavArgs} has null arguments")
        }
    }

    private val navArgsLazy = NavArgsLazy(GalleryFragmentArgs::class, NavArgsProvider(this))
    private val navArgs: GalleryFragmentArgs get() = navArgsLazy.value

    /**
     * Sorted supported files backing every page. Position i in the pager is mediaList[i].
     */
    private lateinit var mediaList: MutableList<File>

    private fun isSupportedMedia(it: File): Boolean {
        // Locale.ROOT keeps the uppercasing independent of the device language. For example,
        // "photo.jpg" is checked as "JPG".
        return it.extension.uppercase(Locale.ROOT) in ReviewSection.supportedExtensions()
    }


    override fun onPictureSelected(position: Int) {
        lifecycleScope.launch {
            // The launched block may run before onCreate has filled the list, so an unset list or
            // an out-of-range position is ignored.
            if (!::mediaList.isInitialized) return@launch
            val it = mediaList.getOrNull(position) ?: return@launch
            it.delete()
            val view = view ?: return@launch
            // Let the media scanner pick up the deleted file
            MediaScannerConnection.scanFile(
                view.context, arrayOf(it.absolutePath), null, null
            )

            // Notify our view pager
            val vw = view.findViewById<ViewPager>(CameraIds.media_pager)
            // The entry is removed before the pager is notified. getCount then already reports the
            // new size, and POSITION_NONE makes every page rebuild against the shortened list.
            mediaList.removeAt(position)
            vw.adapter?.notifyDataSetChanged()
            // If all items have been deleted, navigate back
            if (mediaList.isEmpty()) {
                val activity = requireActivity()
                androidx.navigation.Navigation.findNavController(activity, CameraIds.nav_host_container).navigateUp()

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep this fragment instance across configuration changes
        setRetainInstance(true)
        // listFiles returns null for a missing or unreadable directory, and the next line turns
        // that into an empty list.
        val mediaFiles = File(navArgs.mediaDirectory).listFiles { it: File -> isSupportedMedia(it) }
        // File sorts by pathname, so the pages follow file name order within the directory.
        mediaList = mediaFiles?.sorted()?.toMutableList() ?: mutableListOf()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(CameraLayouts.fragment_gallery, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no files there is nothing to select or delete, so both buttons are disabled.
        if (mediaList.isEmpty()) {
            view.findViewById<ImageButton>(CameraIds.delete_button).isEnabled = false
            view.findViewById<ImageButton>(CameraIds.select_button).isEnabled = false
        }
        val vw = view.findViewById<ViewPager>(CameraIds.media_pager).apply {
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = MediaPagerAdapter(childFragmentManager)
        }
        // Cutout adjustment only runs on API level 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            view.findViewById<View>(CameraIds.cutout_safe_area).adjustForDisplayCutout()
        }


        // Close gallery
        view.findViewById<ImageButton>(CameraIds.back_button).setOnClickListener {
            androidx.navigation.Navigation.findNavController(requireActivity(), CameraIds.nav_host_container).navigateUp()
        }

        // Return the selected item to the caller
        view.findViewById<ImageButton>(CameraIds.select_button).setOnClickListener {
            // getOrNull makes a press on an empty pager do nothing.
            mediaList.getOrNull(vw.currentItem)?.let { mediaFile ->

                // Create the result intent
                val extension =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(mediaFile.extension)
                val filePath = mediaFile.absolutePath
                val intent = Intent().apply {
                    type = extension
                }

                // The path travels inside a nested bundle stored under "bundle", not as a
                // top-level extra.
                intent.putExtra("bundle", Bundle().apply {
                    putString("extra_camera_file_path", filePath.toString())
                })
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }

        view.findViewById<ImageButton>(CameraIds.delete_button).setOnClickListener {
            // The current page index is passed on, and onPictureSelected uses it with the same
            // meaning.
            this.showPicture(vw.currentItem)
        }
    }

    inner class MediaPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(i: Int): Fragment = PhotoFragment.newInstance(mediaList[i])
        override fun getCount(): Int = mediaList.size
        /**
         * Every page is reported as changed, which forces recreation after a removal so no stale
         * file is shown.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
