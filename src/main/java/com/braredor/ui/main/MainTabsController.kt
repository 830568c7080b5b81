/*
 * Holds the state of a bottom-navigation tab host and the contract for switching tabs.
 * TabSavedState carries one tab's saved fragment state, tagged with a role, through a Parcel.
 * MainTabsControllerImpl keeps the mutable fields and forwards every operation to the matching
 * Default extension function, which reads and writes the same items, selectedTabId,
 * currentFragmentRef and visibility fields through this interface. The chat item's visibility is
 * set from the remote flags when the controller is built.
 */
package com.braredor.ui.main

import app.account.RoleType
import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braredor.kmm.client.remote.RemoteFlags
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.ViewIds
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField

interface MainTabsController {

    val bottomNavigationView: BottomNavigationView
    var selectedTabId: Int
    /**
     * Saved fragment states. The save steps drop any entry with the same tabId before appending,
     * so each tabId has at most one entry.
     */
    var items: List<TabSavedState>
    /**
     * Weak, so the controller does not keep the shown fragment alive. It reads as null before a
     * tab is shown or after the fragment is collected.
     */
    var currentFragmentRef: WeakReference<Fragment>?
    var parentVisibility: Int
    /**
     * Visibility of the babysitter home view, recorded when leaving HomeBabysitterFragment and put
     * back when returning to it; parentVisibility does the same for the parent home view.
     */
    var babysitterVisibility: Int

    fun refreshLayout()

    fun showTab(activity: FragmentActivity, supportFragmentManager: FragmentManager)

    fun setupBottomNavigation(
        currentPosition: Int?,
        activity: FragmentActivity,
        supportFragmentManager: FragmentManager,
        items: List<TabSavedState>? = null
    )

    fun selectTab(tab: Int?, supportFragmentManager: FragmentManager)

    fun saveTabState(supportFragmentManager: FragmentManager)

    fun createTabFragment(tab: Int): Fragment?

    fun roleForTab(tab: Int): RoleType

    class TabSavedState : Parcelable {

        var role: RoleType
            private set
        var tabId: Int
            private set
        var fragmentState: Fragment.SavedState?
            private set

        constructor(
            role: RoleType,
            tabId: Int,
            fragmentState: Fragment.SavedState?
        ) {
            this.role = role
            this.tabId = tabId
            this.fragmentState = fragmentState
        }

        /**
         * Fields are written as role, tabId, fragmentState, the same order the Parcel constructor
         * reads them; changing one side alone misreads the rest.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Role is stored as 0 (babysitter), 1 (parent) or 2 (unknown)
            val roleInt = when (role) {
                RoleType.Babysitter -> 0
                RoleType.Parent -> 1
                RoleType.Unknown -> 2
            }
            out.writeValue(roleInt)
            out.writeValue(tabId)
            out.writeValue(fragmentState)
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(src: Parcel) {
            // Any code other than 0 or 1 reads back as Unknown.
            role = when (src.readValue(Int::class.java.classLoader) as Int) {
                0 -> RoleType.Babysitter
                1 -> RoleType.Parent
                else -> RoleType.Unknown
            }
            tabId = src.readValue(Int::class.java.classLoader) as Int
            // A null state written by writeToParcel reads back as null through the safe cast.
            fragmentState = src.readValue(Fragment.SavedState::class.java.classLoader) as? Fragment.SavedState
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
             * looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TabSavedState> =
                object : Parcelable.Creator<TabSavedState> {
                    override fun createFromParcel(inParcel: Parcel): TabSavedState {
                        return MainTabsController.TabSavedState(inParcel)
                    }

                    override fun newArray(size: Int): Array<TabSavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    class MainTabsControllerImpl(
        activity: Activity,
        featureConfig: RemoteFlags
    ) : MainTabsController {

        override var items: List<TabSavedState> = emptyList()
        override var currentFragmentRef: WeakReference<Fragment>? = null
        override var selectedTabId: Int = 0
        override var parentVisibility: Int = 0
        override var babysitterVisibility: Int = 0

        /**
         * The lookup runs once, on first access; the !! throws if the activity's layout has no
         * view with that id.
         */
        private val bottomNavLazy: Lazy<BottomNavigationView> = lazy {
            activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)!!
        }

        /**
         * Reading bottomNavigationView here forces the lazy lookup during construction, so the
         * activity's content view must already be set when this controller is created.
         */
        init {
            bottomNavigationView.menu
                .findItem(ViewIds.chatTab)
                .isVisible = featureConfig.isVisible
        }

        override val bottomNavigationView: BottomNavigationView
            get() = bottomNavLazy.value

        override fun roleForTab(tab: Int): RoleType = roleForTabDefault(tab)
        override fun refreshLayout() = refreshLayoutDefault()
        override fun showTab(
            activity: FragmentActivity,
            supportFragmentManager: FragmentManager
        ) = showTabDefault(activity, supportFragmentManager)

        override fun setupBottomNavigation(
            currentPosition: Int?,
            activity: FragmentActivity,
            supportFragmentManager: FragmentManager,
            items: List<TabSavedState>?
        ) = setupBottomNavigationDefault(
            currentPosition,
            activity,
            supportFragmentManager,
            items
        )

        override fun saveTabState(supportFragmentManager: FragmentManager) =
            saveTabStateDefault(supportFragmentManager)

        override fun selectTab(tab: Int?, supportFragmentManager: FragmentManager) =
            selectTabDefault(tab, supportFragmentManager)

        override fun createTabFragment(tab: Int): Fragment? =
            createTabFragmentDefault(tab)
    }
}
