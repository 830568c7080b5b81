package com.braredor.data.application

// The legacy applications list's name of the application model.
typealias ApplicationModel = app.model.Application
