package com.braredor.ui.community.scan

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.feature.payment.PaymentSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J62: the address-book scan reads the phone's contacts, uploads them and shows who is on the app. */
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

    @Test
    fun scanFindsTheContactsOnTheApp() {
        Robolectric.buildContentProvider(AddressBook::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val me = TestSession.signIn(parent = true)
        val bella = PaymentSession.babysitter(backend.store, "Bella")
        val bruno = PaymentSession.babysitter(backend.store, "Bruno")
        synchronized(backend.store) { backend.store.users[bella]!!.email = "bella@example.com"; backend.store.users[bruno]!!.email = "bruno@example.com" }
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.CommunityScan)
        assertEquals(CommunityScanActivityOld::class.java, OnScreen.next().javaClass)
        OnScreen.waitFor { synchronized(backend.store) { bella in backend.store.friendIds(me, "contact") } }
        // one row each
        OnScreen.waitFor { OnScreen.shows("Bella") && OnScreen.shows("Bruno") }
    }
}
