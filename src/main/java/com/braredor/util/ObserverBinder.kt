package com.braredor.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.Snackbars

/** Shows the texts a view model posts (errors, messages) as snackbars on the given view. */
object ObserverBinder {

    fun bindError(error: LiveData<String?>, owner: LifecycleOwner, view: View?) =
        error.observe(owner, Observer { it?.let { text -> Snackbars.showError(view, text) } })

    fun bindMessage(message: LiveData<String?>, owner: LifecycleOwner, view: View?) =
        message.observe(owner, Observer { it?.let { text -> Snackbars.showMessage(view, text) } })
}
