/*
 * Defines the closed set of items a dialog header can hold. Because the class is sealed, a when
 * over HeaderContent can cover every case. As data classes, the items compare by value.
 */
package com.braredor.ui.common

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.account.SybebexCoverType
import com.braredor.kmm.ui.ImageSource
import image.ImageUrl

sealed class HeaderContent {
    data class Title(val titleText: String) : HeaderContent()
    /**
     * The builders set tintColor to null when no tint applies.
     */
    data class Image(val image: ImageSource, val tintColor: Color?) : HeaderContent()
    data class Sybebex(val sybebexCoverType: SybebexCoverType) : HeaderContent()
    data class Subtitle(val subtitleText: String) : HeaderContent()
    data class AnnotatedSubtitle(val subtitleAnnotatedText: AnnotatedString) : HeaderContent()
    /**
     * Holds both the field state and its change callback. Equality compares the lambda by
     * reference. A null inputErrorText means no error is passed, for example when textFieldHeader
     * has isError false.
     */
    data class Input(
        val isInputEnabled: Boolean,
        val inputText: String,
        val inputHintText: String,
        val keyboardOptions: KeyboardOptions,
        val keyboardActions: KeyboardActions,
        val inputErrorText: String?,
        val ontInputTextChange: (String) -> Unit,
    ) : HeaderContent()

    /**
     * Takes an AppThemeColors value rather than a raw Color.
     */
    data class Chip(
        val text: String,
        val chipColor: AppThemeColors,
    ) : HeaderContent()

    /**
     * Has no tint field, unlike Image.
     */
    data class ImageUser(val imageUrl: ImageUrl) : HeaderContent()
}
