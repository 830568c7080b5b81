/*
 * Carries the sybebex top bar's title, icon and item loading display, and hands the title and icon
 * to TopBarDataUI through its overrides.
 */
package com.braredor.kmm.feature.details.sybebex.topbar

import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.TopBarDataUI

class SybebexTopbarDataUI(
    val titleText: String,
    val icon: Icon,
    val itemLoadingDisplay: Display
) : TopBarDataUI() {
    override fun getGroomToState(): Icon {
       return icon
    }

    override fun getTopBarTitle(): String {
        return titleText
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SybebexTopbarDataUI) return false

        if (titleText != other.titleText) return false
        // The icon and display compare by reference while the title compares by value, so two bars
        // built with equal but distinct icons are unequal.
        if (icon !== other.icon) return false
        if (itemLoadingDisplay !== other.itemLoadingDisplay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titleText.hashCode()
        // Identical references give equal hash codes, so hashing stays consistent with the
        // reference checks in equals.
        result = 31 * result + icon.hashCode()
        result = 31 * result + itemLoadingDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsSybebexTopbarDataUI(titleText=$titleText, icon=$icon, itemLoadingDisplay=$itemLoadingDisplay)"
    }

}
