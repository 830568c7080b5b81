/*
 * Builds the two ErrorDataUI states for the community home: a visible one with wording supplied by
 * a subclass, and a hidden one with blank texts. Subclasses only provide getWording, and both
 * builders wrap a CommonInfoDataUI.
 */
package app.community2.error

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import welrezo.ErrorDataUI

abstract class CommunityHomeErrorFactory
{
    fun buildVisibleState(isOnline: Boolean): ErrorDataUI
    {
        val wording = getWording()

        // The arguments are positional, so their order must match CommonInfoDataUI's constructor;
        // isOnline is passed through as the last one.
        val info = CommonInfoDataUI(
            Display.VISIBLE,
            wording.errorTitleText,
            Display.VISIBLE,
            wording.errorSubtitleText,
            Display.VISIBLE,
            null,
            Display.HIDDEN,
            wording.errorButtonText,
            Display.VISIBLE,
            true,
            isOnline
        )

        return ErrorDataUI(
            info
        )
    }

    fun buildHiddenState(): ErrorDataUI
    {
        // Every Display flag is HIDDEN and both booleans are false, and getWording is not called
        // on this path, so no wording is needed to hide the error.
        val info = CommonInfoDataUI(
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            null,
            Display.HIDDEN,
            "",
            Display.HIDDEN,
            false,
            false
        )

        return ErrorDataUI(
            info
        )
    }

    abstract fun getWording(): Wording

    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String
    )
}
