package com.braredor.ui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.res.StyleIds
import analytics.Analytics
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.manager.analytics.AnalyticsDialogFragment
import com.braredor.manager.analytics.AnalyticsTracker
import com.braredor.ui.util.findView
import com.braredor.util.image.ImageLoader
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import image.ImageInfo
import image.ImageUrl
import widget.res.ViewIds

abstract class TransparentDialogFragment : AnalyticsDialogFragment() {

	protected val resettableScope = createResettableManager()
	protected val lazyManager get() = resettableScope
	protected val resettableLazyManager get() = resettableScope
	protected fun viewLifecycleHolder() = resettableScope
	protected fun contentView(): View = requireView()
	protected fun lazyResetManager() = resettableScope
	protected fun dismissDialog() = dismiss()
	protected val viewDelegateOwner get() = resettableScope
	protected val rootView: ViewGroup get() = mainLayout
	@get:JvmName("subtitleViewValue")
	protected val subtitleView get() = subtitleTextView
	protected fun getViewCache() = resettableScope
	// The report and trust dialogs' forms of the header views.
	protected fun getIconView(): ImageView = headerImageView
	protected fun getTitleView(): TextView? = titleTextView
	protected fun getSubtitleView(): TextView? = subtitleTextView
	protected fun getCloseButton(): TextView? = closeTextView

	/** No screen is reported unless a dialog names one; getAnalyticsModel is the tracker form. */
	override val analyticsScreen: Analytics? get() = null
	open fun getAnalyticsTracker(): AnalyticsTracker? = screenTracker
	/** The legacy sybebex actions dialog's form of the tracker. */
	open val screenTracker: AnalyticsTracker? get() = null
	open fun getAnalyticsModel(): AnalyticsTracker? = getAnalyticsTracker()

	override fun refresh() {
		super.refresh()
		getAnalyticsModel()?.onStart()
	}

	// Its getter keeps another JVM name: getAnalyticsTracker() is the legacy dialogs' tracker form.
	@get:JvmName("analyticsTrackerValue")
	lateinit var analyticsTracker: AnalyticsTracker
	abstract val layoutResId: Int
	/**
	 * Main layout and header image are required: the !! throws if the layout lacks them. Title,
	 * subtitle and close views may be absent and are then null.
	 */
	protected val mainLayout by createResettableLazy(resettableScope) {
		findView<ViewGroup>(ViewIds.main_layout)!!
	}
	protected val headerImageView by createResettableLazy(resettableScope) {
		findView<ImageView>(ViewIds.header_image_view)!!
	}
	protected val titleTextView by createResettableLazy(resettableScope) {
		findView<TextView>(ViewIds.title_text_view) as TextView?
	}
	protected val subtitleTextView by createResettableLazy(resettableScope) {
		findView<TextView>(ViewIds.subtitle_text_view) as TextView?
	}
	protected val closeTextView by createResettableLazy(resettableScope) {
		findView<TextView>(ViewIds.close_text_view) as TextView?
	}
	protected val titleTextView2 get() = titleTextView
	protected val subtitleTextView2 get() = subtitleTextView
	protected val closeTextView2 get() = closeTextView
	protected val headerImageView2 get() = headerImageView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// setStyle only takes effect before the dialog is created, so it stays in onCreate.
		setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.dialog_theme)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		val view = inflater.inflate(layoutResId, container, false)
		// Cached view lookups are cleared after each inflation so they resolve against the new
		// view rather than one from an earlier onCreateView.
		resettableScope.resetAll()
		return view
	}

	override fun onStart() {
		super.onStart()
		// If the dialog or its window is null, the window is left as it is. Otherwise it fills the
		// width, wraps its height and gets a transparent background.
		dialog?.window?.let { window ->
			window.setLayout(MATCH_PARENT, WRAP_CONTENT)
			window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A tap on the main layout closes the dialog just as the close button does.
		mainLayout.setOnClickListener(this::onBackgroundClicked)

		closeTextView?.apply {
			setOnClickListener(this@TransparentDialogFragment::onCloseClicked)
		}
	}

	protected fun bindImage(imageInfo: ImageInfo, config: RemoteUrls) {
		loadImage(
			imageUrl = ImageUrl(
				pictureResizeUrl = config.baseUrl,
				pictureUrl = config.imageBaseUrl,
				imageInfo = imageInfo
			)
		)
	}

	protected fun loadImage(imageUrl: ImageUrl) {
		ImageLoader.loadAvatar(imageUrl, headerImageView)
	}

	/** Closes the dialog as its close button does; the picker calls it once a choice is made. */
	protected fun close() = closeWithDismiss()

	// The legacy sybebex actions dialog's forms: it closes as it leads to another screen, or once an action is chosen.
	protected fun dismissOnNavigate() = closeWithTracking()
	protected fun dismissOnAction() = closeWithDismiss()

	// The legacy community actions dialog's forms: its view manager, close, the header's picture
	// (hidden without one) and texts, and the loader shown while it loads.
	protected fun viewResetter() = resettableScope
	protected open fun closeDialog() = closeWithDismiss()
	protected fun showImage(url: String?) {
		headerImageView.visibility = if (url == null) View.GONE else View.VISIBLE
	}
	protected fun primaryTextView(): TextView? = titleTextView
	protected fun secondaryTextView(): TextView? = subtitleTextView
	protected fun loadStateView(): View? = findView<View>(com.braredor.R.id.progress_actions)

	private fun onBackgroundClicked(view: View) {
		closeWithDismiss()
	}

	private fun onCloseClicked(view: View) {
		closeWithDismiss()
	}
}
