/*
 * Binds and releases the views of GFXWJFragment. The constructor looks up eight views in the
 * inflated tree and writes them into the fragment's fields, and unbind nulls them again.
 * ButterKnife.bind creates this object, and the fragment calls unbind from onDestroyView.
 */
package com.bririlor.sxsf.View.Info.View.Label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bririlor.sxsf.R;

public class GFXWJFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind. Null signals that the bindings were already
     * cleared.
     */
    private GFXWJFragment target;

    @UiThread
    public GFXWJFragment_ViewBinding(GFXWJFragment target, View source) {
        this.target = target;

        // Throws if tv_heard is absent or is not a TextView. The quoted name appears in the
        // resulting error message.
        target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
        target.tvWjwh = Utils.findRequiredViewAsType(source, R.id.tv_wjwh, "field 'tvWjwh'", TextView.class);
        target.tvWjlb = Utils.findRequiredViewAsType(source, R.id.tv_wjlb, "field 'tvWjlb'", TextView.class);
        target.tvSxrq = Utils.findRequiredViewAsType(source, R.id.tv_sxrq, "field 'tvSxrq'", TextView.class);
        target.tvZtc = Utils.findRequiredViewAsType(source, R.id.tv_ztc, "field 'tvZtc'", TextView.class);
        target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
        target.tvNr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tvNr'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before touching the views, so a second unbind fails at the null check
        // instead of repeating the work.
        GFXWJFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeard = null;
        target.tvWjwh = null;
        target.tvWjlb = null;
        target.tvSxrq = null;
        target.tvZtc = null;
        target.tvWjbt = null;
        target.tvNr = null;
        target.content = null;
    }
}
