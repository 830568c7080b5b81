package com.braredor.ui.profile

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.R
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.manager.UserSessionManager
import com.braredor.start.OnScreen
import com.braredor.start.OnScreen.dialog
import com.braredor.start.OnScreen.road
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.phoneverify.ActionPhoneVerifyActivity
import com.google.firebase.auth.PhoneAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** Edit own profile, the e-mail already used dialog, the phone check by SMS and a refused delete, from the profile editor's road. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the phone field measures its prefix text into a bitmap
class EditProfileTest : ProgramTest() {
    private lateinit var home: Activity

    /** Signs in a parent with a main picture (the editor asks for one), and with [verifiedPhone] a whole profile (her e-mail and that phone, verified) in the store and her session, and opens the editor from its road. */
    private fun editor(verifiedPhone: String? = null): Pair<Int, Activity> {
        val me = TestSession.signIn()
        synchronized(backend.store) {
            val picture = stubs.backend.Picture(backend.store.newId(), me, "${backend.url}/pictures/1", byteArrayOf(1))
            backend.store.pictures[picture.id] = picture
            backend.store.user(me)!!.currentPictureId = picture.id
            backend.store.user(me)!!.description = "Loves reading stories"
            if (verifiedPhone != null) backend.store.user(me)!!.apply { email = "alice@example.com"; telephone = verifiedPhone; telephoneVerified = true }
        }
        if (verifiedPhone != null) {
            UserSessionManager.refresh()
            OnScreen.waitFor { UserSessionManager.billingRepository?.isTelephoneVerified == true }
        }
        home = ProgramHost.start()
        road(home, DialogAction.EditProfile)
        val editor = OnScreen.next()
        assertEquals(EditProfileActivity::class.java, editor.javaClass)
        OnScreen.waitFor { OnScreen.shows("Alice") }
        return me to editor
    }

    private fun save(editor: Activity, email: String) {
        editor.findViewById<EditText>(R.id.first_name_edit_text).setText("Alicia")
        editor.findViewById<EditText>(R.id.phone_edit_text).setText("612345678")
        editor.findViewById<EditText>(R.id.email_edit_text).setText(email)
        // the phone field formats the number once the phone library has read it
        OnScreen.waitFor { OnScreen.shows("6 12 34 56 78") }
        OnScreen.tap(editor.getString(R.string.save_cta_text))
    }

    @Test
    fun editedProfileIsSaved() {
        val (me, editor) = editor()
        save(editor, "alicia@example.com")
        OnScreen.waitFor { backend.store.user(me)!!.firstName == "Alicia" }
        assertEquals("alicia@example.com", backend.store.user(me)!!.email)
        // the description the editor shows is saved back as it was
        assertEquals("Loves reading stories", backend.store.user(me)!!.description)
    }

    @Test
    fun emailOfAnotherUserShowsTheAlreadyUsedDialog() {
        val other = TestSession.signIn(firstName = "Carla")
        synchronized(backend.store) { backend.store.user(other)!!.email = "carla@example.com" }
        val (me, editor) = editor()
        save(editor, "carla@example.com")
        val refused = dialog(editor, "email_already_exist_redirect")
        assertEquals("Alice", backend.store.user(me)!!.firstName)
        // she closes the dialog, corrects only her e-mail and saves again: the phone she typed still counts, and that save reaches the backend
        OnScreen.tapButton(refused)
        OnScreen.waitFor { (editor as FragmentActivity).supportFragmentManager.findFragmentByTag("email_already_exist_redirect") == null }
        editor.findViewById<EditText>(R.id.email_edit_text).setText("alicia@example.com")
        OnScreen.tap(editor.getString(R.string.save_cta_text))
        OnScreen.waitFor { backend.store.user(me)!!.email == "alicia@example.com" }
    }

    /** A user whose phone is verified: the editor shows her number, and the toolbar's save item saves her changed description; reopened, it still shows a parent's texts and saves again. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun verifiedUserSavesFromTheToolbar() {
        val (me, editor) = editor(verifiedPhone = "+33612345678")
        OnScreen.waitFor { editor.findViewById<EditText>(R.id.phone_edit_text).text.toString() == "6 12 34 56 78" }
        OnScreen.typeIn(editor.findViewById<EditText>(R.id.description_edit_text), " and drawing")
        OnScreen.touchToolbarItem(editor, R.id.action_save)
        OnScreen.waitFor { backend.store.user(me)!!.description!!.contains("drawing") && editor.isFinishing }
        road(home, DialogAction.EditProfile)
        val again = OnScreen.next()
        OnScreen.waitFor { again.findViewById<EditText>(R.id.first_name_edit_text).text.toString() == "Alice" }
        assertTrue(OnScreen.texts(again.window.decorView).containsAll(listOf(again.getString(R.string.your_profile_parent), again.getString(R.string.pictures_title_parent))))
        OnScreen.typeIn(again.findViewById<EditText>(R.id.description_edit_text), " and singing")
        OnScreen.touchToolbarItem(again, R.id.action_save)
        OnScreen.waitFor { backend.store.user(me)!!.description!!.contains("singing") }
    }

    /** A subscriber's delete is refused; the editor then shows the "impossible to delete" dialog. */
    @Test
    fun refusedDeleteShowsTheImpossibleDialog() {
        val (me, editor) = editor()
        synchronized(backend.store) { backend.store.user(me)!!.subscribed = true }
        OnScreen.tap(editor.getString(R.string.edit_profile_delete))
        dialog(editor, "user_want_to_delete")
        OnScreen.type(editor.getString(R.string.delete_profile_keyword))
        ShadowChoreographer.setPaused(true) // the delete button's spinner (ProfileDeleteTest)
        OnScreen.tap(editor.getString(R.string.delete_profile_delete))
        dialog(editor, "user_impossible_to_delete")
        assertEquals(false, backend.store.users[me]!!.deleted)
        // and she stays signed in
        assertEquals(me, GlobalContext.get().get<UserBasicManager>().userId)
    }

    /** The phone field's Verify opens the SMS check; the code sent to the number verifies it, and the editor shows it. */
    @Test
    fun phoneIsVerifiedBySmsCode() {
        val (me, editor) = editor()
        OnScreen.tap(editor.getString(R.string.edit_profile_phone_verify))
        val check = OnScreen.next()
        assertEquals(ActionPhoneVerifyActivity::class.java, check.javaClass)
        OnScreen.waitFor { OnScreen.texts().isNotEmpty() }
        // the phone-number hint picker hands back the device's number
        val hint = Intent().putExtra(Credential.EXTRA_KEY, Credential.Builder("+33612345678").build())
        shadowOf(check).callOnActivityResult(977, Activity.RESULT_OK, hint)
        OnScreen.waitFor { OnScreen.shows("+33") }
        OnScreen.tap(check.getString(R.string.phone_field_button_validate))
        // the code step replaces the number's button
        OnScreen.waitFor { !OnScreen.shows(check.getString(R.string.phone_field_button_validate)) }
        OnScreen.type(PhoneAuthProvider.lastCodeSentTo("+33612345678")!!, last = true)
        OnScreen.waitFor { backend.store.user(me)!!.telephoneVerified }
        assertEquals("+33612345678", backend.store.user(me)!!.telephone)
        // the check closes and hands the token back to the editor's SMS handler (request 977)
        OnScreen.waitFor { check.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(check).resultCode)
        assertNotNull(shadowOf(check).resultIntent.getStringExtra("result_sms_token"))
        // back in the editor, the verified number fills its phone field
        shadowOf(editor).callOnActivityResult(977, Activity.RESULT_OK, shadowOf(check).resultIntent)
        OnScreen.waitFor { editor.findViewById<EditText>(R.id.phone_edit_text).text.toString() == "6 12 34 56 78" }
    }

    /** On a Swedish device the SMS check starts on Sweden's code, not on the country whose code is the language's. */
    @Test
    @Config(qualifiers = "sv-rSE")
    fun phoneCheckStartsOnTheDeviceRegion() {
        val editor = editor().second
        OnScreen.tap(editor.getString(R.string.edit_profile_phone_verify))
        assertEquals(ActionPhoneVerifyActivity::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { OnScreen.shows("+46") }
    }
}
