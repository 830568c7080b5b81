package com.braredor.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.navigation.HomeViewActions
import com.braredor.BSApplication
import com.braredor.R
import com.braredor.ViewResIds
import com.braredor.feature.payment.subscription.info.SubscriptionInfoActivity
import com.braredor.kmm.client.remote.RemoteFlags
import com.braredor.manager.LoginLauncher
import com.braredor.manager.rater.RaterRenderer
import com.braredor.ui.util.dispatchActivityResult
import navigation.ViewIds

/**
 * The main tabbed shell (home, history, chat, community, settings). The tab to open comes as the
 * "MAIN_" int of the "bundle" extra (see SybebexRouter2.openHome); tab state is kept per role by
 * MainTabsController across recreation.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var homeRepository: HomeViewActions
    lateinit var sessionManager: LoginLauncher
    lateinit var raterManager: RaterRenderer
    lateinit var remoteService: RemoteFlags
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var tabs: MainTabsController

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? BSApplication)?.viewModelComponent?.register(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabs = MainTabsController.MainTabsControllerImpl(this, remoteService)
        val items = savedInstanceState?.getParcelableArrayList<MainTabsController.TabSavedState>(KEY_ITEMS)
        val tab = savedInstanceState?.getInt(KEY_TAB)?.takeIf { it != 0 } ?: tabOf(intent)
        tabs.setupBottomNavigation(tab, this, supportFragmentManager, items)
        sessionManager.handleIntent(intent)
        // A blocked version leaves the home for the forced update screen, as the onboarding's InstalledNavigator does.
        homeRepository.finishIfInstalled(this, findViewById(android.R.id.content))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        tabOf(intent)?.let { tabs.selectTab(it, supportFragmentManager) }
        sessionManager.handleIntent(intent)
    }

    /**
     * The login screens' results (the community tab's Facebook network connect) go to the login launcher, and every
     * result to the tabs' fragments; a review screen's "rate_available" answer asks the rater for the rate-the-app prompt.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sessionManager.onActivityResult(requestCode, resultCode, data)
        dispatchActivityResult(requestCode, resultCode, data)
        if (data?.getBundleExtra("bundle")?.getBoolean("rate_available") == true) raterManager.render(this, findViewById(android.R.id.content), lifecycleScope)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        tabs.saveTabState(supportFragmentManager)
        outState.putInt(KEY_TAB, tabs.selectedTabId)
        outState.putParcelableArrayList(KEY_ITEMS, ArrayList(tabs.items))
        super.onSaveInstanceState(outState)
    }

    /** Shows the home tab (the empty history's action). */
    fun openHomeTab() = tabs.selectTab(ViewIds.homeTab, supportFragmentManager)

    // The legacy passed history's name of it.
    fun showHome() = openHomeTab()

    /** Opens the subscription offer (the empty applications list's upgrade prompt). */
    fun onUpgrade() = startActivity(Intent(this, SubscriptionInfoActivity::class.java))

    // The deep links give a tab position (DeeplinkResolver, HomeContent), the dispatcher a tab id;
    // the booked babysittings (6) are the babysitter history's second page.
    private fun tabOf(intent: Intent?): Int? =
        intent?.getBundleExtra("bundle")?.takeIf { it.containsKey("MAIN_") }?.getInt("MAIN_")?.let {
            when (it) {
                3 -> ViewIds.homeTab
                4, 5, 7 -> ViewIds.historyTab
                6 -> ViewResIds.historySecondTab
                8 -> ViewIds.communityTab
                9 -> ViewIds.settingsTab
                12 -> ViewIds.chatTab
                else -> it
            }
        }

    private companion object {
        const val KEY_TAB = "home_selected_tab"
        const val KEY_ITEMS = "home_tab_items"
    }
}
