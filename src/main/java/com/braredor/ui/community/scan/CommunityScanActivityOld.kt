/*
 * Hosts the community scan screen: it lets only parent or babysitter roles in, then inflates the
 * layout, attaches a CommunityScanFragment and sets up the toolbar. A ContactsViewModel from the
 * injected factory is shared through the activity. The activity finishes when the view model's
 * dialogLiveData emits a value, or when the home or close item is picked. It also serves as a
 * PagerProvider through its own ViewPager.
 */
package com.braredor.ui.community.scan

import app.account.RoleType
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.braredor.manager.UserSessionManager
import com.braredor.manager.analytics.PagerProvider
import com.braredor.model.viewmodel.ContactsViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.VisibilityMenuItemHolder
import com.braredor.ui.util.attachFragment
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.toolbar.ToolbarComponent
import com.braredor.util.toolbar.ToolbarHost2.DefaultToolbarHost
import common.DrawableRes
import common.MenuResources
import common.StringIds
import common.ViewIds
import community.IdIds
import community.LayoutIds
import app.di20.InjectorHolder
import javax.inject.Inject

class CommunityScanActivityOld : BaseActivity(), PagerProvider {
    companion object {
        /**
         * Builds a plain explicit intent for this activity with no extras.
         */
        fun createIntent(activity: FragmentActivity): Intent =
            Intent(activity, CommunityScanActivityOld::class.java)
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this activity through the injected factory. The first read must come after
     * injection in onCreate, or the lateinit factory throws UninitializedPropertyAccessException.
     */
    private val viewModel: ContactsViewModel by lazy {
        ViewModelProviders.of(this, mViewModelFactory).get(ContactsViewModel::class.java)
    }
    private val fragment: CommunityScanFragment by lazy { CommunityScanFragment.newInstance() }
    /**
     * Created through createResettableLazy with this activity's getResettables() rather than a
     * plain lazy.
     */
    private val toolbar: ToolbarComponent by createResettableLazy(getResettables()) {
        DefaultToolbarHost(this)
    }

    private val viewPager: ViewPager by lazy { ViewPager(this) }

    /**
     * Holds the inverse of refreshingLiveData: refreshing true gives false, false gives true. Null
     * emissions are skipped, so the last value stays.
     */
    private val visibilityLiveData: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().also { mediator ->
            mediator.addSource(viewModel.refreshingLiveData) {
                it?.let { mediator.value = !it }
            }
        }
    }

    private var toolbarMenu: VisibilityMenuItemHolder? = null

    /**
     * Any non-null emission finishes the activity. Null does nothing.
     */
    private fun onCloseRequested(close: Unit?) {
        close?.let { finish() }
    }

    override fun getPager(): ViewPager = viewPager

    override fun getCurrentIndex(): Int? = PagerProvider.PagerIndexHelper.currentIndex(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything reads mViewModelFactory through the lazy viewModel.
        InjectorHolder.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)

        // Only parents and babysitters may open this screen
        val role = UserSessionManager.getFeatureState()
        // On a rejected role the activity logs, shows a toast and finishes. It returns before any
        // layout, fragment or observer is set up.
        if (role != RoleType.Parent && role != RoleType.Babysitter) {
            val messageId: Int =
                when (role) {
                    RoleType.Babysitter -> StringIds.error_role_babysitter
                    RoleType.Parent -> StringIds.error_role_parent
                    RoleType.Unknown -> StringIds.error_role_unknown
                }

            logInvalidRole()
            showToastAndFinish(this, messageId)
            return
        }

        // The layout must be set first, since attachFragment places the fragment into a container
        // inside it.
        setContentView(LayoutIds.activity_community_scan)
        attachFragment(this, fragment, IdIds.fragment_container)

        toolbar.setupToolbar(this, StringIds.community_scan_title, DrawableRes.ic_toolbar_navigation)
        // The observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        viewModel.dialogLiveData.observe(this) { close ->
            onCloseRequested(close)
        }

        // Sent once the window is attached rather than inside onCreate: the page's MotionLayout
        // only moves between its states once attached (before, it keeps its start state).
        window.decorView.post { viewModel.emitClearEvent() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared before inflating so items are not duplicated when the menu is
        // rebuilt.
        menu.clear()
        menuInflater.inflate(MenuResources.menu_toolbar_share_dialog, menu)

        // The holder is replaced each time the menu is created and wraps the current menu and
        // toolbar.
        toolbarMenu = VisibilityMenuItemHolder.VisibilityToolbarHolder(menu, toolbar.toolbar)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both home and the close action end the screen the same way.
            android.R.id.home -> {
                finish()
                true
            }

            ViewIds.action_close -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are passed to dispatchRequestPermissionsResult before the base class sees them.
        dispatchRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
