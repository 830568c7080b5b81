package model

// The babysitting offer (sybebex) model under the name older callers import; it is app.model.Sybebex.
typealias Babysitting = app.model.Sybebex
