/*
 * Holds one composable lambda that draws the edit icon from DrawableRes with an empty content
 * description, so it can be passed as an icon slot.
 */
package com.braredor.ui.phoneverify.item

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableRes

internal object ActionPhoneVerifyItemPhoneSingletons {

    val actionPhoneVerifyItemPhoneLambda = @Composable {
        Icon(
            painter = painterResource(DrawableRes.edit),
            contentDescription = "",
        )
    }
}
