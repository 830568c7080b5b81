package com.braredor.ui.enterprises

import analytics.EnterpriseAnalyticsScreen
import android.view.View
import android.widget.TextView
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** J118: the company registration, from the employees link to POST /employee with the work e-mail (an unknown company's first). */
@RunWith(RobolectricTestRunner::class)
class EnterprisesTest : ProgramTest() {
    @Test
    fun employeeRegistersWithTheWorkEmail() {
        backend.addCompany("Acme", "acme.com")
        // the screen's hits, which the log hit logger writes to the app's log
        val hits = java.util.Collections.synchronizedList(mutableListOf<String>())
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { hits += message }
        })
        TestSession.signIn(parent = true)
        val screen = OnScreen.link("employees")
        assertEquals(EnterprisesActivity::class.java, screen.javaClass)
        // the register form is bound once its button shows its label (the button and field stand in the layout before)
        OnScreen.waitFor { OnScreen.shows((screen as EnterprisesActivity).getLabel()) }
        assertEquals(listOf(true, false), listOf(EnterpriseAnalyticsScreen.EnterpriseRegisterScreen, EnterpriseAnalyticsScreen.EnterpriseCompanyInfoScreen).map { it.toString() in hits })
        // an e-mail of no registered company: the failure notice
        OnScreen.type("me@other.com")
        screen.findViewById<View>(R.id.cta_button).performClick()
        OnScreen.dialog(screen, "enterprise_failure")
        // its contact link writes to the team (this device has no mail app, so it says so)
        OnScreen.tap(screen.getString(R.string.enterprises_failure_contact))
        OnScreen.waitFor { OnScreen.shows(screen.getString(R.string.mail_app_missing)) }
        OnScreen.type("me@acme.com")
        screen.findViewById<View>(R.id.cta_button).performClick()
        OnScreen.waitFor { backend.store.employees.isNotEmpty() }
        // the registration's success notice, and the company's screen thanks the company by its name
        OnScreen.dialog(screen, "enterprise_success")
        OnScreen.waitFor { "Acme" in screen.findViewById<TextView>(R.id.category_enterprises_thanks_txt).text }
    }
}
