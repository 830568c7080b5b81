/*
 * Hosts the camera screen. It keeps the layout root so it can hide the status and navigation bars
 * half a second after every resume. It consumes volume-down presses and rebroadcasts them locally
 * as "key_event_action" with the key code, while other keys keep their default handling. The
 * companion picks the directory for camera files.
 */
package com.braredor.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.braredor.R
import java.io.File

class CameraActivity : BBSCameraActivity() {

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        container = findViewById(R.id.root)
    }

    // Volume down is forwarded as a local broadcast instead of changing the volume
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val keyEvent = Intent("key_event_action").apply { putExtra("key_event_extra", keyCode) }
            LocalBroadcastManager.getInstance(this).sendBroadcast(keyEvent)
            true
        } else super.onKeyDown(keyCode, event)
    }


    private fun hideSystemUi() {
        container.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onResume() {
        super.onResume()
        // IMMERSIVE_STICKY lets bars swiped into view hide again by themselves, and the flags are
        // reapplied after each resume.
        container.postDelayed({
            hideSystemUi()
        }, 500)
    }

    companion object CameraActivityCompanion {

        /**
         * Prefers a "camera" folder in the first external media directory and creates it if
         * needed. If there is no such directory, or the folder still does not exist after mkdirs,
         * it falls back to the app's internal filesDir.
         */
        fun cameraDir(context: Context): File {
            val appContext = context.applicationContext
            return context.externalMediaDirs.firstOrNull()?.let {
                File(it, "camera").apply { mkdirs() }
            }.run {
                if (this != null && exists())
                    this
                else appContext.filesDir
            }
        }
    }

}
