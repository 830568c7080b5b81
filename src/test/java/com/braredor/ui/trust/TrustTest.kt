package com.braredor.ui.trust

import app.account.ProfileState
import app.dialog7.DialogAction
import com.braredor.start.OnScreen
import com.braredor.start.OnScreen.dialog
import com.braredor.start.OnScreen.road
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import com.braredor.ui.trust.details.TrustDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J84, J85, J86, J88, J142: my trust details and the trust dialogs, from their link and roads. */
@RunWith(RobolectricTestRunner::class)
class TrustTest : ProgramTest() {
    @Test
    fun trustDetailsAndDialogsOpen() {
        val other = TestSession.signIn(parent = false, firstName = "Carla")
        TestSession.signIn(parent = false)
        // J84: the trust badges link opens my trust details
        val details = OnScreen.link("trust_badges")
        assertEquals(TrustDetailsActivity::class.java, details.javaClass)
        OnScreen.waitFor { OnScreen.texts().isNotEmpty() }
        val home = ProgramHost.start()
        // J85: another user's badges; J86: a badge's details and the trust explanation; J88: the ID upload dialogs
        road(home, DialogAction.TrustUserDialogTag(other))
        assertTrue(OnScreen.texts(dialog(home, "all_badges")).isNotEmpty())
        road(home, DialogAction.BadgeDetailsDialog(ProfileState.Chart(false, true)))
        assertTrue(OnScreen.texts(dialog(home, "badge")).isNotEmpty())
        road(home, DialogAction.TrustInfoTag)
        assertTrue(OnScreen.texts(dialog(home, "trust_info")).isNotEmpty())
        road(home, DialogAction.TrustDocumentUploadPendingDialogTag)
        assertTrue(OnScreen.texts(dialog(home, "document_upload_pending")).isNotEmpty())
    }
}
