package com.braredor.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import app.intent.ExternalIntentLauncher
import app.intent.RouteNavigator
import app.model.Picture
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.kmm.feature.picture.list.PictureListViewModel
import com.braredor.ui.crop.CropActivity
import com.braredor.ui.crop.CropResultParser
import com.braredor.ui.picture.list.PictureListActivity
import com.braredor.ui.profile.field.ProfileFieldAdapter
import com.braredor.ui.profile.EditProfileActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** Pictures: the image actions (main picture, delete), photo list and details; picker -> in-app camera (its gallery, a shot deleted; its permission page) or the gallery -> crop -> upload from the profile editor; the device's chooser's camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile editor measures text (its phone prefix) into a bitmap
class ProfilePictureFlowTest : ProgramTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity ?: error("nothing was started")

    /** Runs the activity that [intent] names until it finishes; gives its result. */
    private fun runForResult(intent: Intent, act: ActivityController<out Activity>.(Activity) -> Unit): Pair<Int, Intent?> {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup()
        idle()
        controller.act(controller.get())
        idle()
        val activity = controller.get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).resultCode to shadowOf(activity).resultIntent
    }

    private fun editProfile(): FragmentActivity {
        val home = ProgramHost.start() as FragmentActivity
        shadowOf(app).clearNextStartedActivities()
        GlobalContext.get().get<RouteNavigator>().navigateRoute(home, null, DialogAction.EditProfile)
        idle()
        return ProgramHost.start(EditProfileActivity::class.java.name, nextStarted()) as FragmentActivity
    }

    /** Two pictures of the user in the backend, the first one the main one. */
    private fun twoPictures(userId: Int) = synchronized(backend.store) {
        val pictures = (1..2).map { stubs.backend.Picture(backend.store.newId(), userId, "${backend.url}/pictures/$it", byteArrayOf(it.toByte())) }
        pictures.forEach { backend.store.pictures[it.id] = it }
        backend.store.user(userId)!!.currentPictureId = pictures[0].id
        pictures[0] to pictures[1]
    }

    @Test
    fun importantPictureRemindersShow() {
        // The onboarding's reminders that a picture matters, the babysitter's and the parent's, from their roads
        TestSession.signIn(parent = false)
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.PictureImportantBSDialog2(true))
        assertTrue(OnScreen.texts(OnScreen.dialog(home, "important_picture_bs")).isNotEmpty())
        OnScreen.road(home, DialogAction.PictureImportantPADialog2(true))
        assertTrue(OnScreen.texts(OnScreen.dialog(home, "important_picture_pa")).isNotEmpty())
    }

    @Test
    fun cameraCropImageActionsAndPhotoList() {
        val userId = TestSession.signIn()
        val (first, second) = twoPictures(userId)
        val editor = editProfile()

        // the image actions, from a tap on a picture of the editor's photo list: the second as the main picture, then the first deleted
        val photoList = editor.findViewById<RecyclerView>(R.id.photos_recycler_view)
        val photos = photoList.adapter as ProfileFieldAdapter
        fun tapPhoto(id: Int, action: Int) {
            val shown = { photoList.findViewHolderForAdapterPosition(photos.items.indexOfFirst { (it as? Picture)?.id == id })?.itemView }
            OnScreen.waitFor(15000) { shown()?.isShown == true }
            shown()!!.let { OnScreen.reveal(it); OnScreen.touch(it) }
            // each row of the dialog names its action
            OnScreen.tap(app.getString(action), root = OnScreen.dialog(editor, "action_image"))
        }
        tapPhoto(second.id, R.string.picture_set_as_default)
        OnScreen.waitFor(15000) { backend.store.user(userId)!!.currentPictureId == second.id }
        tapPhoto(first.id, R.string.camera_delete_picture)
        OnScreen.waitFor(15000) { first.id !in backend.store.pictures }

        // the photo list and a photo's details, from their roads
        val router = GlobalContext.get().get<RouteNavigator>()
        val road = DialogAction.PictureList(userId, emptyList(), 1)
        shadowOf(app).clearNextStartedActivities()
        router.navigateRoute(editor, null, road)
        idle()
        val list = nextStarted().let { ProgramHost.start(it.component!!.className, it) } as FragmentActivity
        assertEquals(PictureListActivity::class.java, list.javaClass)
        val store = list.viewModelStore
        val model = store.keys().mapNotNull { store[it] }.filterIsInstance<PictureListViewModel>().single()
        OnScreen.waitFor(15000) { model.observeRoad(PictureListViewModel.RoadInput(road)).contentState.value?.items?.size == 1 }

        router.navigateRoute(list, null, DialogAction.PictureDetailsDialog2(second.id))
        idle()
        assertTrue((list.supportFragmentManager.findFragmentByTag("picture_details") as DialogFragment).dialog!!.isShowing)

        // the picker's camera, the shot, then the crop of it, back to the profile editor
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // a tap on the avatar opens the picker
        editor.findViewById<android.view.View>(R.id.profile_picture).let { OnScreen.reveal(it); OnScreen.touch(it) }
        val picker = editor.supportFragmentManager.findFragmentByTag("picker_image") as DialogFragment
        OnScreen.tap(app.getString(R.string.dialog_photo_prompt_camera_cta), root = picker.dialog!!.window!!.decorView)

        val cameraRequest = shadowOf(editor).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, cameraRequest.intent.component!!.className)
        val (cameraResult, shot) = runForResult(cameraRequest.intent) { camera ->
            fun press(id: Int) = camera.findViewById<android.view.View>(id).also { OnScreen.waitFor { it.isShown && it.height > 0 } }.let(OnScreen::touch)
            val shots = { CameraActivity.cameraDir(camera).listFiles()!!.count { it.extension == "jpg" } }
            // a shot opens the gallery of the shots; back to the camera for a second one, the first deleted behind its confirmation
            fun shoot() = app.getString(R.string.camera_take_picture).let { take ->
                OnScreen.waitFor { OnScreen.texts(camera.window.decorView).contains(take) }
                OnScreen.tap(take, root = camera.window.decorView)
            }
            shoot()
            press(R.id.back_button)
            shoot()
            val taken = shots()
            press(R.id.delete_button)
            OnScreen.tap(app.getString(R.string.camera_delete_picture), root = OnScreen.dialog(camera, "delete_camera_picture"))
            OnScreen.waitFor { shots() == taken - 1 }
            press(R.id.select_button)
        }
        assertEquals(Activity.RESULT_OK, cameraResult)
        assertTrue(File(shot!!.getBundleExtra("bundle")!!.getString("extra_camera_file_path")!!).isFile)
        shadowOf(editor).receiveResult(cameraRequest.intent, cameraResult, shot)
        idle()

        val cropRequest = shadowOf(editor).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, cropRequest.intent.component!!.className)
        val (cropResult, cropped) = runForResult(cropRequest.intent) { crop ->
            OnScreen.tap(app.getString(android.R.string.ok), root = crop.window.decorView)
        }
        assertEquals(Activity.RESULT_OK, cropResult)
        assertTrue(File(CropResultParser.parse(cropped)!!.uri.path!!).isFile)
        // the editor uploads the cropped image as the main picture, and its photo list shows it first
        shadowOf(editor).receiveResult(cropRequest.intent, cropResult, cropped)
        OnScreen.waitFor(15000) { photos.items.filterIsInstance<Picture>().size == 2 }
        assertEquals(backend.store.user(userId)!!.currentPictureId, (photos.items.first() as Picture).id)
    }

    /** Taps [cta] on the picker that a tap on the editor's avatar opens; gives the request that the choice started. */
    private fun pickFromAvatar(editor: FragmentActivity, cta: Int): org.robolectric.shadows.ShadowActivity.IntentForResult {
        editor.findViewById<android.view.View>(R.id.profile_picture).let { OnScreen.reveal(it); OnScreen.touch(it) }
        val picker = editor.supportFragmentManager.findFragmentByTag("picker_image") as DialogFragment
        OnScreen.tap(app.getString(cta), root = picker.dialog!!.window!!.decorView)
        return shadowOf(editor).nextStartedActivityForResult
    }

    @Test
    fun pickerGalleryChoiceReachesTheProfilePhotos() {
        // The picker's gallery choice: the crop screen has an image picked from the gallery, crops it, and the editor uploads it
        val userId = TestSession.signIn()
        val editor = editProfile()
        val photos = editor.findViewById<RecyclerView>(R.id.photos_recycler_view).adapter as ProfileFieldAdapter
        val cropRequest = pickFromAvatar(editor, R.string.dialog_photo_prompt_gallery_cta)
        assertEquals(CropActivity::class.java.name, cropRequest.intent.component!!.className)
        val image = File(app.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val (cropResult, cropped) = runForResult(cropRequest.intent) { crop ->
            val pick = shadowOf(crop).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
            idle()
            // the screen turns before the crop: the picked image stays and OK still crops it
            val turned = recreate().get()
            idle()
            OnScreen.tap(app.getString(android.R.string.ok), root = turned.window.decorView)
        }
        assertEquals(Activity.RESULT_OK, cropResult)
        shadowOf(editor).receiveResult(cropRequest.intent, cropResult, cropped)
        OnScreen.waitFor(15000) { photos.items.filterIsInstance<Picture>().size == 1 }
        assertEquals(backend.store.user(userId)!!.currentPictureId, (photos.items.first() as Picture).id)
    }

    @Test
    fun externalChooserHandsTheCameraAPictureFileItCanWrite() {
        // The device's chooser over its own apps: a camera app and no gallery, so the camera is the chooser's target
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.camera"; name = "org.camera.Capture" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // as Android (API 24 on) does for an app that targets it: a file URI handed to another app stops the launch
        ReflectionHelpers.callStaticMethod<Any>(StrictMode::class.java, "enableDeathOnFileUriExposure")
        try {
            ExternalIntentLauncher().pickImage(activity, "Picture", 487)
        } finally {
            ReflectionHelpers.callStaticMethod<Any>(StrictMode::class.java, "disableDeathOnFileUriExposure")
        }
        val capture = shadowOf(activity).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("org.camera", capture.`package`)
        // the camera is let write the picture, and its URI names the file that the app reads
        assertTrue(capture.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0)
        File(app.externalCacheDir, "pickImageResult.jpeg").writeBytes(byteArrayOf(7))
        app.contentResolver.query(capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("pickImageResult.jpeg", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(1L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
    }

    @Test
    fun cameraAsksItsPermissionsThenShoots() {
        // The camera's permission page: it asks; refused, the camera closes; granted, it shows and takes a picture
        TestSession.signIn()
        val editor = editProfile()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val cameraRequest = pickFromAvatar(editor, R.string.dialog_photo_prompt_camera_cta)
        // refused: the camera says so and closes
        val (refused, _) = runForResult(cameraRequest.intent) { camera ->
            val asked = shadowOf(camera).lastRequestedPermission
            camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        }
        assertEquals(Activity.RESULT_CANCELED, refused)
        // the notice is shown as it stands, with nothing to fill in
        assertEquals(app.getString(R.string.permission_request_denied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().none { it == '%' })
        val (cameraResult, shot) = runForResult(cameraRequest.intent) { camera ->
            val asked = shadowOf(camera).lastRequestedPermission
            assertTrue(Manifest.permission.CAMERA in asked.requestedPermissions)
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            idle()
            val take = app.getString(R.string.camera_take_picture)
            OnScreen.waitFor { OnScreen.texts(camera.window.decorView).contains(take) }
            OnScreen.tap(take, root = camera.window.decorView)
            camera.findViewById<android.view.View>(R.id.select_button).also { OnScreen.waitFor { it.isShown && it.height > 0 } }.let(OnScreen::touch)
        }
        assertEquals(Activity.RESULT_OK, cameraResult)
        assertTrue(File(shot!!.getBundleExtra("bundle")!!.getString("extra_camera_file_path")!!).isFile)
    }
}
