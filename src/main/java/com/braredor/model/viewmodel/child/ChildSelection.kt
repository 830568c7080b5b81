package com.braredor.model.viewmodel.child

import app.model.InfoList
import app.model.Sybebex

// A sybebex's children as the child list compares them: the list and its comma-joined ids.
internal val Sybebex.childrenData: InfoList? get() = children

internal val InfoList.ids: String? get() = dataIds
