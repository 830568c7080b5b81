package com.braredor.ui.report

import app.model.Application
import app.model.Sybebex

// The ids the report dialogs store: a sybebex's author (the parent who posted it) and an
// application's applicant (the babysitter).
internal val Sybebex.authorId: Int? get() = parentId
internal val Sybebex.userId: Int? get() = parentId
internal val Application.userId: Int? get() = babysitterId
