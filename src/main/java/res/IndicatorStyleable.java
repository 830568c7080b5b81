package res;

import com.braredor.R;

/**
 * The CircleIndicator attributes of CircleIndicatorView: the attribute array and the index of each
 * attribute in it, from R.styleable (src/main/res/values/attrs.xml).
 */
public abstract class IndicatorStyleable {
    public static final int[] CircleIndicator = R.styleable.CircleIndicator;
    public static final int dotWidth = R.styleable.CircleIndicator_ciDotWidth;
    public static final int dotHeight = R.styleable.CircleIndicator_ciDotHeight;
    public static final int dotMargin = R.styleable.CircleIndicator_ciDotMargin;
    public static final int selectedColor = R.styleable.CircleIndicator_ciSelectedColor;
    public static final int unselectedColor = R.styleable.CircleIndicator_ciUnselectedColor;
    public static final int indicatorStyle = R.styleable.CircleIndicator_ciIndicatorStyle;
}
