/*
 * Holds the error, list and load UI models of the sybebex details content and compares snapshots
 * in two ways: hasChanged by reference on selected values, and equals and hashCode by value on all
 * three models.
 */
package com.braredor.kmm.feature.details.sybebex.content

import app.community2.error.ErrorDataUI
import app.ui.model.ListDataUI
import app.ui.model.LoadDataUI
import com.braredor.kmm.ui.Display

class SybebexContentUI(
    val errorDataUI: ErrorDataUI,
    val listDataUI: ListDataUI,
    val loadDataUI: LoadDataUI,
) {

    /** The bar the details screen reads as bookingBar.button.display: it shows with the list. */
    val bookingBar: ListBar get() = ListBar(listDataUI.content.layoutDisplay)

    class ListBar(val display: Display) {
        // Returns the same bar, so bookingBar.button.display is the list content's layoutDisplay.
        val button: ListBar get() = this
    }

    /**
     * Compares by reference, so a value rebuilt equal to the last one still counts as a change.
     */
    fun hasChanged(last: SybebexContentUI?): Boolean {
        return errorDataUI.commonInfo.layoutDisplay !== last?.errorDataUI?.commonInfo?.layoutDisplay
                || listDataUI.value !== last.listDataUI.value
                || loadDataUI.value !== last.loadDataUI.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SybebexContentUI) return false

        if (errorDataUI != other.errorDataUI) return false
        if (listDataUI != other.listDataUI) return false
        if (loadDataUI != other.loadDataUI) return false

        return true
    }

    /**
     * Hashes the same three fields equals checks, with the usual 31 multiplier, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = errorDataUI.hashCode()
        result = 31 * result + listDataUI.hashCode()
        result = 31 * result + loadDataUI.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailsSybebexContentDataUI(errorDataUI=$errorDataUI, listDataUI=$listDataUI, loadDataUI=$loadDataUI)"
    }


}
