package com.braredor.ui.application.list

import android.app.Activity
import androidx.lifecycle.LiveData
import com.braredor.data.application.ApplicationModel
import com.braredor.model.api.Resource
import com.braredor.model.api.ResourceStatus
import com.braredor.ui.card.carddynamic.ContentState

// The applications list's call forms: its missing-id message, the availability read at once, and
// the screen states that follow its resource.

internal fun dataErrorMessage(activity: Activity) = "${activity.javaClass.simpleName}: missing sybebex group id"

internal fun <T> LiveData<T>.value(): T? = value

/** The screen starts on its loader. */
internal fun ApplicationListActivity.setupViews() = showUi(ContentState.Loading)

/** Rows show as soon as there are any; else the loader while pages come, the error, or the empty state. */
internal fun ApplicationListActivity.onResourceChanged(resource: Resource<out List<ApplicationModel>>) = showUi(
    when {
        !resource.data().isNullOrEmpty() -> ContentState.Loaded(emptyList(), null)
        resource.status() == ResourceStatus.ERROR -> ContentState.Error(null)
        resource.status() == ResourceStatus.LOADING || !resource.isComplete -> ContentState.Loading
        else -> ContentState.Loaded(emptyList(), null)
    }
)
