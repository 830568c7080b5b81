package com.braredor.ui.community.scan

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import com.braredor.R
import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.feature.payment.PaymentSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The address-book scan reads the phone's contacts, uploads them and shows who is on the app. */
@RunWith(RobolectricTestRunner::class)
class CommunityScanTest : ProgramTest() {
    /** The phone's address book: one contact with Bella's and Bruno's e-mail addresses. */
    class AddressBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = when (uri) {
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("1", "0")) }
            ContactsContract.CommonDataKinds.Email.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Email.DATA1)).apply { addRow(arrayOf("bella@example.com")); addRow(arrayOf("bruno@example.com")) }
            else -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER))
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** On a phone: the permission page's Continue asks Android for the contacts; once allowed, the contacts found show in the list. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun scanFindsTheContactsOnTheApp() {
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        val me = TestSession.signIn(parent = true)
        val bella = PaymentSession.babysitter(backend.store, "Bella")
        val bruno = PaymentSession.babysitter(backend.store, "Bruno")
        synchronized(backend.store) { backend.store.users[bella]!!.email = "bella@example.com"; backend.store.users[bruno]!!.email = "bruno@example.com" }
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.CommunityScan)
        val scan = OnScreen.next()
        assertEquals(CommunityScanActivityOld::class.java, scan.javaClass)
        // her touch on Continue, where it is drawn, asks Android; she allows it
        val next = scan.getString(R.string.community_scan_continue)
        frames(scan) { drawn(scan.window.decorView, next) }
        OnScreen.touch(next)
        val asked = shadowOf(scan).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
        OnScreen.waitFor { synchronized(backend.store) { bella in backend.store.friendIds(me, "contact") } }
        // one row each, drawn with a size; the empty state's title doesn't show beside them
        frames(scan) { drawn(scan.window.decorView, "Bella") && drawn(scan.window.decorView, "Bruno") }
        assertFalse(scan.findViewById<View>(R.id.titleEmpty).isShown)
        // the invite and join lines below the list carry their words: inviting shares an invitation, joining asks the favourites and closes the page
        frames(scan) { drawn(scan.window.decorView, "Invite") && drawn(scan.window.decorView, "godparents") }
        OnScreen.touch("Invite")
        assertEquals(Intent.ACTION_SEND, shadowOf(scan).nextStartedActivity.action)
        OnScreen.touch("godparents")
        assertTrue(scan.isFinishing)
    }

    /** Waits for [done] while the page draws its frames as a device does: Robolectric draws none, and MotionLayout moves between its states as it draws. */
    private fun frames(activity: Activity, done: () -> Boolean) =
        OnScreen.waitFor { activity.findViewById<View>(R.id.motionLayout).draw(Canvas()); done() }

    /** Whether a text under [view] that holds [text] shows on the screen with a size. */
    private fun drawn(view: View, text: String): Boolean = OnScreen.views(view)
        .any { it is TextView && it.text.contains(text) && it.isShown && Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() > 0 } }
}
