/*
 * Immutable row state built by ChildDataFactory; each visibility field holds an Android View
 * visibility constant.
 */
package child.ui

import image.ImageUrl

data class ChildDataUI(
    val childId: Int,
    val imageUrl: ImageUrl,
    val nameText: String,
    val nameVisibility: Int,
    val birthdayText: String,
    val birthdayVisibility: Int,
    val isChecked: Boolean
)
