package enddialog

// The end confirmation of a sybebex: icon, texts, the sybebex id that confirm sends and both
// buttons, the shape of dialog.Dialog2.
typealias BabysittingActionEndDialog = dialog.Dialog2
