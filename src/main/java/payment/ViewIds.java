package payment;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    public static final int accountNumberInput = R.id.account_number_input;
    public static final int accountNumberLayout = R.id.account_number_layout;
    public static final int amount = R.id.amount;
    public static final int cardBrand = R.id.card_brand;
    public static final int chargeReason = R.id.charge_reason;
    public static final int chargeStatus = R.id.charge_status;
    public static final int chargesContainer = R.id.charges_container;
    public static final int cta_button = R.id.cta_button;
    public static final int daySlotLabel = R.id.day_slot_label;
    public static final int daySlotsContainer = R.id.day_slots_container;
    public static final int menu_action = R.id.menu_action;
    public static final int reminderContainer = R.id.reminder_container;
    public static final int reminderIcon = R.id.reminder_icon;
    public static final int reminderSubtitle = R.id.reminder_subtitle;
    public static final int reminderTitle = R.id.reminder_title;
    public static final int root_layout = R.id.root_layout;
    public static final int statusIcon = R.id.status_icon;
    public static final int view_pager = R.id.view_pager;
}
