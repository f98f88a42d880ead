// Stand-in for androidx.constraintlayout.widget.ConstraintHelper (constraintlayout, an AAR on Google's
// repository only): an invisible view that refers to other views of its ConstraintLayout by id (mIds, mCount).
// Obfuscated: f = applyLayoutFeatures (hand its visibility and elevation on to the referenced views),
// g = applyLayoutFeaturesInConstraintSet.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

public abstract class ConstraintHelper extends View {
    protected int[] mIds = new int[32];
    protected int mCount;

    public ConstraintHelper(Context context) {
        super(context);
        init(null);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
    }

    public void setReferencedIds(int[] ids) {
        mCount = 0;
        for (int id : ids) {
            if (mCount + 1 > mIds.length) mIds = java.util.Arrays.copyOf(mIds, mIds.length * 2);
            mIds[mCount++] = id;
        }
    }

    public int[] getReferencedIds() {
        return java.util.Arrays.copyOf(mIds, mCount);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** applyLayoutFeatures */
    protected void f(ConstraintLayout container) {
        int visibility = getVisibility();
        float elevation = getElevation();
        for (int i = 0; i < mCount; i++) {
            View view = container.getViewById(mIds[i]);
            if (view != null) {
                view.setVisibility(visibility);
                if (elevation > 0) view.setTranslationZ(view.getTranslationZ() + elevation);
            }
        }
    }

    /** applyLayoutFeaturesInConstraintSet */
    public void g(ConstraintLayout container) {
    }

    protected void applyLayoutFeatures() {
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) f((ConstraintLayout) parent);
    }
}
