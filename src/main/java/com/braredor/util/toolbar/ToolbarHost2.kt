/*
 * Binds a Toolbar and its title TextView to titles, navigation icons and navigation clicks for
 * activities and fragments. Most setup forms pass through createToolbar for fixed string resources
 * or observeToolbar for LiveData titles and icons. Both end by making the toolbar the support
 * action bar when the activity is an AppCompatActivity. bindPagerIcons feeds a MutableLiveData
 * icon from ViewPager page changes, which observeToolbar then applies. DefaultToolbarHost supplies
 * the two views by looking up fixed ids in an activity, fragment or view.
 */
package com.braredor.util.toolbar

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.braredor.kmm.ui.PageDescriptor
import com.braredor.ui.util.applyNavigationIcon
import com.braredor.ui.util.addPageSelectedListener
import com.braredor.ui.util.findFragmentViewById
import com.braredor.util.behavior.navigationClicks as toolbarClicks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import res.ViewIds

interface ToolbarHost2 {

    val toolbar: Toolbar
    /**
     * Each of titleView and titleToolbarTextView defaults to the other, so an implementation
     * overrides at least one of them; DefaultToolbarHost overrides titleView.
     */
    val titleView: TextView get() = titleToolbarTextView

    /** The title view under the name the legacy user lists override. */
    val titleToolbarTextView: TextView get() = titleView

    /** The legacy user lists' call forms: a title that changes, and the referral list's name. */
    fun setupToolbar(activity: FragmentActivity?, title: LiveData<String>, @DrawableRes icon: Int) =
        observeToolbar(activity, title, androidx.lifecycle.MutableLiveData(icon))

    /**
     * Shows no dialog: it only sets the title and icon through createToolbar.
     */
    fun showDialog(activity: FragmentActivity?, @StringRes title: Int, @DrawableRes icon: Int) =
        createToolbar(activity, title, icon)

    fun createToolbar(activity: FragmentActivity?, @StringRes titleRes: Int, @DrawableRes iconToolbar: Int = 0) {
        // A null activity makes the call do nothing, leaving the title and icon as they were.
        if (activity == null) return

        titleView.text = activity.getString(titleRes)
        // Zero means no icon here, so the current navigation icon is kept rather than cleared.
        if (iconToolbar != 0) {
            toolbar.setNavigationIcon(iconToolbar)
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    fun setupToolbar(activity: FragmentActivity?, @StringRes title: Int, @DrawableRes upRes: Int = 0) =
        createToolbar(activity, title, upRes)

    fun setUp(activity: FragmentActivity?, @StringRes title: Int, @DrawableRes upRes: Int = 0) = createToolbar(activity, title, upRes)

    /**
     * Needs no activity and leaves the support action bar alone; the new click listener replaces
     * any earlier one.
     */
    fun setNavigation(@StringRes titleRes: Int, @DrawableRes iconRes: Int, onClickNavigation: () -> Unit) {
        titleView.setText(titleRes)
        toolbar.setNavigationIcon(iconRes)
        toolbar.setNavigationOnClickListener { onClickNavigation() }
    }


    fun observeToolbar(
        activity: FragmentActivity?,
        textObserver: LiveData<String>,
        iconObserver: LiveData<Int>,
    ) {
        if (activity == null) return

        // Both observers follow the activity's lifecycle; a null title is skipped, so the previous
        // text stays.
        textObserver.observe(activity) { title ->
            titleView.text = title ?: return@observe
        }

        iconObserver.observe(activity) { icon ->
            if (icon != null && icon != 0) {
                toolbar.setNavigationIcon(icon)
            }
        }
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
    }

    /**
     * A null activity still updates the views; only the action bar step is skipped.
     */
    fun setupActionBar(activity: AppCompatActivity?, title : String, @DrawableRes icon: Int) {
        titleView.text = title
        if (icon != 0) {
            toolbar.setNavigationIcon(icon)
        }
        activity?.setSupportActionBar(toolbar)
    }

    fun bindPagerIcons(viewPager: ViewPager, iconToolbar: MutableLiveData<Int>) {
        // Page 0 gets iconFirst and every other page gets iconRest; for example, selecting page 2
        // posts iconRest.
        viewPager.addPageSelectedListener { position ->
            if (position == 0) {
                iconToolbar.value = res.DrawableRes.iconFirst
            } else {
                iconToolbar.value = res.DrawableRes.iconRest
            }
        }
    }

    fun bindTopbarData(topbarDataUI: PageDescriptor) {
        titleView.text = topbarDataUI.title
        toolbar.applyNavigationIcon(topbarDataUI.state)
    }

    /**
     * The shared flow starts collecting at once in scope and runs upstream on Dispatchers.IO; with
     * replay 0, a collector that subscribes late misses earlier clicks.
     */
    fun navigationClicks(scope: CoroutineScope) : NavigationFlow {
        return NavigationFlow(
            toolbar
                .toolbarClicks()
                .flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly, 0)
        )
    }

    /** The legacy pager screens' forms: the title and icon they observe, the close icon by page. */
    fun setupTitle(activity: FragmentActivity?, title: LiveData<String>, icon: LiveData<Int>) =
        observeToolbar(activity, title, icon)

    /**
     * Only a MutableLiveData is bound to the pager; any other LiveData makes the call do nothing
     * and return null.
     */
    fun setupCloseIcon(viewPager: ViewPager, icon: LiveData<Int>) =
        (icon as? MutableLiveData<Int>)?.let { bindPagerIcons(viewPager, it) }

    companion object {
        /** The toolbar of an activity's layout, under the call form `ToolbarComponent.Impl(activity)`. */
        fun Impl(activity: Activity): ToolbarHost2 = DefaultToolbarHost(activity)
        /**
         * Builder is another name for the activity form of Impl.
         */
        fun Builder(activity: Activity): ToolbarHost2 = DefaultToolbarHost(activity)

        /** The toolbar of a fragment's view. */
        fun Impl(fragment: Fragment): ToolbarHost2 = DefaultToolbarHost(fragment)
    }

    open class DefaultToolbarHost : ToolbarHost2 {

        final override val toolbar: Toolbar
        final override val titleView: TextView

        constructor(activity: Activity) {
            toolbar = activity.findViewById(ViewIds.toolbarId)
            // Only the activity form tolerates a missing title view; the fallback TextView belongs
            // to no layout, so titles set on it are not shown.
            titleView = activity.findViewById(ViewIds.titleId) ?: TextView(toolbar.context)
        }

        constructor(fragment: Fragment) {
            // The fragment and view forms require both ids to be found and throw
            // NullPointerException otherwise.
            toolbar = fragment.findFragmentViewById<Toolbar>(ViewIds.toolbarId)!!
            titleView = fragment.findFragmentViewById<TextView>(ViewIds.titleId)!!
        }

        constructor(view: View) {
            toolbar = view.findViewById(ViewIds.toolbarId)!!
            titleView = view.findViewById(ViewIds.titleId)!!
        }
    }
}
