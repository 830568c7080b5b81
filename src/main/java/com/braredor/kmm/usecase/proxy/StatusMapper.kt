package com.braredor.kmm.usecase.proxy

import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStatus.DataStatusCompanion.toUiStatus
import com.braredor.kmm.ui.UIStatus

/** The status of an action result as the proxies hand it to the screen. */
internal object StatusMapper {
    fun toUIStatus(status: DataStatus): UIStatus? = status.toUiStatus()
}
