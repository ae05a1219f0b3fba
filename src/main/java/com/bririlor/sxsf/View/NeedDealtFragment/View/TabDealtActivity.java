/*
 * Hosts a TabDealtFragment in the layout_content container under a toolbar titled with a fixed
 * text that has an up button. uno, dbfl and cllx come from the launching intent, or from saved
 * state on re-creation, and are passed to the fragment's newInstance.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.R;

public class TabDealtActivity extends BaseActivity {

    /**
     * Public, non-final keys that callers use for the intent extras and that this class uses for
     * saved state. The dbfl value is stored under "dlfl".
     */
    public static String EXTRA_DBFL_KEY = "dlfl";
    public static String EXTRA_CLLX_KEY = "cllx";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private String uno = "";
    private String dbfl = "";
    private String cllx = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealt);
        ButterKnife.bind(this);
        uno = getIntent().getStringExtra("uno");
        dbfl = getIntent().getStringExtra(EXTRA_DBFL_KEY);
        cllx = getIntent().getStringExtra(EXTRA_CLLX_KEY);
        // Saved values override the intent extras when the activity is re-created.
        // onSaveInstanceState writes them under the same keys.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString("uno");
            dbfl = savedInstanceState.getString(EXTRA_DBFL_KEY);
            cllx = savedInstanceState.getString(EXTRA_CLLX_KEY);
        }
        toolbar.setTitle("待办待阅");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, so after re-creation the hosted fragment is a new one
        // built from the restored values.
        fragmentTransaction.replace(R.id.layout_content, TabDealtFragment.newInstance(uno, dbfl, cllx));
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("uno", uno);
        outState.putString(EXTRA_DBFL_KEY, dbfl);
        outState.putString(EXTRA_CLLX_KEY, cllx);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the activity. The method returns true for every menu item,
        // including ones it does not handle.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
