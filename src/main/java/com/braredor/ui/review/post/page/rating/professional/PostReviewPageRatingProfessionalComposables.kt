/*
 * Builds the professional step of the review-posting page as two cards, each fed by
 * ProfessionalData and reporting user input through a callback. The first card holds an editable
 * star rating that starts from the data's notation, keeps the chosen value in local state and
 * passes each new value to the caller. The second card holds a five-line text field whose text
 * always comes from reviewProfessionalText, so typing only shows once the caller sends back
 * updated data from onTextChangeProfessional. When that field is empty, its placeholder shows the
 * hint label with its bold-label part in bold.
 */
package com.braredor.ui.review.post.page.rating.professional

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.review.post.ReviewPostData.ProfessionalData
import com.braredor.ui.common.BBSCard
import com.braredor.ui.theme.BBSColorPalette
import com.braredor.ui.theme.ThemeLocals.contentColorScheme as LocalContentColorTheme
import com.braredor.ui.theme.TextStyles.caption as PlaceholderTextStyle
import com.braredor.ui.theme.TextStyles.bodyRegular as TextFieldTextStyle
import icons.RatingIcons

@Composable
fun TextFieldProfessionalNotation(
    postReviewPageRatingProfessionalState: ProfessionalData,
    textChangeProfessionalReviewEvent: (notation: Int) -> Unit
) {
    val ratingFilled = painterResource(RatingIcons.ratingFilled)
    val ratingFull = painterResource(RatingIcons.ratingFull)

    // The remember block has no key, so notation is read only when this composable first enters
    // composition. Later notation values from the caller are ignored until it leaves and
    // re-enters.
    var rating by remember { mutableIntStateOf(postReviewPageRatingProfessionalState.notation) }

    BBSCard(Modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ratingFilled is passed as the empty-star image and ratingFull as the filled-star
            // image.
            RatingBar(
                value = rating,
                emptyStar = ratingFilled,
                filledStar = ratingFull,
                isIndicator = false,
                isEnabled = true,
            ) {
                // Local state is set before the callback so the bar redraws with the new value
                // even if the caller does not feed it back through notation.
                rating = it
                textChangeProfessionalReviewEvent(rating)
            }
        }
    }
}

@Composable
fun TextFieldProfessionalReview(
    professionalDataUI: ProfessionalData,
    onTextChangeProfessional: (professionalReviewText : String) -> Unit
) {
    // Theme colours come from the composition local, so both the column and the field follow the
    // current content colour scheme.
    val contentColorTheme = LocalContentColorTheme.current

    val isEmptyText by remember { mutableStateOf(false) }

    // The part of the hint matching the bold label is rendered in bold
    val hintBoldText = professionalDataUI.hintBoldLabelTextFieldText
    // indexOf finds only the first match, so only that occurrence is bolded. Example: hint "Tell
    // us about your pro experience" with bold text "pro" gives start 19 and an exclusive end of
    // 22.
    val startIndexString = professionalDataUI.hintLabelTextFieldText.indexOf(hintBoldText)
    val textHintTextFieldStyle = listOf(
        AnnotatedString.Range(
            SpanStyle(fontWeight = FontWeight.Bold),
            startIndexString,
            hintBoldText.length + startIndexString
        )
    )

    val textHintTextFieldValue =
        if (isEmptyText) {
            AnnotatedString("")
        } else {
            AnnotatedString(professionalDataUI.hintLabelTextFieldText, textHintTextFieldStyle)
        }

    BBSCard(Modifier) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(contentColorTheme.background),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field is controlled: it shows only the value passed in, and onValueChange just
            // forwards the text. Equal maxLines and minLines keep it five lines tall. All
            // indicator colours match the background, so no underline shows in any state.
            TextField(
                value = professionalDataUI.reviewProfessionalText.orEmpty(),
                onValueChange = { onTextChangeProfessional(it) },
                modifier = Modifier.fillMaxWidth().wrapContentHeight().background(contentColorTheme.background),
                textStyle = TextFieldTextStyle,
                placeholder = {
                    Text(
                        text = textHintTextFieldValue,
                        color = contentColorTheme.onSurfaceMinorColor,
                        style = PlaceholderTextStyle
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
                maxLines = 5,
                minLines = 5,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = Color(BBSColorPalette.getTone15().toULong()),
                    textColor = contentColorTheme.onSurfaceMinorColor,
                    disabledTextColor = contentColorTheme.onSurfaceMainColor,
                    backgroundColor = contentColorTheme.background,
                    disabledIndicatorColor = contentColorTheme.background,
                    focusedIndicatorColor = contentColorTheme.background,
                    unfocusedIndicatorColor = contentColorTheme.background,
                    errorCursorColor = contentColorTheme.errorColor,
                    errorIndicatorColor = contentColorTheme.errorColor
                )
            )
        }
    }
}
