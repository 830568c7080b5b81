/*
 * Draws one trust-details item: an animated trust indicator fed by a saved copy of the item's
 * score, then centred text in which the keyword is coloured by reputation level. The score state
 * survives recreation and is refreshed whenever the incoming score changes.
 */
package com.braredor.ui.trust.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braredor.kmm.feature.trust.details.TrustDetailsItem
import com.braredor.ui.common.BBSTrustIndicator
import androidx.compose.ui.graphics.Color
import com.braredor.ui.theme.BBSColorPalette
import com.braredor.ui.theme.BBSTheme
import app.account.ReputationLevel

@Composable
fun showTrustDetailsItem(itemDataUI: TrustDetailsItem.Index) {
    val colors = BBSTheme.colors
    val typography = BBSTheme.typography
    // The initializer runs only when no saved value exists, so a later score would be ignored
    // without the effect below.
    val data = rememberSaveable {
        mutableStateOf(
            itemDataUI.score
        )
    }

    // Keyed on the score, so a new item with a different score updates the indicator and restarts
    // its animation.
    LaunchedEffect(itemDataUI.score) {
        data.value = itemDataUI.score
    }
    Column(
        modifier = Modifier.padding(32.dp)
    ) {
        BBSTrustIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            indicatorValue = data,
            isAnimated = true
        )
        Spacer(modifier = Modifier.size(16.dp))
        val trustValueText = itemDataUI.trustValueText
        val keywordText = itemDataUI.trustValueKeywordText

        // Highlights the keyword inside the text with the colour of the trust level
        val badgeAnnotatedString = buildAnnotatedString {
            append(trustValueText)
            // Only the first occurrence is styled; with no match the text stays plain, and an
            // empty keyword matches at 0 with a zero-length style.
            val index = trustValueText.indexOf(keywordText)
            if (index != -1) {
                val style = typography.bodySemiBold.toSpanStyle().copy(color =
                    when(itemDataUI.trustBadgeScore) {
                        ReputationLevel.Weak -> Color(BBSColorPalette.getTone19().toULong())
                        ReputationLevel.Middle, ReputationLevel.High -> Color(BBSColorPalette.getTone17().toULong())
                        ReputationLevel.Angelic, ReputationLevel.Perfect -> Color(BBSColorPalette.getTone15().toULong())
                    }
                )
                // For "Your trust is High" with keyword "High", index is 14 and the span covers 14
                // to 18.
                addStyle(style, index, minOf(index + keywordText.length, trustValueText.length))
            }
        }
        // The span colour overrides this base colour only on the keyword.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = badgeAnnotatedString ,
            color = colors.onSurfaceMinorColor,
            textAlign = TextAlign.Center,
            style = typography.bodySemiBold
        )
    }
}
