package com.braredor.kmm.ui

/**
 * A button's text, the displays of its layout, loader and tick, and whether it takes clicks: the
 * VisibilityState members, under the name the invalid-payment button uses.
 */
interface ButtonDataUI : VisibilityState
