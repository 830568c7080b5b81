package com.braredor.ui.trust.chart

import app.model.Charter

/** A charter not signed yet may be signed: the pager then ends on the sign page. */
fun Charter.isEligible(): Boolean = isSigned != true
