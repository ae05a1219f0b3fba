/*
 * Shows one mail as two tabs, the body fragment built from NBBM and the attachment fragment built
 * from YJNM, and offers reply and forward from the toolbar menu. Both actions read recipient,
 * sender, subject or content text straight from the body fragment's views and start
 * SendEmailActivity with Status 1 for reply or 2 for forward. The body fragment reports the sender
 * key through onFragmentInteraction, and reply does nothing until that has set FSNM.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.TabLayoutAdapter;
import com.bririlor.sxsf.R;

import java.util.ArrayList;
import java.util.List;

public class EMailInfoActivity extends BaseActivity implements EMailBodyFragment.OnFragmentInteractionListener{
    private Toolbar toolbar;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * Tab labels in the same order in which findView fills fragments: body first, attachments
     * second.
     */
    private String[] titles = {"正文","附件"};

    private List<Fragment> fragments = new ArrayList<>();

    private EMailBodyFragment eMailBodyFragment;

    private Fragment eMailFileFragment;

    private TabLayoutAdapter adapter;

    private Intent intent;

    private int[] fragmentId;

    /**
     * FSNM starts empty, which the reply branch treats as not yet reported.
     */
    private String NBBM = "",YJNM = "",FSNM = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null){
            NBBM = savedInstanceState.getString("NBBM");
            YJNM = savedInstanceState.getString("YJNM");
        }
        setContentView(R.layout.activity_email_info);

        setToolbar();

        // The intent extras are read after the saved values, so they take precedence whenever the
        // activity is created.
        NBBM = getIntent().getStringExtra("NBBM");
        YJNM = getIntent().getStringExtra("YJNM");

        findView();
    }

    private void setToolbar(){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("邮件详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void findView(){
        tabLayout = findViewById(R.id.tab_layou);
        viewPager = findViewById(R.id.view_pager);

        // The body fragment must be added first, because onOptionsItemSelected casts
        // adapter.getFragment(0) to EMailBodyFragment.
        eMailBodyFragment = EMailBodyFragment.newInstance(NBBM);
        fragments.add(eMailBodyFragment);

        eMailFileFragment = EMailFileFragment.newInstance(YJNM);
        fragments.add(eMailFileFragment);

        adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles,fragments);
        viewPager.setAdapter(adapter);
        // Links tabs to pages so each entry in titles labels the page at the same index.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.action_reply:
                // Reply does nothing until the body fragment has reported a non-empty sender key,
                // which is then passed on under the extra name FSXM.
                if (!"".equals(FSNM)){
                    intent = new Intent(this,SendEmailActivity.class);
                    intent.putExtra("Status",1);
                    intent.putExtra("recipient",((EMailBodyFragment) adapter.getFragment(0)).tvRecipient.getText().toString());
                    intent.putExtra("sender",((EMailBodyFragment) adapter.getFragment(0)).tvSender.getText().toString());
                    intent.putExtra("subject",((EMailBodyFragment) adapter.getFragment(0)).tvSubject.getText().toString());
                    intent.putExtra("FSXM",FSNM);
                    startActivity(intent);
                }

                break;
            case R.id.action_forward:
                // Forward does not depend on FSNM and passes YJNM along with the body fragment's
                // sender, subject and content text.
                intent = new Intent(this,SendEmailActivity.class);
                intent.putExtra("Status",2);
                intent.putExtra("sender",((EMailBodyFragment) adapter.getFragment(0)).tvSender.getText().toString());
                intent.putExtra("subject",((EMailBodyFragment) adapter.getFragment(0)).tvSubject.getText().toString());
                intent.putExtra("content",((EMailBodyFragment) adapter.getFragment(0)).tvContent.getText().toString());
                intent.putExtra("YJNM",YJNM);
                startActivity(intent);
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }


    @Override
    public void onFragmentInteraction(String FSNM) {
        this.FSNM = FSNM;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can read both keys back when the activity is recreated.
        outState.putString("NBBM",NBBM);
        outState.putString("YJNM",YJNM);
        super.onSaveInstanceState(outState);
    }
}
