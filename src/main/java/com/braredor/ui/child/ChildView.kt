/*
 * Fills a RecyclerView of children inside a card in one of three ways. bindChildAdapter shows
 * CardState content, bindChildList keeps an add row at the end and diffs each new list into the
 * adapter, and bindChildren shows the card only when a non-empty list arrives, building a new
 * adapter for it. ChildViewImpl finds its views lazily and hands every call to ChildViewHelper.
 * User actions leave through three MutableLiveData streams, which createChildParams bundles into
 * one ChildListEventUI.
 */
package com.braredor.ui.child

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Child
import app.ui.cell.ChildPACell
import child.ui.CheckEvent
import child.ui.ChildListEventUI
import child.ui.ClickEvent
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.ui.util.getDrawableCompat
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.ListDivider
import com.braredor.util.distinctLiveData
import com.braredor.util.emitEvent
import drawables.DrawableRes
import resources.ViewIds

interface ChildView {

    /**
     * Receives a ClickEvent from the listener built in bindChildAdapter, either passed through
     * from a card or built from a child's id.
     */
    val childEvents: MutableLiveData<ClickEvent>
    /**
     * Emits Unit when the add row is clicked in the list set up by bindChildAdapter.
     */
    val refreshEvents: MutableLiveData<Unit>
    val cardView: CardView
    /**
     * Receives each CheckEvent from a card in the list set up by bindChildAdapter.
     */
    val cellEvents: MutableLiveData<CheckEvent>
    val childList : RecyclerView

    fun bindChildAdapter(childUI: LiveData<CardState>, owner: LifecycleOwner, requestConfig: RemoteUrls)

    fun bindChildren(
        activity: FragmentActivity,
        visible: Boolean,
        childrenObserver: LiveData<List<Child>>,
        owner: LifecycleOwner,
        requestConfig: RemoteUrls
    )

    fun createChildParams(): ChildListEventUI

    /**
     * Sets up the list of children with an add item at the end.
     * When [compact], a child's details go to [childPost], otherwise to [childActions];
     * the add item calls [childPost] with null and toggles update [selectedCell].
     * */
    fun bindChildList(
        activity: FragmentActivity?,
        fragment: Fragment?,
        childrenObserver: LiveData<List<Child>>,
        owner: LifecycleOwner,
        compact: Boolean,
        selectedCell: MutableLiveData<ChildPACell>?,
        childActions: (Child?) -> Unit,
        childPost: (Child?) -> Unit,
        requestConfig: RemoteUrls
    )

    /**
     * Looks up the card and list only on first access and caches them, so the view given here must
     * hold both ids by the time any binding runs.
     */
    class ChildViewImpl(view: View) : ChildView {

        private val cardViewLazy = lazy {
            view.findViewById<CardView>(ViewIds.childCard)
        }

        private val recyclerViewLazy = lazy {
            view.findViewById<RecyclerView>(ViewIds.childList)
        }

        override val childEvents = MutableLiveData<ClickEvent>()
        override val refreshEvents = MutableLiveData<Unit>()
        override val cellEvents: MutableLiveData<CheckEvent> = MutableLiveData()
        override val cardView: CardView get() = cardViewLazy.value
        override val childList: RecyclerView get() = recyclerViewLazy.value

        override fun bindChildren(
            activity: FragmentActivity,
            visible: Boolean,
            childrenObserver: LiveData<List<Child>>,
            owner: LifecycleOwner,
            requestConfig: RemoteUrls
        ) {
            ChildViewHelper.setupChildrenVisibility(this, activity, visible, childrenObserver, owner, requestConfig)
        }

        override fun bindChildAdapter(
            childUI: LiveData<CardState>,
            owner: LifecycleOwner,
            requestConfig: RemoteUrls
        ) {
            ChildViewHelper.bindChildAdapter(this, childUI, owner, requestConfig)
        }

        override fun createChildParams(): ChildListEventUI {
            return ChildViewHelper.createChildParams(this)
        }

        override fun bindChildList(
            activity: FragmentActivity?,
            fragment: Fragment?,
            childrenObserver: LiveData<List<Child>>,
            owner: LifecycleOwner,
            compact: Boolean,
            selectedCell: MutableLiveData<ChildPACell>?,
            childActions: (Child?) -> Unit,
            childPost: (Child?) -> Unit,
            requestConfig: RemoteUrls
        ) {
            ChildViewHelper.setupChildList(
                this,
                activity,
                fragment,
                childrenObserver,
                owner,
                compact,
                selectedCell,
                childActions,
                childPost,
                requestConfig
            )
        }
    }

    object ChildViewHelper {

        /**
         * Hands out the view's own LiveData instances rather than copies, so observers of the
         * returned object see every event the adapter listeners post.
         */
        fun createChildParams(childView: ChildView): ChildListEventUI {
            return ChildListEventUI(
                childChangeObs = childView.cellEvents,
                modifyChildObs = childView.childEvents,
                addChildObs = childView.refreshEvents
            )
        }

        fun bindChildAdapter(
            childView: ChildView,
            childUI: LiveData<CardState>,
            owner: LifecycleOwner,
            requestConfig: RemoteUrls
        ) {
            // The whole setup runs only when the list has a context.
            childView.childList.context?.let { context ->
                childView.childList.layoutManager =
                    WrapperLinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val childListener = object : ChildListAdapter.ChildListener {
                    override fun onCheck(event: CheckEvent) {
                        // Assigns value directly, which LiveData allows only on the main thread.
                        childView.cellEvents.value = event
                    }

                    override fun onClick(event: ClickEvent) {
                        childView.childEvents.value = event
                    }

                    // The add row's click carries no data, so only Unit is emitted.
                    override fun onClick() = emitEvent(childView.refreshEvents, Unit)

                    // A details tap is reported on the same stream as card clicks, as a ClickEvent
                    // holding only the child's id.
                    override fun onDetails(child: Child) {
                        emitEvent(
                            childView.childEvents,
                            ClickEvent(child.id)
                        )
                    }

                    override fun onToggle(cell: ChildPACell, checked: Boolean) {}
                }
                // Starts empty with compact cards and no footer, so rows appear only when a
                // ContentState arrives.
                val adapter = ChildListAdapter(
                    ArrayList(),
                    requestConfig,
                    compact = true,
                    hasFooter = false,
                    childListener
                )
                childView.childList.adapter = adapter
                // Removes every scroll listener already attached to this RecyclerView.
                childView.childList.clearOnScrollListeners()
                childUI.observe(owner) { cardState ->
                    applyCardUpdate(adapter, cardState)
                }
            }
        }

        /**
         * A null state is ignored. Only ContentState changes the rows, by submitting its list
         * along with its precomputed diff, and the empty, error and loading states leave the
         * current rows as they are.
         */
        private fun applyCardUpdate(adapter: ChildListAdapter, cardState: CardState?) {
            if (cardState == null) return

            if (cardState is CardState.ContentState) {
                adapter.submitList(cardState.list as List<Any?>, cardState.diff)
            } else when (cardState) {
                is CardState.EmptyState, is CardState.ErrorState, is CardState.LoadingState -> Unit
                else -> Unit
            }
        }

        /**
         * Does nothing unless the list's adapter is a ChildListAdapter. The diff is computed on
         * the calling thread, from the adapter's current items (cast to children) to the new list.
         */
        private fun updateChildItems(childView: ChildView, list: List<Child>) {
            val childAdapter = (childView.childList.adapter as? ChildListAdapter) ?: return

            childAdapter.submitList(list, DiffUtil.calculateDiff(
                ChildDiffCallback((childAdapter.items as List<Child>),list))
            )
        }

        /**
         * Builds a vertical list with a divider when the divider drawable resolves. The rows use a
         * footer, and the listener sends taps to the given lambdas. After that, each emission from
         * childrenObserver is diffed into the adapter and followed by a delayed relayout.
         */
        fun setupChildList(
            childView: ChildView,
            activity: FragmentActivity?,
            fragment: Fragment?,
            childrenObserver: LiveData<List<Child>>,
            owner: LifecycleOwner,
            compact: Boolean,
            selectedCell: MutableLiveData<ChildPACell>?,
            childActions: (Child?) -> Unit,
            childPost: (Child?) -> Unit,
            requestConfig: RemoteUrls
        ) {
            //Vertical direction recycler view
            val llm = WrapperLinearLayoutManager(
                childView.childList.context, RecyclerView.VERTICAL, false
            )

            childView.childList.context.getDrawableCompat(DrawableRes.listDivider)
                ?.let {
                    val divider = ListDivider(childView.childList.context, llm.orientation).apply {
                        setDrawable(it)
                    }
                    childView.childList.addItemDecoration(divider)
                }

            childView.childList.layoutManager = llm
            // With a fixed size, content changes do not resize the list, and onChildrenChanged
            // then asks for a layout pass explicitly.
            childView.childList.setHasFixedSize(true)

            // hasFooter true gives n children n + 1 rows. The last row is the view type 32 add
            // item, and its click reaches onClick(), which calls childPost(null).
            childView.childList.adapter = ChildListAdapter(
                ArrayList(),
                requestConfig, compact, hasFooter = true,
                object : ChildListAdapter.ChildListener {
                    override fun onCheck(event: CheckEvent) = Unit

                    override fun onClick(event: ClickEvent) = Unit

                    override fun onClick() {
                        runChildPost()
                    }

                    // For example, with compact true a tap on a child's details calls
                    // childPost(child), and with compact false it calls childActions(child).
                    override fun onDetails(child: Child) {
                        if (compact) runChildPost(child)
                        else if (!compact) runChildActions(child)
                    }

                    // Publishes a new cell with the same child and the new checked state, and does
                    // nothing when selectedCell is null.
                    override fun onToggle(cell: ChildPACell, checked: Boolean) {
                        selectedCell?.value = ChildPACell(
                            cell.child,
                            current = checked
                        )
                    }

                    fun runChildPost(child: Child? = null) = childPost(child)

                    private fun runChildActions(child: Child?) = childActions(child)
                }
            )

            childrenObserver.distinctLiveData().observe(owner) { list ->
                onChildrenChanged(childView, list)
            }
        }

        /**
         * Sets the card's first visibility from visible, but each later emission overrides it: a
         * non-empty list shows the card and an empty one hides it.
         */
        fun setupChildrenVisibility(
            childView: ChildView,
            activity: FragmentActivity,
            visible: Boolean,
            childrenObserver: LiveData<List<Child>>,
            owner: LifecycleOwner,
            requestConfig: RemoteUrls
        ) {
            childView.cardView.visibility = if (visible) View.VISIBLE else View.GONE
            childrenObserver.distinctLiveData().observe(owner) {
                onChildrenLoaded(childView, activity, requestConfig, it)
            }
        }

        /**
         * A null list is ignored. After the items are updated, a relayout is posted 100 ms later
         * on the card's parent, and it is skipped when that parent is not a ViewGroup.
         */
        private fun onChildrenChanged(childView: ChildView, list: List<Child>?) {
            list ?: return
            updateChildItems(childView, list)
            val parentView = childView.cardView.parent as? ViewGroup
            parentView?.let { viewGroup ->
                viewGroup.postDelayed(DelayedLayoutRunnable(viewGroup, childView), 100)
            }
        }

        /**
         * Runnable to run delayed transitions and layout requests.
         */
        class DelayedLayoutRunnable(
            private val group: ViewGroup,
            private val childView: ChildView
        ) : Runnable {
            override fun run() {
                // Begins the transition before the layout requests, so the size changes they cause
                // inside group are animated.
                TransitionManager.beginDelayedTransition(group)
                childView.childList.requestLayout()
                childView.cardView.requestLayout()
            }
        }

        /**
         * Ignores every callback and is used by onChildrenLoaded, so rows built there react to no
         * taps.
         */
        class NoOpChildListener : ChildListAdapter.ChildListener {
            override fun onCheck(event: CheckEvent) = Unit
            override fun onClick(event: ClickEvent) = Unit
            override fun onClick() = Unit
            override fun onDetails(child: Child) = Unit
            override fun onToggle(cell: ChildPACell, checked: Boolean) = Unit
        }

        /**
         * A null list is ignored. A non-empty list wraps each child in a ChildPACell and shows
         * non-compact cards with no footer.
         */
        private fun onChildrenLoaded(
            viewHeader: ChildView,
            activity: FragmentActivity,
            requestConfig: RemoteUrls,
            list: List<Child>?
        ) {
            list ?: return
            // Each non-empty emission builds a new layout manager and adapter and adds a divider
            // only if the list has no decoration yet, with no diffing against the previous rows.
            if (list.isNotEmpty()) {
                viewHeader.cardView.visibility = View.VISIBLE
                viewHeader.childList.visibility = View.VISIBLE

                val llm = WrapperLinearLayoutManager(
                    activity, RecyclerView.VERTICAL, false
                )
                activity.getDrawableCompat(DrawableRes.listDivider)
                    ?.takeIf { viewHeader.childList.itemDecorationCount == 0 }?.let {
                    val divider = ListDivider(activity, llm.orientation).apply {
                        setDrawable(it)
                    }
                    viewHeader.childList.addItemDecoration(divider)
                }
                viewHeader.childList.layoutManager = llm
                viewHeader.childList.setHasFixedSize(true)

                viewHeader.childList.adapter = ChildListAdapter(
                    list.map { ChildPACell(it) }, requestConfig,
                    compact = false,
                    hasFooter = false,
                    NoOpChildListener()
                )
            } else {
                // An empty list hides only the card and leaves the list's own visibility as it
                // was.
                viewHeader.cardView.visibility = View.GONE
            }
        }
    }
}
