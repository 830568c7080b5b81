package com.braredor.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.Snackbars
import app.state.describe

/** Shows the texts a view model posts (errors, messages) as snackbars on the given view. */
object ObserverBinder {

    fun bindError(error: LiveData<String?>, owner: LifecycleOwner, view: View?) =
        error.observe(owner, Observer { it?.let { text -> Snackbars.showError(view, text) } })

    /** A request's error text. */
    fun bind(status: LiveData<String?>, owner: LifecycleOwner, view: View?) = bindError(status, owner, view)

    fun bind(context: android.content.Context, status: LiveData<String?>, owner: LifecycleOwner, view: View?) = bindError(status, owner, view)

    /** A request's error, in the words the context gives its type. */
    @JvmName("bindErrorType")
    fun bind(context: android.content.Context, error: LiveData<app.errors.ErrorType?>, owner: LifecycleOwner, view: View?) =
        error.observe(owner, Observer { it?.let { type -> Snackbars.showError(view, type.describe(context)) } })

    /** A request's error text, and a network failure's. */
    fun bindApiError(error: LiveData<String?>, owner: LifecycleOwner, view: View?) = bindError(error, owner, view)

    fun bindNetworkError(error: LiveData<String?>, owner: LifecycleOwner, view: View?) = bindError(error, owner, view)

    fun bindMessage(message: LiveData<String?>, owner: LifecycleOwner, view: View?) =
        message.observe(owner, Observer { it?.let { text -> Snackbars.showMessage(view, text) } })
}
