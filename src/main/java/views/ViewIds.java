package views;

import com.braredor.R;

/**
 * Resource ids under the names the callers use; the resources are in src/main/res and aapt makes R.
 */
public abstract class ViewIds {
    /** The sheet view of a material BottomSheetDialog, where AnalyticsBottomSheetFragment looks it up. */
    public static final int bottomSheet = R.id.design_bottom_sheet;
    public static final int childrenProgress = R.id.children_progress;
    public static final int condition_text = R.id.condition_text;
    public static final int container = R.id.container;
    public static final int contents = R.id.contents;
    public static final int coverTimeAt = R.id.cover_time_at;
    public static final int coverTimeEnd = R.id.cover_time_end;
    public static final int coverTimeSeparator = R.id.cover_time_separator;
    public static final int coverTimeStart = R.id.cover_time_start;
    public static final int coverTimeTitle = R.id.cover_time_title;
    public static final int cvcContainer = R.id.cvc_container;
    public static final int dayCheckBox = R.id.day_check_box;
    public static final int dayName = R.id.day_name;
    public static final int declarationDesiredCard = R.id.declaration_desired_card;
    public static final int declarationDesiredSwitch = R.id.declaration_desired_switch;
    public static final int deductText = R.id.deduct_text;
    public static final int descriptionCard = R.id.description_card;
    public static final int descriptionEditText = R.id.description_edit_text;
    public static final int descriptionProgress = R.id.description_progress;
    public static final int endTime = R.id.end_time;
    public static final int exp = R.id.exp;
    public static final int expContainer = R.id.exp_container;
    public static final int fifthDayRow = R.id.fifth_day_row;
    public static final int firstDayRow = R.id.first_day_row;
    public static final int fourthDayRow = R.id.fourth_day_row;
    public static final int image = R.id.image;
    public static final int intervalText = R.id.interval_text;
    public static final int needRideBackSwitch = R.id.need_ride_back_switch;
    public static final int number = R.id.number;
    public static final int priceEditText = R.id.price_edit_text;
    public static final int priceLayout = R.id.price_layout;
    public static final int priceUnitText = R.id.price_unit_text;
    public static final int progressBar = R.id.progress_bar;
    public static final int recyclerView = R.id.recycler_view;
    public static final int rootLayout = R.id.root_layout;
    public static final int saveImage = R.id.save_image;
    public static final int saveLayout = R.id.save_layout;
    public static final int saveProgressBar = R.id.save_progress_bar;
    public static final int saveTextView = R.id.save_text_view;
    public static final int secondDayRow = R.id.second_day_row;
    public static final int settleTimeContainer = R.id.settle_time_container;
    public static final int settleTimeEndButton = R.id.settle_time_end_button;
    public static final int settleTimeStartButton = R.id.settle_time_start_button;
    public static final int settleTimeTitle = R.id.settle_time_title;
    public static final int settleTimeValue = R.id.settle_time_value;
    public static final int seventhDayRow = R.id.seventh_day_row;
    public static final int sixthDayRow = R.id.sixth_day_row;
    public static final int snackContainer = R.id.snack_container;
    public static final int snackLayout = R.id.snack_layout;
    public static final int soldeNorList = R.id.solde_nor_list;
    public static final int soldeNorRefresh = R.id.solde_nor_refresh;
    public static final int soldeNorScroll = R.id.solde_nor_scroll;
    public static final int startTime = R.id.start_time;
    public static final int subtitle = R.id.subtitle;
    public static final int subtitleText = R.id.subtitle_text;
    public static final int swipeRefresh = R.id.swipe_refresh;
    public static final int swipeRefreshLayout = R.id.swipe_refresh_layout;
    public static final int thirdDayRow = R.id.third_day_row;
    public static final int timeSlotLayout = R.id.time_slot_layout;
    public static final int title = R.id.title;
    public static final int titleSybebexTextView = R.id.title_sybebex_text_view;
    public static final int titleText = R.id.title_text;
}
