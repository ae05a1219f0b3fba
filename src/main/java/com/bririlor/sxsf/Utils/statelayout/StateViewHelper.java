/*
 * Declares how a host view is inflated, replaced by another layout through showLayout, and put
 * back through restoreView.
 */
package com.bririlor.sxsf.Utils.statelayout;

import android.content.Context;
import android.view.View;

public interface StateViewHelper {

    View inflate(int layoutId);

    View getView();

    void showLayout(View view);

    void restoreView();

    Context getContext();

    View getCurrentLayout();
}
