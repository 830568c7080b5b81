/*
 * Lets a parent or babysitter scan the device address book, and ends with a toast for any other
 * session role. onCreate builds the screen state from ScanViewModel around one ScanEvents holder,
 * which every later step feeds: permission results, contact batches and the scan-ended signal.
 * READ_CONTACTS is checked at start or requested from the screen, and both paths emit the result
 * and, when granted, call loadContacts. loadContacts runs scanContacts off the main thread; it
 * walks every contact, collects phones and emails in batches and posts each batch back to the
 * holder on the main thread.
 */
package com.braredor.ui.community.scan

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.CommunityScreen
import app.account.RoleType
import app.intent.RouteNavigator
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.AnalyticsActivity
import com.braredor.ui.camera.requestContactsPermission
import com.braredor.ui.community.scan.scan.CommunityScanScreen
import com.braredor.ui.community.scan.scan.ScanViewModel
import com.braredor.ui.theme.AppTheme
import com.braredor.ui.theme.ThemeVariant
import com.braredor.ui.util.hasPermission
import com.braredor.ui.util.isPermissionGranted
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import strings.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityScanActivity : AnalyticsActivity() {

    override val analyticsScreen: Analytics by lazy {
        CommunityScreen.ScanPermissions
    }

    /**
     * Handles the screen's navigation actions, which are passed through with this activity as the
     * context.
     */
    private val scanModel: RouteNavigator by inject()
    private val scanViewModel: ScanViewModel by viewModel()
    /**
     * One holder per activity instance, shared by onCreate, onRequestPermissionsResult and the
     * contact loader, so every emission reaches the screen state built from it.
     */
    private val scanStateHolder by lazy {
        ScanViewModel.ScanEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val expectedRoles = arrayOf(RoleType.Parent, RoleType.Babysitter)

        // The session role is matched against expectedRoles, and any role not listed leaves
        // detectedRole null.
        val role = UserSessionManager.featureState
        val detectedRole =
            expectedRoles.firstOrNull { it == role }

        // Only a role outside expectedRoles gets here; the when still maps every RoleType to its
        // own message id before the activity finishes.
        if (null == detectedRole) {
            val id = when (role) {
                RoleType.Babysitter -> StringIds.scanErrorBabysitter
                RoleType.Parent -> StringIds.scanErrorParent
                RoleType.Unknown -> StringIds.scanErrorGuest
            }

            logInvalidRole()

            showToastAndFinish(this, id)
            return
        }

        // Built from the same holder that the permission and contact results below are emitted
        // into.
        val screenState = scanViewModel.createScreenState(scanStateHolder)

        // check if READ_CONTACTS is already granted
        val hasPermission = hasPermission(Manifest.permission.READ_CONTACTS)
        // The permission state is emitted whether or not it is granted, and contacts load only
        // when it is.
        scanStateHolder.emitPermission(hasPermission)
        if (hasPermission) {
            loadContacts()
        }

        setContent {
            AppTheme(variant = ThemeVariant.BRAND) {
                CommunityScanScreen(
                    screenState.topbar.collectAsStateWithLifecycle(),
                    screenState.content.collectAsStateWithLifecycle(),
                    { action -> scanModel.navigateRoute(this, null, action) },
                    ::finish,
                    // 78 is the request code checked in onRequestPermissionsResult
                    { requestContactsPermission(this, 78) },
                    {
                        // The holder is refreshed before the activity closes.
                        scanStateHolder.refresh()
                        finish()
                    },
                    scanStateHolder::emitPelsavexId,
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the superclass.
        if (requestCode == 78) {
            val granted = isPermissionGranted(grantResults)
            scanStateHolder.emitPermission(granted)
            if (granted) {
                loadContacts()
            }
        }
    }

    private fun loadContacts() {
        // Content resolver queries run on the IO dispatcher, and each callback launches a separate
        // main-thread coroutine to emit into the holder.
        lifecycleScope.launch(Dispatchers.IO) {
            scanContacts(
                context = this@CommunityScanActivity,
                onContacts = { emails, phones ->
                    lifecycleScope.launch(Dispatchers.Main) { scanStateHolder.emitContacts(phones, emails) }
                },
                onDone = {
                    lifecycleScope.launch(Dispatchers.Main) { scanStateHolder.emitScanEnded(true) }
                }
            )
        }
    }

    companion object {

        private fun loadEmails(resolver: ContentResolver, id: String, emails: ArrayList<String>) {
            val emailCursor: Cursor? = resolver.query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = $id",
                null,
                null
            )
            // A null cursor adds nothing, and the cursor is closed after the loop.
            while (emailCursor != null && emailCursor.moveToNext()) {
                val emailIdx =
                    emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (emailIdx != -1) {
                    emails.add(emailCursor.getString(emailIdx))
                }
            }
            emailCursor?.close()
        }

        private fun loadPhones(resolver: ContentResolver, id: String, phones: ArrayList<String>) {
            val phoneCursor: Cursor? = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $id",
                null,
                null
            )
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                val phoneIdx =
                    phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                if (phoneIdx != -1) {
                    // Rows with a null number are skipped.
                    val phone = phoneCursor.getString(phoneIdx) ?: continue
                    // Spaces and plus signs are stripped, so "+1 555 0100" becomes "15550100".
                    phones.add(phone.replace(" ", "").replace("+", ""))
                }
            }
            phoneCursor?.close()
        }

        suspend fun scanContacts(
            context: Context,
            onContacts: (List<String>, List<String>) -> Unit,
            onDone: () -> Unit,
        ) {
            val projection = arrayOf(
                ContactsContract.Contacts._ID,
                ContactsContract.Contacts.HAS_PHONE_NUMBER
            )
            // When the resolver or the contacts cursor is null, the function returns without
            // calling onContacts or onDone, so no scan-ended event is emitted.
            val resolver = context.applicationContext.contentResolver ?: return
            val cursor: Cursor = resolver.query(
                ContactsContract.Contacts.CONTENT_URI,
                projection,
                null,
                null,
                null
            ) ?: return
            // These are var because each full batch is replaced by fresh lists rather than
            // cleared: the handed-over lists are read later on the main thread, and clearing them
            // here would empty them first.
            var emails = ArrayList<String>()
            var phones = ArrayList<String>()
            while (cursor.moveToNext()) {
                val idIdx = cursor.getColumnIndex(ContactsContract.Contacts._ID)
                if (idIdx != -1) {
                    val id = cursor.getString(idIdx)!!
                    loadPhones(resolver, id, phones)
                    loadEmails(resolver, id, emails)

                    // hand the contacts over in batches
                    if (emails.size > 20 || phones.size > 20) {
                        onContacts.invoke(emails, phones)
                        emails = arrayListOf()
                        phones = arrayListOf()
                    }
                }
            }
            // Sends any remainder smaller than a full batch.
            if (emails.isNotEmpty() || phones.isNotEmpty()) {
                onContacts.invoke(emails, phones)
            }
            cursor.close()
            // Called only after the contacts cursor is closed, once all batches have been handed
            // over.
            onDone.invoke()
        }
    }
}
