/*
 * Base fragment giving subclasses an optional state-view controller and helpers that turn
 * Base64-encoded date strings into display text.
 */
package com.bririlor.sxsf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.DateUtils;
import com.bririlor.sxsf.Utils.statelayout.StateReplaceHeplerImpl;
import com.bririlor.sxsf.Utils.statelayout.StateViewHelperController;

public class BaseFragment extends Fragment {
    protected StateViewHelperController mStateViewHelperController;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }



    /**
     * Creates the controller that swaps state views within v; mStateViewHelperController stays
     * null until a subclass calls this.
     */
    protected void setStateView(View v){
        mStateViewHelperController=new StateViewHelperController(new StateReplaceHeplerImpl(v));
    }

    protected void getData() {

    }




    /**
     * Decodes and formats the date twice. A result of 0001/01/01 becomes an empty string, and any
     * other formatted date is returned as is.
     */
    protected String DateToString(String data) {
        return DateUtils.formatDateCustom(Base64Util.decode(data)).equals("0001/01/01") ? "" : DateUtils.formatDateCustom(Base64Util.decode(data));
    }

    protected String DateToTimeString(String data) {
        return DateUtils.formatDateTime(Base64Util.decode(data));
    }
}
