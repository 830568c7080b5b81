package com.braredor.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.base.Snackbars

/** Each non-null text this LiveData posts is shown as a snackbar on the view. */
fun LiveData<String?>.observeSnackbar(owner: LifecycleOwner, view: View?) =
    observe(owner, Observer { it?.let { text -> Snackbars.show(view, text) } })
