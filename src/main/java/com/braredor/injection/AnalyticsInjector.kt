package com.braredor.injection

typealias AnalyticsInjector = com.braredor.di.AnalyticsInjector
