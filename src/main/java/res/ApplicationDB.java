package res;

import com.braredor.R;

/**
 * The StrokeView attributes: the attribute array and the index of each attribute in it, from
 * R.styleable (src/main/res/values/attrs_widget.xml).
 */
public abstract class ApplicationDB {
    public static final int[] StrokeView = R.styleable.StrokeView;
    public static final int StrokeView_strokeColor = R.styleable.StrokeView_svStrokeColor;
    public static final int StrokeView_strokeSize = R.styleable.StrokeView_svStrokeSize;
    public static final int StrokeView_fillColor = R.styleable.StrokeView_svFillColor;
}
