/*
 * Binds and releases the views of CWHYTFragment. The constructor looks up twenty views by id in
 * the inflated tree and assigns them to the fragment's fields. unbind clears the same fields.
 * ButterKnife.bind creates this object from onCreateView, and onDestroyView calls unbind on it.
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

public class CWHYTFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. A null value means the bindings are already cleared.
     */
    private CWHYTFragment target;

    @UiThread
    public CWHYTFragment_ViewBinding(CWHYTFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or is not of the requested
        // class. The quoted field name is included in that error message.
        target.tvHeard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tvHeard'", TextView.class);
        target.tvSqdw = Utils.findRequiredViewAsType(source, R.id.tv_sqdw, "field 'tvSqdw'", TextView.class);
        target.tvSqsj = Utils.findRequiredViewAsType(source, R.id.tv_sqsj, "field 'tvSqsj'", TextView.class);
        target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
        target.tvLxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tvLxdh'", TextView.class);
        target.tvHbr = Utils.findRequiredViewAsType(source, R.id.tv_hbr, "field 'tvHbr'", TextView.class);
        target.tvJhsj = Utils.findRequiredViewAsType(source, R.id.tv_jhsj, "field 'tvJhsj'", TextView.class);
        target.tvHylx = Utils.findRequiredViewAsType(source, R.id.tv_hylx, "field 'tvHylx'", TextView.class);
        target.tvYjsc = Utils.findRequiredViewAsType(source, R.id.tv_yjsc, "field 'tvYjsc'", TextView.class);
        target.tvJbqk = Utils.findRequiredViewAsType(source, R.id.tv_jbqk, "field 'tvJbqk'", TextView.class);
        target.tvYjsx = Utils.findRequiredViewAsType(source, R.id.tv_yjsx, "field 'tvYjsx'", TextView.class);
        target.tvBmshyj = Utils.findRequiredViewAsType(source, R.id.tv_bmshyj, "field 'tvBmshyj'", TextView.class);
        target.tvXgdwhqyj = Utils.findRequiredViewAsType(source, R.id.tv_xgdwhqyj, "field 'tvXgdwhqyj'", TextView.class);
        target.tvFgxldps = Utils.findRequiredViewAsType(source, R.id.tv_fgxldps, "field 'tvFgxldps'", TextView.class);
        target.tvDbyj = Utils.findRequiredViewAsType(source, R.id.tv_dbyj, "field 'tvDbyj'", TextView.class);
        target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
        target.tvHc = Utils.findRequiredViewAsType(source, R.id.tv_hc, "field 'tvHc'", TextView.class);
        target.tvSjps = Utils.findRequiredViewAsType(source, R.id.tv_sjps, "field 'tvSjps'", TextView.class);
        target.tvBzxx = Utils.findRequiredViewAsType(source, R.id.tv_bzxx, "field 'tvBzxx'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", NestedScrollView.class);
        // tv_ps is required like the others. A layout without it fails here, before onCreateView
        // reaches its table check.
        target.tvPs = Utils.findRequiredViewAsType(source, R.id.tv_ps, "field 'tvPs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes target into a local and nulls the field first. A repeated unbind then finds null
        // and throws rather than clearing the views twice.
        CWHYTFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field, including content and tvPs, stops the fragment from holding on to
        // views after onDestroyView. Code that reads these fields afterwards sees null.
        target.tvHeard = null;
        target.tvSqdw = null;
        target.tvSqsj = null;
        target.tvLxr = null;
        target.tvLxdh = null;
        target.tvHbr = null;
        target.tvJhsj = null;
        target.tvHylx = null;
        target.tvYjsc = null;
        target.tvJbqk = null;
        target.tvYjsx = null;
        target.tvBmshyj = null;
        target.tvXgdwhqyj = null;
        target.tvFgxldps = null;
        target.tvDbyj = null;
        target.tvShsj = null;
        target.tvHc = null;
        target.tvSjps = null;
        target.tvBzxx = null;
        target.content = null;
        target.tvPs = null;
    }
}
