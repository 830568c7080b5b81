/*
 * Builds dialog header styles by putting HeaderContent items into a list and passing that list to
 * DefaultDialogHeaderContents, which each builder returns as a BBSChipStyle. Optional parts are
 * given as nullable values and dropped by listOfNotNull, so the list holds only the items that are
 * present, in the order they are written. The builders are composable because several of them read
 * BBSTheme.colors.primary to tint images. Some builders only forward to optionalImageHeader or
 * imageInputHeader under other parameter names.
 */
package com.braredor.ui.common

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.account.SybebexCoverType
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.ImageSource
import com.braredor.ui.theme.BBSTheme
import image.ImageUrl
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no state. Each call builds a new immutable list from its arguments alone.
 */
object DialogHeaderDefaults {

    /**
     * No argument here can be null, so listOfNotNull keeps all three items: sybebex cover,
     * title, then subtitle.
     */
    @Composable
    fun sybebexHeader(
        sybebexCoverType: SybebexCoverType,
        titleText: String,
        subtitleText: String
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            HeaderContent.Sybebex(sybebexCoverType),
            HeaderContent.Title(titleText),
            HeaderContent.Subtitle(subtitleText)
        ).toImmutableList()
    )

    /**
     * The image, title and annotated subtitle are never null, so the list always has three items.
     * The AnnotatedString is passed through as it is, so any span styling in it is kept. For
     * example, a non-Icon ImageSource gets a null tintColor.
     */
    @Composable
    fun imageAnnotatedHeader(
        image: ImageSource,
        titleText: String,
        subtitleAnnotatedText: AnnotatedString
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            // Only icons get the theme tint
            HeaderContent.Image(image, if (image is Icon) BBSTheme.colors.primary else null),
            HeaderContent.Title(titleText),
            HeaderContent.AnnotatedSubtitle(subtitleAnnotatedText)
        ).toImmutableList()
    )

    /**
     * The title is the only item that is always present. For example, (null, "T", null) gives a
     * list holding just Title("T"), and (icon, "T", "S") gives Image, Title and Subtitle.
     */
    @Composable
    fun optionalImageHeader(
        image: ImageSource?,
        titleText: String,
        subtitleText: String?
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            image?.let { HeaderContent.Image(it, if (it is Icon) BBSTheme.colors.primary else null) },
            HeaderContent.Title(titleText),
            subtitleText?.run { HeaderContent.Subtitle(this) }
        ).toImmutableList()
    )

    /** [optionalImageHeader] under the parameter names of the profile dialogs. */
    @Composable
    fun OptionalImageHeader(icon: ImageSource?, title: String, subTitle: String?): BBSChipStyle =
        optionalImageHeader(icon, title, subTitle)

    /**
     * The tint is chosen by the tintImage flag and not by whether the image is an Icon, so any
     * ImageSource can be tinted with the theme primary. The list always has four items. The Input
     * arguments are positional, so they must stay in the order of the Input constructor. The hint
     * defaults to an empty string, and the error defaults to null.
     */
    @Composable
    fun imageInputHeader(
        image: ImageSource,
        tintImage: Boolean,
        titleText: String,
        subtitleText: String,
        inputText: String,
        inputHintText: String = "",
        inputErrorText: String? = null,
        isInputEnabled: Boolean,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        ontInputTextChange: (String) -> Unit
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            HeaderContent.Image(image, if (tintImage) BBSTheme.colors.primary else null),
            HeaderContent.Title(titleText),
            HeaderContent.Subtitle(subtitleText),
            HeaderContent.Input(
                isInputEnabled,
                inputText,
                inputHintText,
                keyboardOptions,
                keyboardActions,
                inputErrorText,
                ontInputTextChange
            )
        ).toImmutableList()
    )

    /**
     * [imageInputHeader] in the argument order of the switch-id dialog: the title comes first, and
     * the error text is shown only while isError is set.
     */
    @Composable
    fun textFieldHeader(
        titleText: String,
        tintImage: Boolean,
        image: ImageSource,
        subtitleText: String,
        inputText: String,
        inputHintText: String,
        inputErrorText: String?,
        isError: Boolean,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        onInputTextChange: (String) -> Unit
    ): BBSChipStyle = imageInputHeader(
        image = image,
        tintImage = tintImage,
        titleText = titleText,
        subtitleText = subtitleText,
        inputText = inputText,
        inputHintText = inputHintText,
        inputErrorText = inputErrorText.takeIf { isError },
        isInputEnabled = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        ontInputTextChange = onInputTextChange
    )

    /** [optionalImageHeader] under the parameter names of the trust user dialog. */
    @Composable
    fun header(header: ImageSource?, title: String, subtitle: String?): BBSChipStyle =
        optionalImageHeader(header, title, subtitle)

    /** [imageInputHeader] under the parameter names of the report dialogs. */
    @Composable
    fun ImageInputHeader(
        iconPath: ImageSource,
        showIcon: Boolean,
        title: String,
        subtitle: String,
        placeholderText: String,
        inputHintText: String = "",
        errorText: String? = null,
        inputEnabled: Boolean,
        onInputChanged: (String) -> Unit
    ): BBSChipStyle = imageInputHeader(
        image = iconPath,
        tintImage = showIcon,
        titleText = title,
        subtitleText = subtitle,
        inputText = placeholderText,
        inputHintText = inputHintText,
        inputErrorText = errorText,
        isInputEnabled = inputEnabled,
        ontInputTextChange = onInputChanged
    )

    /**
     * Has no title item. The chip comes first, and a null subtitle leaves a one-item list holding
     * just the chip.
     */
    @Composable
    fun chipHeader(
        chipText: String,
        chipColor: AppThemeColors,
        subtitleText: String?
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            HeaderContent.Chip(chipText, chipColor),
            subtitleText?.run { HeaderContent.Subtitle(this) }
        ).toImmutableList()
    )

    /**
     * Uses ImageUser with an ImageUrl instead of an ImageSource. It passes no tint, and all three
     * items are always present.
     */
    @Composable
    fun imageUrlHeader(
        imageUrl: ImageUrl,
        titleText: String,
        subtitleText: String
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            HeaderContent.ImageUser(imageUrl),
            HeaderContent.Title(titleText),
            HeaderContent.Subtitle(subtitleText)
        ).toImmutableList()
    )

    /**
     * Same four items as imageInputHeader, but the caller passes the tint color directly, so this
     * builder never reads BBSTheme. A null tintColor gives an untinted Image.
     */
    @Composable
    fun tintedImageInputHeader(
        image: ImageSource,
        tintColor: Color?,
        titleText: String,
        subtitleText: String,
        inputText: String,
        inputHintText: String = "",
        inputErrorText: String? = null,
        isInputEnabled: Boolean,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
        ontInputTextChange: (String) -> Unit
    ): BBSChipStyle = DefaultDialogHeaderContents(
        listOfNotNull(
            HeaderContent.Image(image, tintColor),
            HeaderContent.Title(titleText),
            HeaderContent.Subtitle(subtitleText),
            HeaderContent.Input(
                isInputEnabled,
                inputText,
                inputHintText,
                keyboardOptions,
                keyboardActions,
                inputErrorText,
                ontInputTextChange
            )
        ).toImmutableList()
    )
}
