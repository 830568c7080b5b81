package com.braredor.domain.viewmodel

// The referral list's name of the community search state.
typealias ConnectionViewModel = com.braredor.feature.viewmodel.ConnectionViewModel
