/*
 * Parcelable button states: normal with text and an optional image, success with an icon, or
 * loading.
 */
package com.braredor.kmm.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ButtonState : Parcelable {

    @Parcelize
    data class NormalButtonState(val text: String, val image: ImageSource? = null) : ButtonState
    @Parcelize
    data class SuccessButtonState(val icon: Icon) : ButtonState
    @Parcelize
    data object LoadingButtonState : ButtonState
}
