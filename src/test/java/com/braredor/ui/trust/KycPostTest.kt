package com.braredor.ui.trust

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import com.braredor.R
import com.braredor.kmm.client.user.UserKycManager
import com.braredor.manager.UserSessionManager
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.camera.CameraActivity
import com.braredor.ui.kyc.KycPostActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity document, from the gallery to /kyc. */
@RunWith(RobolectricTestRunner::class)
class KycPostTest : ProgramTest() {
    @Test
    fun identityDocumentGoesFromTheGalleryToKyc() {
        // From the intro, the front of the ID from the gallery, no back, then the document is sent to /kyc
        val me = TestSession.signIn(parent = false)
        val trust = OnScreen.link("trust_badges") // my trust details, beneath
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
        // back in the app, the user is fetched again: the kyc that the app stores reads back with no error
        val kycs = GlobalContext.get().get<UserKycManager>()
        OnScreen.waitFor { kycs.kyc != null }
        val sent = kycs.kyc
        UserSessionManager.refresh()
        OnScreen.waitFor { kycs.kyc.let { it != null && it !== sent } }
        assertEquals(emptyList<Any>(), kycs.kyc!!.errors)
        // my trust details tell of it in their snackbar
        OnScreen.waitFor { OnScreen.shows(trust.getString(R.string.snack_title)) }
    }

    /** A gallery app that shares an image by its name only, with no file path (no _data column); its bytes are registered with the resolver. */
    class SharedImages : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun identityDocumentSharedWithoutAFilePathGoesToKyc() {
        // The gallery's image comes as content with no file path; it is copied to the cache and sent to /kyc
        val me = TestSession.signIn(parent = false)
        val screen = OnScreen.link("kycs") as FragmentActivity
        OnScreen.tap(screen.getString(R.string.kyc_intro_button))
        val verify = screen.getString(R.string.kyc_verify_button_nonexistent)
        OnScreen.waitFor { OnScreen.shows(verify) }
        OnScreen.tap(verify)
        OnScreen.dialog(screen, "document_upload_front")
        OnScreen.tap("picker button 1")
        OnScreen.waitFor(20_000) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val shared = Uri.parse("content://gallery/id-front.jpg")
        val bytes = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Robolectric.setupContentProvider(SharedImages::class.java, "gallery")
        shadowOf(screen.contentResolver).registerInputStream(shared, bytes.toByteArray().inputStream())
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(shared))
        OnScreen.dialog(screen, "document_upload_back")
        OnScreen.tap(screen.getString(R.string.dialog_photo_prompt_close_cta))
        OnScreen.waitFor { backend.store.kycs.values.any { it.userId == me && it.status == "pending" } }
    }
}
