/*
 * Item decoration that leaves a fixed gap of space pixels below each item of a RecyclerView.
 */
package com.bririlor.sxsf.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of the given size after every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the gap also follows the last item and nothing is
        // added at the sides.
        outRect.bottom = space;
    }
}
