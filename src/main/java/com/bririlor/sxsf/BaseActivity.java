/*
 * Base for activities that keep one StateViewHelperController, created by setStateView around a
 * StateReplaceHeplerImpl built for the given view.
 */
package com.bririlor.sxsf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bririlor.sxsf.Utils.statelayout.StateReplaceHeplerImpl;
import com.bririlor.sxsf.Utils.statelayout.StateViewHelperController;

public class BaseActivity extends AppCompatActivity {
    protected StateViewHelperController mStateViewHelperController;

    /**
     * Call this before using mStateViewHelperController; until then it is null.
     */
    protected void setStateView(View v) {
        // Each call builds a new controller and drops the one made before.
        mStateViewHelperController = new StateViewHelperController(new StateReplaceHeplerImpl(v));
    }
}
