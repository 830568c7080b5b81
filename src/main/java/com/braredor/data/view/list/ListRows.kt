package com.braredor.data.view.list

/** The legacy lists' trailing rows: a page that loads, a failed page (its message), a capped section's "show more". */
class LoadingItem

data class ErrorItem(val message: String)

class ShowMoreItem
