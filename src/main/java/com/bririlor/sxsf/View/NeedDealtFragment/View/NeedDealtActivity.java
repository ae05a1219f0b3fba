/*
 * Hosts a NeedDealtFragment for one category, showing the full list that MainAffairFragment's last
 * row opens. It reads uno, dbfl and cllx from the launching intent, lets saved state override
 * them, and titles the toolbar from dbfl before placing the fragment in the content container.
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

public class NeedDealtActivity extends BaseActivity {

    /**
     * Extra keys that MainAffairFragment uses when it starts this activity. Both sides must use
     * these same strings.
     */
    public static String EXTRA_DBFL_KEY = "dlfl";
    public static String EXTRA_CLLX_KEY = "cllx";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String uno = "";
    private String dbfl = "";
    private String cllx = "";
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealt);
        ButterKnife.bind(this);

        uno = getIntent().getStringExtra("uno");
        dbfl = getIntent().getStringExtra(EXTRA_DBFL_KEY);
        cllx = getIntent().getStringExtra(EXTRA_CLLX_KEY);

        // Saved state replaces the intent values when the activity is recreated.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString("uno");
            dbfl = savedInstanceState.getString(EXTRA_DBFL_KEY);
            cllx = savedInstanceState.getString(EXTRA_CLLX_KEY);
        }

        // dbfl must not be null here, because calling equals on null throws. Codes 01 to 06 and 10
        // each map to a title, and any other code keeps the toolbar's existing title.
        if (dbfl.equals("01")) {
            toolbar.setTitle("待办待阅");
        } else if (dbfl.equals("02")) {
            toolbar.setTitle("已办已阅");
        } else if (dbfl.equals("03")) {
            toolbar.setTitle("待阅事宜");
        } else if (dbfl.equals("04")) {
            toolbar.setTitle("待办事宜");
        } else if (dbfl.equals("05")) {
            toolbar.setTitle("已阅事宜");
        } else if (dbfl.equals("06")) {
            toolbar.setTitle("已办事宜");
        } else if (dbfl.equals("10")) {
            toolbar.setTitle("公文督办");
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each call to onCreate replaces the content container with a new fragment built from the
        // current three values.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_content, NeedDealtFragment.newInstance(uno, dbfl, cllx));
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
        // The up arrow finishes the activity. Every item returns true, so none is passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
