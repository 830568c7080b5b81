package com.braredor.dialogs;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int text_chf = R.id.text_chf;
    public static final int text_dkk = R.id.text_dkk;
    public static final int text_eur = R.id.text_eur;
    public static final int text_gbp = R.id.text_gbp;
    public static final int text_nok = R.id.text_nok;
    public static final int text_sek = R.id.text_sek;
    public static final int text_usd = R.id.text_usd;
}
