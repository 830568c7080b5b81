/*
 * Renders the review's personal-text input as a five-line text field inside a card. The text comes
 * from personalDataUI.reviewPersonalText, and each edit is handed to onTextChangePersonal, so
 * typed text only appears once the caller supplies updated data. The placeholder is the hint text
 * with one substring set in bold. A remembered flag, read through isPersonalTextEmpty, decides
 * whether that placeholder shows the hint or an empty string.
 */
package com.braredor.ui.review.post.page.rating.personal

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization

import com.braredor.kmm.feature.review.post.ReviewPostData
import com.braredor.ui.common.BBSCard
import com.braredor.ui.theme.BBSColorPalette
import com.braredor.ui.theme.ThemeLocals
import com.braredor.ui.theme.TextStyles

/**
 * Holds no text state of its own; personalDataUI is the only source of the field's value.
 */
@Composable
fun TextFieldPersonal(
    personalDataUI: ReviewPostData.PersonalData,
    onTextChangePersonal: (String) -> Unit
) {
    val contentColorTheme = ThemeLocals.contentColorScheme.current
    // Kept across recompositions; while true the placeholder shows an empty string instead of the
    // hint.
    val personalTextEmptyState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val hintBoldText = personalDataUI.hintBoldLabelTextFieldText
    val hintText = personalDataUI.hintLabelTextFieldText
    // The bold part is expected inside the hint: for a hint of "Tell us about you" with bold part
    // "about", the index is 8 and the span covers 8 until 13. An empty bold part gives index 0 and
    // a zero-length span.
    val indexHintBoldText = hintText.indexOf(hintBoldText, 0)
    // Bold span over the highlighted part of the hint
    val spanStylesMdif = listOf(
        AnnotatedString.Range(
            SpanStyle(fontWeight = FontWeight.Bold),
            indexHintBoldText,
            hintBoldText.length + indexHintBoldText
        )
    )
    val annotatedHintText = AnnotatedString(hintText, spanStylesMdif)

    val emptyString = AnnotatedString("")
    // Reading the flag here, during composition, makes the placeholder recompose when the flag's
    // value changes.
    val text = if (isPersonalTextEmpty(personalTextEmptyState)) emptyString else annotatedHintText
    BBSCard(Modifier) {
        Column(
            Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .background(contentColorTheme.surfaceColor),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null personal text is shown as an empty field rather than as the hint.
            val personalTextField: String = personalDataUI.reviewPersonalText ?: ""

            TextField(
                value = personalTextField,
                onValueChange = { s -> onTextChangePersonal(s) },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = contentColorTheme.surfaceColor),
                textStyle = TextStyles.bodyRegular,
                placeholder = {
                    Text(
                        text = text,
                        color = contentColorTheme.onSurfaceMinorColor,
                        style = TextStyles.caption
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
                maxLines = 5,
                minLines = 5,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = contentColorTheme.onSurfaceMinorColor,
                    disabledTextColor = contentColorTheme.onSurfaceMainColor,
                    backgroundColor = contentColorTheme.surfaceColor,
                    cursorColor = Color(BBSColorPalette.getTone15().toULong()),
                    errorCursorColor = contentColorTheme.errorColor,
                    focusedIndicatorColor = contentColorTheme.surfaceColor,
                    unfocusedIndicatorColor = contentColorTheme.surfaceColor,
                    disabledIndicatorColor = contentColorTheme.surfaceColor,
                    errorIndicatorColor = contentColorTheme.errorColor
                )
            )
        }
    }
}

/**
 * Returns the flag's current value.
 */
private fun isPersonalTextEmpty(reviewTextEmptyState: MutableState<Boolean>): Boolean {
    return reviewTextEmptyState.value
}
