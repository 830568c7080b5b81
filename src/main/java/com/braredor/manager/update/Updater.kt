package com.braredor.manager.update

import com.braredor.manager.updater.UpdateRenderer

/** The legacy update screen's name for the Play in-app update check. */
typealias Updater = UpdateRenderer
