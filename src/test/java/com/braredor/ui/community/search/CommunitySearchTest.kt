package com.braredor.ui.community.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.dialog7.DialogAction
import com.braredor.feature.payment.PaymentSession
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The community search, down the road that the community lists' search field takes. */
@RunWith(RobolectricTestRunner::class)
class CommunitySearchTest : ProgramTest() {
    @Test
    fun searchFindsTheUsersByName() {
        TestSession.signIn(parent = true)
        PaymentSession.babysitter(backend.store, "Bella")
        PaymentSession.babysitter(backend.store, "Gina")
        val home = ProgramHost.start()
        OnScreen.road(home, DialogAction.CommunitySearch(query = "bel", without = null, role = "babysitter"))
        val search = OnScreen.next()
        assertEquals(CommunitySearchActivity::class.java, search.javaClass)
        OnScreen.waitFor { OnScreen.shows("Bella") }
        check(!OnScreen.shows("Gina")) { "the search shows who does not match: ${OnScreen.texts()}" }
        // a new query typed into the top bar's search field, then the keyboard's search key
        OnScreen.type("gin")
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        OnScreen.waitFor { OnScreen.shows("Gina") && !OnScreen.shows("Bella") }
        // a query that finds nobody says so
        OnScreen.type("zoe")
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        OnScreen.waitFor { OnScreen.shows("Nobody was found") && !OnScreen.shows("Gina") }
    }
}
