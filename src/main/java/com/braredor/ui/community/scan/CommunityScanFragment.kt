/*
 * Drives a contacts-scan screen whose MotionLayout moves between permission, loading, empty and
 * content states while a list of referral cells fills in from ContactsViewModel. onCreate starts
 * the friend fetch, and the view observers stay idle until clearLiveData emits and
 * refreshScreenState picks the first state. From there, results flow through handleResource into
 * refreshItems and one of the show*State methods, and each of those records lastStateId before
 * trackScreen so the analytics screen is recomputed. During loading, contact progress updates a
 * percentage label and releases animated balloons in three horizontal bands. These repeat until
 * loading ends or the layout is hidden.
 */
package com.braredor.ui.community.scan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.ErrorCell
import app.ui.cell.LoadCell
import app.ui.cell.ReferralCell
import analytics.Analytics as AnalyticsHit
import analytics.CommunityScreen
import analytics.ProfileAnalyticsEvent
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.client.user.UserSsoManager
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.manager.UserSessionManager
import com.braredor.model.viewmodel.ContactsViewModel
import com.braredor.ui.community.DiffCallback
import com.braredor.ui.util.animationEndListener
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.addOnTransitionCompleted
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.findView
import com.braredor.ui.util.getLinearLayoutManager
import com.braredor.ui.util.hasPermission
import com.braredor.ui.util.inflate2
import com.braredor.ui.util.isPermissionDenied
import com.braredor.ui.util.isPermissionGranted
import com.braredor.ui.util.postDelayedToHandler
import com.braredor.ui.util.randomFloatInRange
import com.braredor.ui.util.randomIntInRange
import com.braredor.ui.util.requestPermissions
import com.braredor.ui.util.setPluralText
import com.braredor.ui.util.setTextByState
import com.braredor.ui.util.shareTextForResult
import com.braredor.util.observeEvents
import com.braredor.util.image.ImageLoader
import com.braredor.util.resettable.ResettableLazy
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import community.R
import app.discount.ComponentHolder
import com.braredor.ui.community.scan.CommunityScanAdapter as ScanAdapter
import app.fetch.DataResource
import app.fetch.DataResource.Status
import flags.FeatureFlags
import image.ImageInfo
import image.ImageUrl
import kotlin.math.min
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import profile.hasPicture
import res.DrawableRes
import res.StringIds
import app.state.describeOrNull

class CommunityScanFragment : AnalyticsPageFragment(), ScanAdapter.Listener {
    /**
     * Set once clearLiveData emits; until then the contacts and result observers ignore every
     * update.
     */
    private var isReady = false
    /**
     * Reset by trackScreen so analyticsTagDelegate re-reads lastStateId on the next access to
     * analyticsScreen.
     */
    private val analyticsResettable = createResettableManager()
    /**
     * Last screen state reported to analytics; null until a show*State, startIntroAnimation or
     * loadUserImage call sets it.
     */
    private var lastStateId: Int? = null
    /**
     * Maps the recorded state to an analytics screen; any other id, including null, yields no
     * screen.
     */
    private val analyticsTagDelegate = createResettableLazy(analyticsResettable) {
        when (lastStateId) {
            R.id.stateEmpty -> CommunityScreen.ScanEmpty
            R.id.statePermissions -> CommunityScreen.ScanPermissions
            R.id.stateLoading -> CommunityScreen.ScanLoading
            R.id.stateContent -> CommunityScreen.ScanContent
            else -> null
        }
    }
    override val analyticsScreen: AnalyticsHit? by analyticsTagDelegate

    /**
     * Read once on first access and cached, so later changes to countLiveData do not change
     * pageIndex; a null value gives 0.
     */
    private val totalCount: Int by lazy { viewModel.countLiveData.value ?: 0 }

    override val pageIndex: Int get() {
        return totalCount
    }

    override fun onCellChecked(cell: ReferralCell, isChecked: Boolean) {}

    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity;
     * mViewModelFactory must be set before the first access.
     */
    private val viewModel: ContactsViewModel by lazy {
        ViewModelProviders.of(activity!!, mViewModelFactory).get(ContactsViewModel::class.java)
    }

    private val userRepository: UserPictureManager by inject()

    private val contactRepository: UserSsoManager by inject()

    lateinit var config: RemoteUrls

    /**
     * Measured on first read and cached; the balloon animation uses these as the horizontal span
     * and the starting vertical offset.
     */
    private val rootWidth: Float by lazy { balloonsLayout?.width?.toFloat() ?: 0f }

    private val rootHeight: Float by lazy { balloonsLayout?.height?.toFloat() ?: 0f }

    /**
     * Size of the first measured balloon, kept for every later balloon; 0 means not yet measured.
     */
    private var viewWidth: Float = 0f

    private var viewHeight: Float = 0f

    /**
     * Percent from the previous contacts update, used to detect threshold crossings.
     */
    private var lastPercent = 0f

    /**
     * -1 means no transition requested yet; stateNone means the content state was reached and
     * further state changes are ignored.
     */
    private var currentState: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before viewModel is read, because the lazy viewModel
        // needs mViewModelFactory.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
        val userId = UserSessionManager.settingsRepository.userId
        // A missing user id is passed as 0.
        viewModel.setUserId(userId ?: 0)
        viewModel.fetchFriends()
    }

    /**
     * All view lookups below are cached per view hierarchy and cleared together when a new view is
     * inflated.
     */
    private val viewsResettable = createResettableManager()

    private val rootLayoutDelegate: ResettableLazy<ViewGroup?> =
        createResettableLazy(viewsResettable) { findView(R.id.root) as ViewGroup? }
    private val fakeActionBarDelegate: ResettableLazy<View?> =
        createResettableLazy(viewsResettable) { findView(R.id.fakeActionBar) }
    private val motionLayoutDelegate: ResettableLazy<MotionLayout> =
        createResettableLazy(viewsResettable) { findView<MotionLayout>(R.id.motionLayout)!! }
    private val balloonsLayoutDelegate: ResettableLazy<ViewGroup?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.balloonsLayout) as ViewGroup?
        }
    private val userImageViewDelegate: ResettableLazy<ImageView?> =
        createResettableLazy(viewsResettable) { findView(R.id.userImage) as ImageView? }
    private val continueTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.continueText) as TextView?
        }
    private val inviteTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.inviteText) as TextView?
        }
    private val contentTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.contentText) as TextView?
        }
    private val joinTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.joinText) as TextView?
        }
    private val recyclerViewDelegate: ResettableLazy<RecyclerView?> =
        createResettableLazy(viewsResettable) { findView(R.id.recyclerView) as RecyclerView? }
    private val titleEmptyTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) { findView(R.id.titleEmpty) as TextView? }
    private val subtitleEmptyTextViewDelegate: ResettableLazy<TextView?> =
        createResettableLazy(viewsResettable) {
            findView(R.id.subtitleEmpty) as TextView?
        }

    private val rootLayout by rootLayoutDelegate
    private val fakeActionBar by fakeActionBarDelegate
    private val motionLayout by motionLayoutDelegate
    private val balloonsLayout by balloonsLayoutDelegate
    private val userImageView by userImageViewDelegate
    private val continueTextView by continueTextViewDelegate
    private val inviteTextView by inviteTextViewDelegate
    private val contentTextView by contentTextViewDelegate
    private val joinTextView by joinTextViewDelegate
    private val recyclerView by recyclerViewDelegate
    private val titleEmptyTextView by titleEmptyTextViewDelegate
    private val subtitleEmptyTextView by subtitleEmptyTextViewDelegate

    /**
     * Built on first use with an empty list; config must already be set by then.
     */
    private val adapter by lazy { ScanAdapter(ArrayList(), config, this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.community_scan, container, false)
        // Clears cached view lookups so they resolve against this new view instead of a previous,
        // destroyed one.
        viewsResettable.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = createLinearLayoutManager(activity)
        recyclerView?.setHasFixedSize(true)

        // Acts as a queue: animateToState only starts a transition when the current one is
        // complete, so when a transition ends elsewhere the listener continues to the requested
        // state. Reaching stateContent rewires the transition to stateContent→stateNone at
        // progress 0 and marks currentState as stateNone, making content final.
        motionLayout.addOnTransitionCompleted { _, state ->
            if (state != R.id.stateNone && currentState != R.id.stateNone) {
                if (state == R.id.stateContent) {
                    motionLayout.setTransition(R.id.stateContent, R.id.stateNone)
                    motionLayout.setProgress(0f)
                    currentState = R.id.stateNone
                } else if (state != currentState && currentState != -1) {
                    animateToState(currentState)
                }
            }
        }

        // INVISIBLE keeps the bar's layout space, GONE removes it, so the layout differs with the
        // host activity.
        fakeActionBar?.visibility =
            if (activity is CommunityScanActivity) View.GONE else View.INVISIBLE
        // Only downward scrolls (dy > 0) can trigger paging.
        recyclerView?.addOnScrolledListener { _, _, dy ->
            val linearLayoutManager = recyclerView?.getLinearLayoutManager()
            if (linearLayoutManager != null && dy > 0) {
                val childCount = linearLayoutManager.childCount
                val itemCount = linearLayoutManager.itemCount
                // Load the next page when close to the end of the list
                if (childCount + linearLayoutManager.findFirstVisibleItemPosition() >= itemCount - 5) {
                    val items = adapter.items
                    val list = items.filterIsInstance<ReferralCell>()
                    applyCellSelection(list.lastOrNull())
                }
            }
        }

        inviteTextView?.setOnClickListener {
            if (activity !is CommunityScanActivity) {
                analytics.track(ProfileAnalyticsEvent.OnboardingScanShareInviteEvent)
            }
            activity?.shareTextForResult(rootLayout)
        }

        // The updateFriendCount(0) call further down writes to the same text view, so the count
        // text is what shows first.
        updateProgressText(0f)

        viewModel.contactsLiveData.observe(viewLifecycleOwner) { contacts ->
            if (contacts == null) return@observe
            if (!isReady) return@observe
            val total = viewModel.totalCount
            val percent = if (total == 0) 100f else (contacts.toFloat() / total * 100.0f)
            updateProgressText(percent)
            if (lastPercent < 10f && percent >= 10f) {
                showBalloons(0)
            }
            if (lastPercent < 20f && percent >= 20f) {
                showBalloons(1)
            }
            if (lastPercent < 30f && percent >= 30f) {
                showBalloons(2)
            }
            if (lastPercent < 40f && percent >= 40f) {
                showBalloons(0)
            }
            if (lastPercent < 50f && percent >= 50f) {
                showBalloons(1)
            }
            if (lastPercent < 60f && percent >= 60f) {
                showBalloons(2)
            }
            if (lastPercent < 70f && percent >= 70f) {
                showBalloons(0)
            }
            if (lastPercent < 80f && percent >= 80f) {
                showBalloons(1)
            }
            if (lastPercent < 90f && percent >= 90f) {
                showBalloons(2)
            }
            // Reaching 100% releases two extra balloons at once.
            if (lastPercent < 100f && percent >= 100f) {
                showBalloons(1)
                showBalloons(2)
            }
            // Must be stored after the checks, otherwise each crossing would be compared against
            // itself and never fire.
            lastPercent = percent
        }

        // The empty-state title and subtitle are chosen with the current role value; null values
        // are skipped.
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { currentRole ->
            if (currentRole == null) return@observe
            titleEmptyTextView?.setTextByState(
                StringIds.scanEmptyTitle,
                StringIds.scanEmptyTitleAlt,
                currentRole
            )
            subtitleEmptyTextView?.setTextByState(
                StringIds.scanEmptySubtitle,
                StringIds.scanEmptySubtitleAlt,
                currentRole
            )
        }

        observeEvents(viewModel.eventLiveData, this, rootLayout)

        updateFriendCount(0)
        // Results are ignored before the screen is ready and while no state is recorded or the
        // permission state is showing.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (!isReady) return@observe
            val stateId = lastStateId
            if (stateId != null && stateId != R.id.statePermissions) {
                handleResource(result)
            }
        }

        // A non-null value marks the screen ready and chooses the initial state; isReady is set
        // first so refreshScreenState's follow-up updates are not dropped.
        viewModel.clearLiveData.observe(viewLifecycleOwner) { ready ->
            if (ready == null) return@observe
            isReady = true
            refreshScreenState()
        }

        joinTextView?.setOnClickListener {
            val items = adapter.items
            val list = items.filterIsInstance<ReferralCell>()
            // Collects ids of favorite referral cells whose users have no picture.
            val pelsavexIds = list
                .filterNot { it.user.hasPicture() }
                .filter { it.isFavorite }
                .map { it.user.id }

            viewModel.updateGodparents(pelsavexIds)
            viewModel.emitDialogEvent()

            if (activity !is CommunityScanActivity) {
                analytics.track(ProfileAnalyticsEvent.OnboardingScanAskGodparentsEvent)
            }
        }
    }

    /**
     * Handles two kinds of resource: the friend list for the signed-in user, and completion of the
     * contacts buffer.
     */
    private fun handleResource(resource: DataResource?) {
        if (resource == null) {
            return
        }
        if (resource.parameter == UserSessionManager.settingsRepository.userId) {
            // A null or empty data list counts as no friends.
            val hasFriends = (resource.data as List<*>?)?.isNotEmpty() == true
            if (hasFriends) {
                // While loading, the count is not written, so the progress percentage stays on the
                // shared text view.
                if (!viewModel.loading) {
                    updateFriendCount((resource.data as? ArrayList<*>)?.size ?: 0)
                }
                refreshItems()
                showFriendsState()
            } else if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                if (!viewModel.loading) {
                    showEmptyState()
                }
            }
        }
        // Matched by reference to the buffer object. Once it finishes, friends are fetched again
        // and loading ends, which also stops further balloon releases.
        if (resource.parameter === viewModel.contactsBuffer && (resource.status == Status.SUCCESS || resource.status === Status.ERROR)) {
            viewModel.fetchFriends()
            viewModel.loading = false
        }
    }

    private fun computeLineOffset(line: Int): Float {
        return when (line) {
            0 -> randomFloatInRange(0.02f..0.25f)
            1 -> randomFloatInRange(0.35f..0.55f)
            else -> randomFloatInRange(0.65f..0.8f)
        }
    }

    /**
     * Picks one of twenty balloon drawables at random; index 18 uses a shared drawable and any
     * value outside the mapped cases uses the fallback.
     */
    private fun balloonImageOf() =
        when (randomIntInRange(0..19)) {
            0 -> R.drawable.balloon_0
            1 -> R.drawable.balloon_1
            2 -> R.drawable.balloon_2
            3 -> R.drawable.balloon_3
            4 -> R.drawable.balloon_4
            5 -> R.drawable.balloon_5
            6 -> R.drawable.balloon_6
            7 -> R.drawable.balloon_7
            8 -> R.drawable.balloon_8
            9 -> R.drawable.balloon_9
            10 -> R.drawable.balloon_10
            11 -> R.drawable.balloon_11
            12 -> R.drawable.balloon_12
            13 -> R.drawable.balloon_13
            14 -> R.drawable.balloon_14
            15 -> R.drawable.balloon_15
            16 -> R.drawable.balloon_16
            17 -> R.drawable.balloon_17
            18 -> DrawableRes.balloonExtra
            19 -> R.drawable.balloon_19
            else -> DrawableRes.balloonFallback
        }

    /**
     * No-op unless the view model is loading, which makes the repeat chain below stop once loading
     * ends.
     */
    private fun showBalloons(line: Int) {
        if (!viewModel.loading) {
            return
        }
        // Random stagger so balloons on one line do not launch in step.
        val delay = randomIntInRange(0..1000).toLong()
        balloonsLayout?.postDelayed({
            balloonsLayout?.let { layout ->
                val content = layout.inflate2(R.layout.balloon)
                val imageView = content.findViewById<ImageView>(R.id.balloonImage)
                val labelView = content.findViewById<View>(R.id.balloonLabel)
                imageView.setImageResource(balloonImageOf())
                balloonsLayout?.addView(content)
                // Runs once the balloon is measured, so its width and height are available.
                content.doOnPreDraw {
                    viewHeight =
                        takeIf { viewHeight == 0f }?.let { content.height.toFloat() } ?: viewHeight
                    viewWidth =
                        takeIf { viewWidth == 0f }?.let { content.width.toFloat() } ?: viewWidth
                    val duration = randomIntInRange(0..3_000).toLong()
                    // Example: offset 0.4 with rootWidth 1080 and viewWidth 80 gives x = 400, kept
                    // for the whole flight since from equals to.
                    val from = computeLineOffset(line) * (rootWidth - viewWidth)
                    val to = from
                    // Vertically it starts at the layout's height and ends one balloon height
                    // above the top edge.
                    val translate = TranslateAnimation(from, to, rootHeight, -viewHeight)
                    // Total flight lasts 2500 to 5500 ms; fillAfter keeps the end position until
                    // the view is removed.
                    translate.duration = duration + 2500
                    translate.fillAfter = true
                    translate.interpolator = AccelerateInterpolator()
                    translate.animationEndListener {
                        balloonsLayout?.removeView(content)
                        // Keep releasing balloons on the same line while the layout is shown
                        if (isAdded && balloonsLayout?.visibility == View.VISIBLE) {
                            showBalloons(line)
                        }
                    }
                    content.startAnimation(translate)
                    // The label fades in 1500 ms after start over duration + 1000 ms, so it can
                    // still be fading when the flight ends.
                    labelView.alpha = 0f
                    labelView.animate()
                        .setStartDelay(1500)
                        .alpha(1f)
                        .setInterpolator(LinearInterpolator())
                        .setDuration(duration + 1000)
                }
            }
        }, delay)
    }

    /**
     * Rebuilds the list from the latest result and adds one trailing status cell. Example: three
     * cells with SUCCESS and complete false give four items, the last a LoadCell.
     */
    private fun refreshItems() {
        val items = adapter.items
        val resource = viewModel.resultLiveData.value
        val list = emptyList<Any>().toMutableList()
        (resource?.data as List<ReferralCell>?)?.let { list.addAll(it) }
        when (resource?.status) {
            Status.LOADING -> {
                list.add(LoadCell())
            }

            Status.SUCCESS -> {
                if (!resource!!.complete) {
                    list.add(LoadCell())
                }
            }

            Status.ERROR -> {
                // The error text falls back to empty when the error has no description.
                list.add(ErrorCell(resource!!.error.describeOrNull(context).orEmpty()))
            }

            else -> {}
        }
        // Diffs against the adapter's current items before submitting, so only changed rows are
        // updated.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items, list))
        adapter.submit(list, diffResult)
    }

    private fun requestContactsPermission() {
        // When a rationale is due, the request happens only after the user confirms the dialog;
        // cancelling leaves the permission unrequested.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            val currentActivity = activity ?: return
            val dialog = AlertDialog.Builder(currentActivity)
            dialog
                .setMessage(StringIds.contactsPermissionRationale)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    requestPermissions(
                        currentActivity,
                        arrayOf(Manifest.permission.READ_CONTACTS),
                        78
                    )
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        } else {
            activity?.let {
                requestPermissions(it, arrayOf(Manifest.permission.READ_CONTACTS), 78)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 78 is the request code used in requestContactsPermission; a grant starts the loading
        // animation.
        if (requestCode == 78 && grantResults.isPermissionGranted) {
            startIntroAnimation()
        } else if (requestCode == 78 && grantResults.isPermissionDenied) {
        }
    }

    private fun applyCellSelection(cell: ReferralCell?) {
        // Does nothing when there is no referral cell to page after.
        cell?.user?.id?.let { viewModel.fetchFriendsAfter(it) }
    }

    private fun updateProgressText(newPercent: Float) {
        // Caps the shown value at 95. Example: 42.6 becomes " 43 %" and 98.6 becomes " 95 %".
        val percent = min(newPercent, 95f).roundToInt().toString().let { " $it %" }
        val result = getString(StringIds.scanProgress, percent)
        contentTextView?.let { contentTextView ->
            contentTextView.text = result
        }
    }

    private fun updateFriendCount(friends: Int) {
        contentTextView?.let { text ->
            setPluralText(
                text,
                friends,
                StringIds.scanFriendsSingular,
                StringIds.scanFriendsPlural,
                StringIds.scanFriendsSingularAlt,
                StringIds.scanFriendsPluralAlt,
                viewModel.settingsLiveData.value,
                true
            )
        }
    }

    /**
     * animateToState runs first; lastStateId is then updated before trackScreen so the analytics
     * screen reflects the new state. Tracking is skipped when the state is unchanged.
     */
    private fun showFriendsState() {
        animateToState(R.id.stateContent)
        val stateId = lastStateId
        lastStateId = R.id.stateContent
        if (stateId == null || stateId != R.id.stateContent) {
            trackScreen()
        }
    }

    private fun showEmptyState() {
        animateToState(R.id.stateEmpty)
        val stateId = lastStateId
        lastStateId = R.id.stateEmpty
        if (stateId == null || stateId != R.id.stateEmpty) {
            trackScreen()
        }
    }

    private fun startIntroAnimation() {
        // Loading must be set before the balloon calls, since showBalloons returns early
        // otherwise.
        viewModel.loading = true
        animateToState(R.id.stateLoading)
        // The three lines start 300, 1300 and 2300 ms after the loading animation begins.
        postDelayedToHandler(300) { showBalloons(0) }
        postDelayedToHandler(1_300) { showBalloons(1) }
        postDelayedToHandler(2_300) { showBalloons(2) }
        viewModel.syncContactsNow()
        val stateId = lastStateId
        lastStateId = R.id.stateLoading
        if (stateId == null || stateId != R.id.stateLoading) {
            trackScreen()
        }
    }

    /**
     * Loads the user avatar, then enters the permission state and wires the continue button. An
     * early return when the layout is already in that state skips rewiring and tracking.
     */
    private fun loadUserImage() {
        userImageView?.let { userImage ->
            ImageLoader.loadGroupAvatar(
                ImageUrl(
                    config.token,
                    config.baseUrl,
                    ImageInfo.UserV2(
                        viewModel.displayName,
                        userRepository.pictureId
                    )
                ),
                userImage
            )
        }
        if (motionLayout.currentState == R.id.statePermissions) {
            return
        }
        animateToState(R.id.statePermissions)
        continueTextView?.let { continueTextView ->
            continueTextView.setOnClickListener {
                requestContactsPermission()
                viewModel.setAwaitingPermission(false)
                if (activity !is CommunityScanActivity) {
                    analytics.track(ProfileAnalyticsEvent.OnboardingScanPermissionEvent)
                }
                // With a non-null facebookId the screen leaves the permission state at once, based
                // on the result already held.
                if (contactRepository.facebookId != null) {
                    val result = viewModel.resultLiveData.value
                    val hasItems = (result?.data as List<*>?).orEmpty().isNotEmpty()
                    if (hasItems) {
                        handleResource(result)
                        showFriendsState()
                    } else {
                        showEmptyState()
                    }
                }
            }
        }
        val stateId = lastStateId
        lastStateId = R.id.statePermissions
        if (stateId == null || stateId != R.id.statePermissions) {
            trackScreen()
        }
    }

    /**
     * Ignored once content was reached. If a transition is still running, only the target is
     * recorded and the completion listener continues to it later.
     */
    private fun animateToState(stateId: Int) {
        if (currentState == R.id.stateNone) {
            return
        }
        if (motionLayout.progress >= 1f || currentState == -1) {
            motionLayout.transitionToState(stateId)
        }
        currentState = stateId
    }

    /**
     * Chooses the first state from permission, flag and result, and returns the activity, or null
     * when detached, in which case nothing happens.
     */
    fun refreshScreenState(): FragmentActivity? {
        return activity?.also { activity ->
            val result = viewModel.resultLiveData.value
            // With the flag enabled and no contacts permission, the permission state is shown and
            // the view model is marked as awaiting permission.
            if (FeatureFlags.isEnabled() && !activity.hasPermission(Manifest.permission.READ_CONTACTS)) {
                motionLayout.setTransition(R.id.stateStart, R.id.statePermissions)
                viewModel.setAwaitingPermission(true)
                loadUserImage()
            } else if (result != null && result.parameter == UserSessionManager.settingsRepository.userId
                && DataResource.isFinished(result)
            ) {
                val hasItems = (result.data as List<*>?)?.isNotEmpty() == true
                if (hasItems) {
                    motionLayout.setTransition(R.id.stateStart, R.id.stateContent)
                    handleResource(result)
                    refreshItems()
                    showFriendsState()
                } else {
                    motionLayout.setTransition(R.id.stateStart, R.id.stateEmpty)
                    motionLayout.setInterpolatedProgress(1f)
                    showEmptyState()
                }
            } else {
                // Anything else, such as no result or an unfinished one, starts the loading
                // animation and contact sync.
                motionLayout.setTransition(R.id.stateStart, R.id.stateLoading)
                startIntroAnimation()
            }
        }
    }

    override fun trackScreen() {
        // Forces analyticsScreen to be recomputed from lastStateId before the base class reads it.
        analyticsResettable.resetAll()
        super.trackScreen()
    }

    companion object {
        fun newInstance(): CommunityScanFragment {
            return CommunityScanFragment()
        }
    }
}
