/*
 * Serves as a constraint helper base that pushes its own visibility and elevation onto the views
 * it references inside a parent ConstraintLayout. init sets two flags from the layout attributes;
 * onAttachedToWindow then applies them to each referenced view. After attachment, setElevation,
 * setVisibility and the g override pass the parent layout to f.
 */
package app.common;

import app.config.AppLogger;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewHelper extends ConstraintHelper {
    public boolean applyElevation;
    public boolean applyVisibility;

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public final void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs == null) {
            return;
        }
        // Only whether these attribute indices are present matters; their values are never read.
        // recycle returns the TypedArray to the pool.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, AppLogger.layoutAttrs);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Index 6 marks the visibility attribute, index 22 the elevation attribute
            if (index == 6) {
                this.applyVisibility = true;
            } else if (index == 22) {
                this.applyElevation = true;
            }
        }
        obtainStyledAttributes.recycle();
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            // A helper inside any other kind of parent leaves its referenced views untouched.
            if (!(parent instanceof ConstraintLayout)) {
                return;
            }
            ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            int visibility = getVisibility();
            float elevation = getElevation();
            // Walks the first mCount ids; an id with no matching view in the parent is skipped.
            for (int i = 0; i < this.mCount; i++) {
                View view = constraintLayout.getViewById(this.mIds[i]);
                if (view != null) {
                    if (this.applyVisibility) {
                        view.setVisibility(visibility);
                    }
                    if (this.applyElevation && elevation > 0.0f) {
                        // The elevation is added to the view's existing translationZ rather than
                        // replacing it. A view at translationZ 2 under a helper elevation of 4
                        // ends at 6, and a zero or negative elevation changes nothing.
                        view.setTranslationZ(view.getTranslationZ() + elevation);
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Before attachment there is no parent, so only the helper's own elevation changes.
        if (parent == null || !(parent instanceof ConstraintLayout)) {
            return;
        }
        f((ConstraintLayout) parent);
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // As with setElevation, a call made before attachment or under a non-ConstraintLayout
        // parent affects only the helper itself.
        if (parent == null || !(parent instanceof ConstraintLayout)) {
            return;
        }
        f((ConstraintLayout) parent);
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public final void g(ConstraintLayout container) {
        f(container);
    }

    protected ReferencedViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
