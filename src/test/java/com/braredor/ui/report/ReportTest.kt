package com.braredor.ui.report

import androidx.fragment.app.FragmentActivity
import app.dialog7.DialogAction
import com.braredor.manager.router.activity.ReportRouter
import com.braredor.manager.router.activity.YoopalaRouter
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The abuse and unbooking reports and the partner dialogs. */
@RunWith(RobolectricTestRunner::class)
class ReportTest : ProgramTest() {
    @Test
    fun reportsReachTheBackendAndPartnerDialogsOpen() {
        val other = TestSession.signIn(parent = false, firstName = "Carla")
        val me = TestSession.signIn(parent = true)
        val home = ProgramHost.start() as FragmentActivity
        // The reason typed in the abuse dialog goes to /abuse
        OnScreen.road(home, DialogAction.AbuseAction.AbuseFromUser(other))
        OnScreen.dialog(home, "abuse")
        OnScreen.type("Rude messages")
        OnScreen.tap("Abuse report save")
        OnScreen.waitFor { backend.store.abuses.isNotEmpty() && home.supportFragmentManager.findFragmentByTag("abuse") == null }
        // The unbooking report goes to /abuse marked as one; the partner's parent and babysitter dialogs
        ReportRouter().startReviewActivity(home, DialogAction.ReportUnbookDialog2(me, 1, 1))
        OnScreen.dialog(home, "abuse")
        OnScreen.type("Plans changed")
        OnScreen.tap("Unbook report save")
        OnScreen.waitFor { synchronized(backend.store) { backend.store.abuses.values.any { it["reason"] == "[UNBOOK]: Plans changed" } } && home.supportFragmentManager.findFragmentByTag("abuse") == null }
        YoopalaRouter().showPaDialog(home)
        OnScreen.dialog(home, "yoopala_parent")
        YoopalaRouter().showBabysitterDialog(home)
        OnScreen.dialog(home, "yoopala_babysitter")
    }
}
