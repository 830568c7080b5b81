package com.braredor.ui.trust

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.camera.CameraActivity
import com.braredor.ui.kyc.KycPostActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J87, J88, J142: the identity document, from the gallery to /kyc. */
@RunWith(RobolectricTestRunner::class)
class KycPostTest : ProgramTest() {
    @Test
    fun identityDocumentGoesFromTheGalleryToKyc() {
        // J87, J88: from the intro, the front of the ID from the gallery, no back, then the document is sent to /kyc
        val me = TestSession.signIn(parent = false)
        val screen = OnScreen.link("kycs") as FragmentActivity
        assertEquals(KycPostActivity::class.java, screen.javaClass)
        // the intro's button, then the verify page's button
        OnScreen.tap(screen.getString(R.string.kyc_intro_button))
        val verify = screen.getString(R.string.kyc_verify_button_nonexistent)
        OnScreen.waitFor { OnScreen.shows(verify) }
        OnScreen.tap(verify)
        // the front's camera opens the camera screen; back on the verify page, the gallery instead
        OnScreen.dialog(screen, "document_upload_front")
        OnScreen.tap("picker button 2")
        OnScreen.waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        assertEquals(CameraActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
        OnScreen.waitFor { OnScreen.shows(verify) }
        OnScreen.tap(verify)
        OnScreen.dialog(screen, "document_upload_front")
        OnScreen.tap("picker button 1")
        OnScreen.waitFor(20_000) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picked = File(screen.cacheDir, "id-front.jpg")
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(
            shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked))
        )
        // no back: the back dialog's close
        OnScreen.dialog(screen, "document_upload_back")
        OnScreen.tap(screen.getString(R.string.dialog_photo_prompt_close_cta))
        OnScreen.waitFor { backend.store.kycs.values.any { it.userId == me && it.status == "pending" } }
        OnScreen.waitFor { screen.isFinishing }
    }
}
