/*
 * Shows FunctionFragment in a screen with a toolbar and passes on the "uno" string that the
 * starting intent carried; the up arrow closes the activity.
 */
package com.bririlor.sxsf.View.FunctionFragment.View;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.R;

/**
 * Hosts the module grid (FunctionFragment) for the signed-in user "uno".
 */
public class FunctionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("功能");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_content, FunctionFragment.newInstance(getIntent().getStringExtra("uno")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu selection reaches the default handling.
        return true;
    }
}
