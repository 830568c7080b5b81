package app.device;

import com.braredor.R;

/** The name-on-card strings DeviceManager reads. */
public final class DeviceStrings {
    public static final int creditCardNameHint = R.string.credit_card_generation_name_hint;
    public static final int creditCardNameEmptyHint = R.string.credit_card_name_empty_hint;
}
