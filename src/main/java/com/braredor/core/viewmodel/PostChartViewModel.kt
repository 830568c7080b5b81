package com.braredor.core.viewmodel

typealias PostChartViewModel = com.braredor.viewmodel.trust.PostChartViewModel
