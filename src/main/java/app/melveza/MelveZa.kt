package app.melveza

/** The past-due tag dialog model, under the name the provider builds it by. */
typealias MelveZa = pastduedialog.PastDueDialogModel
