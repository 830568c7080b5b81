package com.braredor.ui.card.carddynamic

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.util.EmptyInterface

/*
 * The legacy user lists' screen states (the community friend, referral and relation lists): a
 * list screen shows its loader, its error, its empty state or its content, from a ContentState.
 */

/** What a list shows (not sealed: the screens match only the states they handle). Loaded carries the rows and the diff from the rows shown before. */
abstract class ContentState<out T> {
    object Loading : ContentState<Nothing>()

    open class Loaded<T>(val data: T, val diff: DiffUtil.DiffResult?) : ContentState<T>() {
        val extra: DiffUtil.DiffResult? get() = diff
        fun items(): T = data
        fun diff(): DiffUtil.DiffResult? = diff
    }

    /** The relation list's name of Loaded. */
    class Success<T>(data: T, diff: DiffUtil.DiffResult?) : Loaded<T>(data, diff)

    class Error(@StringRes val messageRes: Int?) : ContentState<Nothing>()
}

/** A list's rows and the status of its last request (the legacy passed history's result), as a ContentState. */
class ListResult(val items: List<Any>, val status: ResourceStatus) {
    fun state(): ContentState<List<Any>> = when (status) {
        ResourceStatus.LOADING -> if (items.isEmpty()) ContentState.Loading else ContentState.Loaded(items, null)
        ResourceStatus.ERROR -> if (items.isEmpty()) ContentState.Error(null) else ContentState.Loaded(items, null)
        else -> ContentState.Loaded(items, null)
    }
}

/** The screen that answers its list's retry and empty actions. */
interface EmptyController {
    fun onRetry() = onReload()
    fun onReload() = reloadData()
    fun reloadData() {}
    fun isContentEmpty(): Boolean = true
    fun isListEmpty(): Boolean = isContentEmpty()
    fun showInfo() {}
    fun handleBack() {}
}

/** The loader of a list screen: a progress bar over the root layout. */
interface LoadingInterface {
    fun show(visible: Boolean)

    class LoadingViewController(private val root: ViewGroup) : LoadingInterface {
        private val progress: ProgressBar by lazy {
            ProgressBar(root.context).also {
                val params = if (root is CoordinatorLayout) {
                    CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
                } else {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                }
                root.addView(it, params)
            }
        }

        override fun show(visible: Boolean) {
            progress.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        fun Impl(root: ViewGroup): LoadingInterface = LoadingViewController(root)
        fun ViewController(root: ViewGroup): LoadingInterface = LoadingViewController(root)
    }
}

/** The error state of a list screen: its title and message in the error view, which retries on tap. */
interface ErrorInterface {
    fun show(visible: Boolean, host: EmptyController?)

    data class Data(@StringRes val titleRes: Int, @StringRes val messageRes: Int)

    /** Data under the name the lists build and the applications list declares it by. */
    typealias ErrorState = Data

    class Controller(private val view: View, private val data: Data) : ErrorInterface {
        override fun show(visible: Boolean, host: EmptyController?) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
            if (!visible) return
            (view as? TextView)?.text = view.context.run { getString(data.titleRes) + "\n" + getString(data.messageRes) }
            view.setOnClickListener { host?.onRetry() }
        }
    }

    companion object {
        fun Config(@StringRes titleStringRes: Int, @StringRes messageStringRes: Int) = Data(titleStringRes, messageStringRes)
        /** The error view (R.id.layout_error) of a screen's view, or that view itself. */
        fun ErrorController(root: View, data: Data): ErrorInterface = Controller(root.findViewById(R.id.layout_error), data)
        fun Impl(view: View, data: Data): ErrorInterface = Controller(view, data)
        fun ViewController(view: View, data: Data): ErrorInterface = Controller(view, data)
    }
}

/** The content of a list screen: its recycler view (R.id.recycler_view) and pull-to-refresh. */
interface ContentInterface {
    val recyclerView: RecyclerView
    val layoutManager: LinearLayoutManager
    fun recyclerView(): RecyclerView = recyclerView
    fun layoutManager(): LinearLayoutManager = layoutManager

    /** Whether the list is out of sight (the loader, error or empty state shows instead). */
    val isHidden: Boolean get() = recyclerView.visibility != View.VISIBLE

    class Controller(root: ViewGroup) : ContentInterface {
        override val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
        override val layoutManager = LinearLayoutManager(root.context)
    }

    companion object {
        fun Impl(root: ViewGroup): ContentInterface = Controller(root)
        fun ViewController(root: ViewGroup): ContentInterface = Controller(root)
        fun ContentAdapter(root: ViewGroup): ContentInterface = Controller(root)
    }
}

/** A list screen: it shows each ContentState through its controllers. */
interface ListContract {
    val rootLayout: ViewGroup?
    val loadingController: LoadingInterface
    val errorController: ErrorInterface
    val emptyController: EmptyInterface
    val contentController: ContentInterface

    /** The screen that answers the list (each screen names one of these). */
    val listHost: EmptyController get() = this as EmptyController
    val uiHost: EmptyController get() = listHost
    val host: EmptyController get() = uiHost
    val reloadController: EmptyController get() = uiHost
    fun getSelfReference(): EmptyController = reloadController

    fun showUi(state: ContentState<List<Any>>) {
        val host = getSelfReference()
        loadingController.show(state is ContentState.Loading)
        errorController.show(state is ContentState.Error, host)
        val loaded = state is ContentState.Loaded
        val empty = loaded && host.isListEmpty()
        contentController.recyclerView.visibility = if (loaded && !empty) View.VISIBLE else View.GONE
        if (empty) emptyController.show()
    }

    fun setupListContent(state: ContentState<List<Any>>) = showUi(state)

    fun setupAdapter(adapter: RecyclerView.Adapter<*>) {
        contentController.recyclerView.adapter = adapter
    }

    fun attachAdapter(adapter: RecyclerView.Adapter<*>) = setupAdapter(adapter)

    fun setupRecyclerView() {
        contentController.recyclerView.layoutManager = contentController.layoutManager
    }

    fun initRecyclerView() = setupRecyclerView()

    fun initRecyclerView(adapter: RecyclerView.Adapter<*>) {
        setupAdapter(adapter)
        setupRecyclerView()
    }

    fun obtainRecyclerView(): RecyclerView = contentController.recyclerView

    // The legacy passed history's forms: its adapter, a result, and the empty state before the first result.
    fun setAdapter(adapter: RecyclerView.Adapter<*>) = setupAdapter(adapter)
    fun showResult(result: ListResult) = showUi(result.state())
    fun showEmptyState() = showUi(ContentState.Loaded(emptyList(), null))
}
