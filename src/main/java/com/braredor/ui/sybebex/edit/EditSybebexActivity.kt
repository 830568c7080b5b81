/*
 * Screen that edits an existing sybebex for a parent user. onCreate reads the id and an optional
 * category from the "bundle" extra, rejects other roles, and attaches an info fragment. It then
 * registers observers on SybebexFormViewModel and starts the load. The first loaded snapshot may
 * supply the info fragment or close the screen on an error state. Saving starts from the done menu
 * item or from tagSource. sybebexState then drives the loading view, the error view, or finishing
 * with RESULT_OK.
 */
package com.braredor.ui.sybebex.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.map

import app.account.SybebexType
import app.account.RoleType
import app.base.Snackbars
import app.di20.SybebexComponentHolder as ComponentHolder
import app.fetch.DataResource
import model.Babysitting

import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.model.viewmodel.ChildEditViewModel
import com.braredor.ui.BaseActivity
import com.braredor.ui.MenuItemHolder
import com.braredor.ui.PictureViewModel
import com.braredor.ui.sybebex.component.SybebexProgressView as SybebexEditProgressBarComponent
import com.braredor.ui.sybebex.info.PostSybebexInfoFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoHolidayFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoPunctualFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoRecurrentFragmentV2
import com.braredor.ui.sybebex.info.PostSybebexInfoTutoringFragmentV2
import com.braredor.model.viewmodel.child.ChildViewModelProvider
import com.braredor.ui.util.attachFragment
import com.braredor.ui.util.sybebexStateError
import com.braredor.ui.util.dispatchActivityResult
import com.braredor.ui.util.dispatchRequestPermissionsResult
import com.braredor.ui.util.getSybebexCategoryId
import com.braredor.ui.util.getSybebexId
import com.braredor.ui.util.postToHandler
import com.braredor.ui.util.putSybebexCategoryId
import com.braredor.ui.util.putSybebexId
import com.braredor.ui.util.showLoading
import com.braredor.ui.util.showToastAndFinish
import com.braredor.util.attachErrorObserver
import com.braredor.util.distinctLiveData
import com.braredor.util.logInvalidRole
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.showErrorViewOrDefault
import com.braredor.util.toolbar.ToolbarHost2 as ToolbarComponent

import babysittingres.LayoutIds
import babysittingres.ViewIds

import java.util.zip.DataFormatException
import javax.inject.Inject

import commonres.DrawableRes
import commonres.MenuItemIds
import commonres.MenuResources
import commonres.StringIds

import com.braredor.manager.UserSessionManager

/**
 * Edits an existing sybebex. The info fragment is chosen from the category passed in the
 * intent, or, if none was passed, from the loaded sybebex's coverCategory.
 */
class EditSybebexActivity : BaseActivity(), ChildViewModelProvider {
	/**
	 * Resolved on first read, so that read must come after setContentView in onCreate.
	 */
	private val rootLayout: CoordinatorLayout by createResettableLazy(getResettables()) {
		findViewById<CoordinatorLayout>(ViewIds.rootLayout)
	}
	/**
	 * Built over rootLayout, so it too may only be read once the content view is set.
	 */
	private val editProgressBarComponent: SybebexEditProgressBarComponent by createResettableLazy(getResettables()) {
		SybebexEditProgressBarComponent.ViewSybebexProgress(rootLayout)
	}
	private val toolbar: ToolbarComponent by createResettableLazy(getResettables()) {
		ToolbarComponent.DefaultToolbarHost(this)
	}

	private var optionsMenuBuilder: MenuItemHolder? = null
	/**
	 * Holds the fragment chosen in onCreate, or later in onSybebexLoaded. The null check there
	 * ensures a second fragment is never attached over one chosen from the intent.
	 */
	private var infoFragment: PostSybebexInfoFragmentV2? = null

	/**
	 * Filled by the inject call in onCreate. The lazy view models read it on first access, so none
	 * may be touched before injection.
	 */
	@Inject
	lateinit var mViewModelFactory: ViewModelProvider.Factory

	private val sybebexViewModel: SybebexFormViewModel by lazy {
		ViewModelProviders.of(this, mViewModelFactory).get(SybebexFormViewModel::class.java)
	}

	private val editViewModel: ChildEditViewModel by lazy {
		ViewModelProviders.of(this, mViewModelFactory).get(ChildEditViewModel::class.java)
	}

	/**
	 * Exposes the same ChildEditViewModel instance to ChildViewModelProvider callers.
	 */
	override val childEditViewModel get() = editViewModel

	private val navigationViewModel: PictureViewModel by lazy {
		ViewModelProviders.of(this, mViewModelFactory).get(PictureViewModel::class.java)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before super.onCreate, so the factory is already set for anything that super call
		// triggers.
		ComponentHolder.component(this).inject(this)

		super.onCreate(savedInstanceState)

		// Besides returning the category id, this stores the sybebex id in the view model.
		// With no "bundle" extra, both stay null.
		val categoryId = intent?.getBundleExtra("bundle")?.let {
			sybebexViewModel.sybebexId = getSybebexId(it)
			getSybebexCategoryId(it)
		}

		// Any role other than Parent gets a role-specific message and the screen finishes.
		// Returning here skips setContentView and every observer.
		val role = UserSessionManager.getRole()
		if (role != RoleType.Parent) {
			val stringId = when (role) {
				RoleType.Parent -> StringIds.invalid_parent_role
				RoleType.Babysitter -> StringIds.invalid_babysitter_role
				RoleType.Unknown -> StringIds.invalid_unknown_role
			}
			logInvalidRole()
			showToastAndFinish(stringId)
			return
		}

		// Runs after the role check. A missing id therefore throws only for a parent; other roles
		// have already finished.
		val sybebexId = sybebexViewModel.sybebexId ?: throw DataFormatException(invalidDataMessage())

		setContentView(LayoutIds.activity_add_sybebex_content)

		// With an unknown or absent category this leaves infoFragment null. onSybebexLoaded
		// then picks the fragment once the sybebex arrives.
		infoFragment =
				when (SybebexType.fromCode(categoryId)) {
          SybebexType.Punctual -> PostSybebexInfoPunctualFragmentV2.newInstance()
					SybebexType.Recurrent -> PostSybebexInfoRecurrentFragmentV2.newInstance()
					SybebexType.Holiday -> PostSybebexInfoHolidayFragmentV2.newInstance()
					SybebexType.Tutoring -> PostSybebexInfoTutoringFragmentV2.newInstance()
					null -> null
				}

		attachFragment(infoFragment, ViewIds.add_sybebex_content)

		toolbar.setupToolbar(this, StringIds.edit_sybebex_title, DrawableRes.ic_arrow_back_black_24dp)
		// The progress bar and onSybebexLoaded both follow lastScheduleSnapshot.
		editProgressBarComponent.bind(sybebexViewModel.lastScheduleSnapshot, this)

		// All observers are registered before loadSybebex starts the load, so the first
		// snapshot and state changes reach them.
		sybebexViewModel.lastScheduleSnapshot.observe(this, Observer(::onSybebexLoaded))
		sybebexViewModel.run {
			sybebexState.observe(this@EditSybebexActivity, Observer(::onSaveResult))
		}
		// Any emitted dirty value rebuilds the toolbar and menu, so the save item is set up again
		// against the current state.
		distinctLiveData(sybebexViewModel.dirtyFlag).observe(this,
				Observer(::onUpdateFlagChanged))
		sybebexViewModel.loadSybebex(sybebexId)
		sybebexViewModel.observeSources(this)

		distinctLiveData(sybebexViewModel.messageChannel).observe(this, Observer(::onTitleChanged))
		// An emission here saves exactly as the done menu item does.
		sybebexViewModel.tagSource.observe(this, Observer(::onDoneClicked))

		// Errors from sybebexTarget are shown inside rootLayout.
		attachErrorObserver(sybebexViewModel.sybebexTarget, this, rootLayout)
	}

	/**
	 * A null value is ignored. True and false both trigger a refresh.
	 */
	private fun onUpdateFlagChanged(b: Boolean?) {
		b ?: return

		refreshToolbar()
	}

	private fun onTitleChanged(text: String?) {
		text ?: return

		Snackbars.show(rootLayout, text)
	}

	/**
	 * Unit is only a signal. A null value means nothing was sent and does not save.
	 */
	private fun onDoneClicked(tag: Unit?) {
		tag ?: return

		sybebexViewModel.saveSybebex()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Clearing first keeps each invalidateOptionsMenu call from stacking duplicate items.
		menu.clear()
		menuInflater.inflate(MenuResources.menu_definitive_sybebex, menu)
		val maybeBuilder = MenuItemHolder.ToolbarMenuItemHolder(menu, toolbar.toolbar)
		optionsMenuBuilder = maybeBuilder

		// The !! assumes sybebexState never emits null while the menu observes it; a null
		// value would throw here.
		maybeBuilder.setupMenuItemSave(
				sybebexViewModel.sybebexState.map { DataResource.isLoading(it!!) },
				sybebexViewModel.dirtyFlag,
				this,
				getString(StringIds.done)
		)

		return super.onCreateOptionsMenu(menu)
	}

	/**
	 * Home closes the screen without setting a result, so the caller gets no RESULT_OK. The
	 * definitive item starts the same save as tagSource.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				finish()
				return true
			}
			MenuItemIds.menu_item_definitive -> {
				sybebexViewModel.saveSybebex()
				return true
			}
		}

		return super.onOptionsItemSelected(item)
	}

	/**
	 * A sybebex in an error state shows its message and closes the screen.
	 */
	private fun onSybebexLoaded(sybebex: Babysitting?) {
		// The error check runs on every snapshot, so a later snapshot in an error state also
		// closes the screen.
		sybebex ?: return
		sybebex.sybebexStateError()?.also { error ->
			showToastAndFinish(error)
			return
		}

		// Only runs when onCreate could not pick a fragment from the intent. Once set, later
		// snapshots leave the fragment alone.
		if (infoFragment == null) {
			val args = Bundle()
			// Only fragments created here receive the edit-mode flag. Fragments created in
			// onCreate from the category get no arguments.
			args.putBoolean("sybebex_info_edit_mode", true)

			infoFragment =
          when (sybebex.coverCategory) {
            SybebexType.Punctual -> PostSybebexInfoPunctualFragmentV2.newInstance()
            SybebexType.Recurrent -> PostSybebexInfoRecurrentFragmentV2.newInstance()
            SybebexType.Holiday -> PostSybebexInfoHolidayFragmentV2.newInstance()
            SybebexType.Tutoring -> PostSybebexInfoTutoringFragmentV2.newInstance()
            null -> null
          }
			infoFragment?.arguments = args
			attachFragment(infoFragment, ViewIds.add_sybebex_content)

			// Posted to the handler, so the postponed enter transition starts after the fragment
			// has been attached. This only happens on this path.
			postToHandler {
				supportStartPostponedEnterTransition()
			}
		}
	}

	private fun onSaveResult(result: DataResource?) {
		result ?: return
		// A LOADING result shows the loading view. An ERROR result keeps the screen open and shows
		// result.error in rootLayout.
		when (result.status) {
			DataResource.Status.LOADING -> showLoading(this)
			// A save handed to the job scheduler counts as done.
			DataResource.Status.JOB_SCHEDULER,
			DataResource.Status.SUCCESS -> {
				// Tells the caller that the edit went through before the screen closes.
				setResult(Activity.RESULT_OK)
				finish()
			}
			DataResource.Status.ERROR -> rootLayout.showErrorViewOrDefault(result.error)
		}
	}

	/**
	 * invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which clears and
	 * re-inflates the menu.
	 */
	private fun refreshToolbar() {
		toolbar.setupToolbar(this, StringIds.edit_sybebex_title, DrawableRes.ic_arrow_back_black_24dp)
		invalidateOptionsMenu()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// super runs first, then the shared util receives the same result.
		dispatchActivityResult(this, requestCode, resultCode, data)
	}

	companion object {
		/**
		 * categoryId may be null. The info fragment is then chosen from the loaded sybebex
		 * instead.
		 */
		fun createIntent(activity: FragmentActivity, sybebexId: Int, categoryId: Int?): Intent =
				Intent(activity, EditSybebexActivity::class.java).apply {
					// The id and category go into a nested Bundle stored under "bundle". This is
					// the key onCreate reads with getBundleExtra.
					val arguments = Bundle()
					arguments.putSybebexId(sybebexId)
					arguments.putSybebexCategoryId(categoryId)
					putExtra("bundle", arguments)
				}
	}

	override fun onRequestPermissionsResult(
			requestCode: Int,
			permissions: Array<out String>,
			grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Like onActivityResult, the default handling runs first and then the shared util gets the
		// same arguments.
		dispatchRequestPermissionsResult(this, requestCode, permissions, grantResults)
	}
}
