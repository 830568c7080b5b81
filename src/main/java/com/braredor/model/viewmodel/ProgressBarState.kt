package com.braredor.model.viewmodel

import app.errors.RepositoryError

/** What the booking view model's pending state holds: the last reported load error, or null. */
typealias ProgressBarState = RepositoryError?
