package com.braredor.data.view

// The legacy applications list's name of the application a row shows.
typealias ApplicationItem = app.model.Application
