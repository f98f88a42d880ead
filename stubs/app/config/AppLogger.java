// Stand-in for the styleable of ConstraintLayout's layout attributes (R.styleable.ConstraintLayout_Layout of the
// constraintlayout AAR, Google Maven only), which R8 placed in app.config.AppLogger. Only the platform attributes are
// kept, sorted by id as obtainStyledAttributes needs; ReferencedViewHelper reads android:visibility at index 6 and
// android:elevation at index 22.
package app.config;

public final class AppLogger {
    private AppLogger() {
    }

    public static final int[] layoutAttrs = {
            android.R.attr.orientation,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.visibility,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            android.R.attr.paddingStart,
            android.R.attr.paddingEnd,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd,
            android.R.attr.elevation,
    };
}
