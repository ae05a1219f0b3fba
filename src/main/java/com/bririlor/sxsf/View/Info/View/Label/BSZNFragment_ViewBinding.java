/*
 * Binds and releases the views of BSZNFragment. The constructor looks up seven views in the
 * inflated tree and writes them straight into the fragment's package-visible fields. unbind nulls
 * those fields again. ButterKnife.bind creates this object, and the fragment calls unbind from
 * onDestroyView.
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

public class BSZNFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private BSZNFragment target;

    @UiThread
    public BSZNFragment_ViewBinding(BSZNFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted field name is used in that error message.
        target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
        target.tvWjbm = Utils.findRequiredViewAsType(source, R.id.tv_wjbm, "field 'tvWjbm'", TextView.class);
        target.tvWjlb = Utils.findRequiredViewAsType(source, R.id.tv_wjlb, "field 'tvWjlb'", TextView.class);
        target.tvGjc = Utils.findRequiredViewAsType(source, R.id.tv_gjc, "field 'tvGjc'", TextView.class);
        target.tvWjbt = Utils.findRequiredViewAsType(source, R.id.tv_wjbt, "field 'tvWjbt'", TextView.class);
        target.tvNr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tvNr'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local and clears the field before nulling the views. A second call
        // therefore hits the null check and throws, instead of running twice.
        BSZNFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeard = null;
        target.tvWjbm = null;
        target.tvWjlb = null;
        target.tvGjc = null;
        target.tvWjbt = null;
        target.tvNr = null;
        target.content = null;
    }
}
