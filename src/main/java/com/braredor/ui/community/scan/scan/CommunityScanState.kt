/*
 * Models the community scan screen as a closed set of states: a permission prompt, a list of
 * scanned users while loading or finished, and an empty result.
 */
package com.braredor.ui.community.scan.scan

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Illustration
import app.dialog7.DialogAction
import image.ImageUrl
import app.ui.model.CommonInfoDataUI

sealed class CommunityScanState {
    data class Permission(
        val userImageUrl: ImageUrl,
        val titleText: String,
        val permissionButton: ButtonState.NormalButtonState
    ) : CommunityScanState()

    sealed class UsersState : CommunityScanState() {
        /**
         * Shared by Load and Panel, so a when over UsersState can render the list without checking
         * which one it is.
         */
        abstract val users: List<ScanItem>

        data class Panel(
            val resultIcon: Illustration,
            val resultText: String,
            val resultBoldText: String,
            override val users: List<ScanItem>,
            val askButton: ButtonState.NormalButtonState
        ) : UsersState()

        data class Load(
            val scanText: String,
            override val users: List<ScanItem>
        ) : UsersState()
    }

    data class Empty(
        val emptyRoad: DialogAction,
        val infoDataUI: CommonInfoDataUI
    ) : CommunityScanState()

}
