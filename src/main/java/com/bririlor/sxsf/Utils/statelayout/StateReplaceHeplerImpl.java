/*
 * StateViewHelper that swaps the view occupying target's slot in its parent for a state view and
 * can put target back. current tracks which view fills the slot now, and each swap reuses target's
 * layout params, so a state view takes the same position and size.
 */
package com.bririlor.sxsf.Utils.statelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the target view in its parent for a state view, in the same place and size, and back.
 */
public class StateReplaceHeplerImpl implements StateViewHelper {
    private final View target;
    /**
     * Starts as target and changes with every successful showLayout.
     */
    private View current;

    public StateReplaceHeplerImpl(View target) {
        this.target = target;
        this.current = target;
    }

    @Override
    public View inflate(int layoutId) {
        ViewGroup parent = (ViewGroup) current.getParent();
        // Inflated against the parent so its layout params are parsed, but not attached;
        // showLayout attaches it.
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public View getView() {
        return target;
    }

    @Override
    public void showLayout(View view) {
        // Showing the view that is already in place does nothing.
        if (view == current) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent == null) {
            // If the current view is not attached, no swap happens and current stays unchanged.
            return;
        }
        int index = parent.indexOfChild(current);
        // The new view is detached from any earlier parent first, because addView throws for a
        // view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.removeViewAt(index);
        parent.addView(view, index, target.getLayoutParams());
        current = view;
    }

    @Override
    public void restoreView() {
        // Putting target back is just another swap into its saved slot.
        showLayout(target);
    }

    @Override
    public Context getContext() {
        return target.getContext();
    }

    @Override
    public View getCurrentLayout() {
        return current;
    }
}
