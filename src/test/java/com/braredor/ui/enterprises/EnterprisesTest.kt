package com.braredor.ui.enterprises

import analytics.EnterpriseAnalyticsScreen
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** The company registration, from the employees link to POST /employee with the work e-mail (an unknown company's first). */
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
        // the terms text's terms link, tapped, opens the terms page
        val terms = screen.findViewById<TextView>(R.id.register_terms)
        val termsLink = terms.text.indexOf(screen.getString(R.string.enterprises_terms_link))
        shadowOf(screen.application).clearNextStartedActivities()
        (terms.text as Spanned).getSpans(termsLink, termsLink + 1, ClickableSpan::class.java).forEach { it.onClick(terms) }
        assertEquals("${backend.url}/cgu", shadowOf(screen.application).nextStartedActivity?.dataString)
        // an e-mail of no registered company, typed in the field that a finger touched where it shows and sent: the failure notice
        val field = screen.findViewById<EditText>(R.id.email_enterprises_inputv2_ui_txt)
        val send = screen.findViewById<View>(R.id.cta_button)
        // the field says what it takes
        assertTrue(!field.hint.isNullOrBlank())
        OnScreen.touch(field)
        assertTrue(field.hasFocus())
        OnScreen.type("me@other.com")
        OnScreen.touch(send)
        val failure = OnScreen.dialog(screen, "enterprise_failure")
        // its header shows the enterprise picture
        assertTrue(failure.findViewById<View>(R.id.header_image_view).height > 0)
        // its contact link writes to the team (this device has no mail app, so it says so)
        OnScreen.tap(screen.getString(R.string.enterprises_failure_contact))
        OnScreen.waitFor { OnScreen.shows(screen.getString(R.string.mail_app_missing)) }
        // back closes the notice; the company's e-mail
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { failure.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        OnScreen.waitFor { !failure.isShown }
        OnScreen.touch(field)
        OnScreen.type("me@acme.com")
        OnScreen.touch(send)
        OnScreen.waitFor { backend.store.employees.isNotEmpty() }
        // the registration's success notice shows its words, and the company's screen thanks the company by its name
        OnScreen.dialog(screen, "enterprise_success")
        OnScreen.waitFor { OnScreen.shows(screen.getString(R.string.enterprises_success_title)) }
        OnScreen.waitFor { "Acme" in screen.findViewById<TextView>(R.id.category_enterprises_thanks_txt).text }
    }
}
