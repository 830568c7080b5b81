package com.braredor.util.behavior

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braredor.kmm.ui.GateKeeper
import com.braredor.ui.util.addOnScrolledListener
import com.braredor.ui.util.isScrolledToTop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Contains a collection of Kotlin SDK functions to extend basic Android View class with common UI behaviors with Flow.
 */

fun View.clicks() = callbackFlow {
    // This replaces any click listener already set, and closing the flow leaves the view with
    // none. Both happen on the main thread, as Android asks of a view that can take focus.
    setOnClickListener {
        trySendCatching(Unit)
    }
    awaitClose {
        setOnClickListener(null)
    }
}.flowOn(Dispatchers.Main)

fun EditText.focusChanges(): Flow<Boolean> = callbackFlow {
    setOnFocusChangeListener { _, hasFocus ->
        trySendCatching(hasFocus)
    }
    awaitClose {
        setOnFocusChangeListener(null)
    }
}.onStart { emit(hasFocus()) }

fun FragmentManager.fragmentResultListeners(
    requestKey: String,
    lifecycleOwner: LifecycleOwner
): Flow<Bundle> {
    return callbackFlow {
        setFragmentResultListener(requestKey, lifecycleOwner) { _, data ->
            trySendCatching(data)
        }
        awaitClose {
            // This clears whatever listener is registered for this key, including one set
            // elsewhere.
            clearFragmentResultListener(requestKey)
        }
    }
}

fun EditText.gateKeptTextChanges() = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null tag counts as notified; only the false set by setTextSilently marks a change
            // as silent.
            val notified = tag != false
            trySendCatching(GateKeeper(notified, s.toString()))
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    addTextChangedListener(textWatcher)
    awaitClose {
        removeTextChangedListener(textWatcher)
    }
}.onStart { emit(GateKeeper(tag != false, text.toString())) }


/**
 * @param newText text to replaces this EditView text with
 * */
fun EditText.setTextSilently(newText: String) {
    // The tag must be false before the replace, because watchers run during the replace and read
    // it there. This overwrites any other tag on the view.
    tag = false
    text?.let { it.replace(0, it.length, newText) }
    // Resetting to true means later typing is reported as notified again.
    tag = true
}

/**
 * @return a flow emitting, on each scroll, whether this view is scrolled to its top
 * */
fun RecyclerView.isOnTops() = callbackFlow {
    // Nothing is emitted until the first scroll, so there is no initial value.
    val onScrollListener = this@isOnTops.addOnScrolledListener { _, _, _ ->
        trySendCatching(this@isOnTops.isScrolledToTop())
    }
    awaitClose {
        removeOnScrollListener(onScrollListener)
    }
}

fun Toolbar.itemClicks() = callbackFlow {
    setOnMenuItemClickListener {
        trySendCatching(it)
    }
    awaitClose {
        setOnMenuItemClickListener(null)
    }
}

fun Toolbar.navigationClicks() = callbackFlow {
    setNavigationOnClickListener {
        trySendCatching(Unit)
    }
    awaitClose {
        setNavigationOnClickListener(null)
    }
}

fun SwipeRefreshLayout.refreshes() = callbackFlow {
    setOnRefreshListener {
        trySendCatching(Unit)
    }
    awaitClose {
        setOnRefreshListener(null)
    }
}

// Wraps trySend and handles potential exceptions, returning false when the element was not sent
fun <T> SendChannel<T>.trySendCatching(element: T): Boolean =
    runCatching { this.trySend(element).isSuccess }.getOrDefault(false)

/** trySendCatching under the names other callers import it by. */
fun <T> SendChannel<T>.safeOffer(element: T): Boolean = trySendCatching(element)
fun <T> SendChannel<T>.safeTrySend(element: T): Boolean = trySendCatching(element)
// Imported under another name (behaviorTrySend) where a producer scope's own trySend would
// shadow it; called as trySend, the channel's member is used instead.
fun <T> SendChannel<T>.trySend(element: T): Boolean = trySendCatching(element)

fun EditText.textChanges(): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySendCatching(s.toString())
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    // Every change is emitted, including ones made through setTextSilently.
    addTextChangedListener(textWatcher)

    awaitClose {
        removeTextChangedListener(textWatcher)
    }
}.onStart { emit(this@textChanges.text.toString()) }
