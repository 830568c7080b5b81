package app.resultbuilder

/** Builds a repository result; see app.result.ResultBuilder. */
typealias ResultBuilder = app.result.ResultBuilder
