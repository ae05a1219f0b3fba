package com.bririlor.sxsf.Widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's segmented tab control: FlycoTabLayout's SegmentTabLayout.
 */
public class SegmentTabLayout extends com.flyco.tablayout.SegmentTabLayout {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
