package com.braredor.ui.dialog;

import com.braredor.R;

/**
 * String ids of the babysitter's hide, decline and locked sybebex dialogs.
 */
public abstract class SybebexDialogStrings {
    public static final int hideTitle = R.string.sybebex_hide_title;
    public static final int hideSubtitle = R.string.sybebex_hide_subtitle;
    public static final int hideConfirm = R.string.sybebex_hide_confirm;
    public static final int hideCancel = R.string.sybebex_hide_cancel;
    public static final int declineTitle = R.string.sybebex_decline_title;
    public static final int declineSubtitle = R.string.sybebex_decline_subtitle;
    public static final int declineConfirm = R.string.sybebex_decline_confirm;
    public static final int declineCancel = R.string.sybebex_decline_cancel;
    public static final int lockedTitle = R.string.sybebex_locked_title;
    public static final int lockedSubtitle = R.string.sybebex_locked_subtitle;
    public static final int lockedConfirm = R.string.sybebex_locked_confirm;
    public static final int lockedCancel = R.string.sybebex_locked_cancel;
}
