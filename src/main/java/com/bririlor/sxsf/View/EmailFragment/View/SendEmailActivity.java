/*
 * Composes and submits an email in one of three modes chosen by the Status intent extra.
 * getIntentData reads the extras for that mode, and a saved bundle then overrides them. setData
 * and setToolbar fill and lock fields to suit the mode. The send menu item checks the form, then
 * either calls sendEmail directly, sends a reply request to the FSXM value, or, for a forward,
 * first posts an upData request and calls sendEmail only from SuccessUpData. Every value sent is
 * Base64-encoded into a hand-built JSON string, and the shared listener closes the screen only on
 * a matching Result.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailInterface;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailPresenter;
import com.bririlor.sxsf.View.EmailFragment.Presenter.OnEmailListener;
import com.bririlor.sxsf.View.Main.View.TheirSelectionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements the selection fragment's listener, so recipients picked in that dialog arrive in
 * onFragmentInteraction.
 */
public class SendEmailActivity extends BaseActivity implements TheirSelectionFragment.OnFragmentInteractionListener {

    public static final String ARG_STATUS = "Status";
    public static final String ARG_RECIPIENT = "recipient";
    public static final String ARG_SENDER = "sender";
    public static final String ARG_SUBJECT = "subject";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_YJNM = "YJNM";
    public static final String ARG_FSXM = "FSXM";
    /**
     * These keys are used both for the launching intent's extras and for the saved instance state,
     * so Status must be put as an int.
     */
    public static final String ARG_RECIPIENTS = "recipientData";


    @BindView(R.id.edt_recipient)
    EditText edtRecipient;
    @BindView(R.id.edt_sender)
    EditText edtSender;
    @BindView(R.id.edt_subject)
    EditText edtSubject;

    @BindView(R.id.edt_content)
    EditText edtContent;
    private Intent intent;
    private Toolbar toolbar;
    // 0 发送  1 回复  2 转发
    private int Status;
    private String recipient;
    private String sender;
    private String subject;
    private String content;
    private String YJNM;
    private String FSXM;
    /**
     * Recipients picked in the selection dialog, each a map holding Base64-encoded YHNM and YHXM
     * values; it is kept across several picks and deduplicated after each one.
     */
    private List<HashMap<String, String>> recipientData = new ArrayList<>();
    /**
     * In forward mode the value made before upData is reused by sendEmail, because sendEmail
     * regenerates it only in mode 0, so both requests carry the same id.
     */
    private String UUID = "";


    private EmailInterface ei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_email);
        ButterKnife.bind(this);

        // Intent extras are read first so that a saved bundle, restored just after, replaces them
        // after a configuration change.
        getIntentData();

        if (savedInstanceState != null) {
            Status = savedInstanceState.getInt(ARG_STATUS);
            recipient = savedInstanceState.getString(ARG_RECIPIENT);
            sender = savedInstanceState.getString(ARG_SENDER);
            subject = savedInstanceState.getString(ARG_SUBJECT);
            content = savedInstanceState.getString(ARG_CONTENT);
            YJNM = savedInstanceState.getString(ARG_YJNM);
            FSXM = savedInstanceState.getString(ARG_FSXM);
            // This unchecked cast relies on onSaveInstanceState storing an ArrayList of string
            // maps under the same key.
            recipientData = (List<HashMap<String, String>>) savedInstanceState.getSerializable(ARG_RECIPIENTS);
        }
        ei = new EmailPresenter(onEmailListener);

        setToolbar();

        // setData must run after ButterKnife.bind, which assigns the EditText fields it writes to.
        setData();
    }

    public void getIntentData() {
        intent = getIntent();
        // A missing extra defaults to mode 0, so a plain launch composes a new email and reads
        // nothing more from the intent.
        Status = intent.getIntExtra(ARG_STATUS, 0);
        switch (Status) {
            case 0:

                break;
            case 1:
                recipient = intent.getStringExtra(ARG_RECIPIENT);
                sender = intent.getStringExtra(ARG_SENDER);
                subject = intent.getStringExtra(ARG_SUBJECT);
                FSXM = intent.getStringExtra(ARG_FSXM);
                break;
            case 2:
                sender = intent.getStringExtra(ARG_SENDER);
                subject = intent.getStringExtra(ARG_SUBJECT);
                content = intent.getStringExtra(ARG_CONTENT);
                YJNM = intent.getStringExtra(ARG_YJNM);
                break;
        }
    }

    private void setData() {
        // Only fields the mode supplies are filled. Reply locks recipient, sender and subject and
        // adds a fixed prefix to the subject, so "Hi" is shown as that prefix followed by "Hi".
        // Forward locks sender and content but leaves recipient and subject editable.
        switch (Status) {
            case 0:
                edtSender.setEnabled(false);
                edtSender.setText(BaseApplication.GetYHXM());
                break;

            case 1:
                edtRecipient.setEnabled(false);
                edtSender.setEnabled(false);
                edtSubject.setEnabled(false);
                edtRecipient.setText(recipient);
                edtSender.setText(sender);
                edtSubject.setText("回复: " + subject);
                break;

            case 2:
                edtSender.setEnabled(false);
                edtContent.setEnabled(false);
                edtSubject.setText(subject);
                edtSender.setText(sender);
                edtContent.setText(content);

                break;

        }
    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // Any Status other than 0, 1 or 2 leaves the title set by the layout.
        switch (Status) {
            case 0:
                toolbar.setTitle("发送邮件");
                break;

            case 1:
                toolbar.setTitle("回复");
                break;

            case 2:
                toolbar.setTitle("转发");
                break;

        }
        setSupportActionBar(toolbar);
        // Enabling the up arrow makes android.R.id.home reach onOptionsItemSelected, which
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the send action that onOptionsItemSelected matches on.
        menu.add(0, 0, 0, "发送").setIcon(R.drawable.ic_send_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 0:
                // Content may be empty; only recipient, sender and subject are required, and
                // returning after the toast stops any request.
                if (edtRecipient.getText().length() == 0 || edtSender.getText().length() == 0 || edtSubject.getText().length() == 0) {
                    ToastUtil.getInstance(this).Short("检查信息是否录入完整!").show();
                    return true;
                }

                switch (Status) {
                    case 0:
                        sendEmail();
                        break;

                    case 2:

                        // A fresh id is made here and kept in UUID, so the later sendEmail call
                        // from SuccessUpData sends the same one.
                        UUID = PhoneUtil.getUUID();
                        // Pairs the forwarded message's YJNM under the key NBBM with the new id
                        // under YJNM; NO_WRAP keeps line breaks out of the JSON string.
                        String fileInfo = "{\"root\":[{\"NBBM\":\"" +
                                Base64.encodeToString(YJNM.getBytes(), Base64.NO_WRAP) +
                                "\",\"YJNM\":\"" +
                                Base64.encodeToString(UUID.getBytes(), Base64.NO_WRAP) +
                                "\"}]}";
                        // The device IP is Base64-encoded too; the mail itself is sent only after
                        // this request succeeds.
                        ei.upData("0104", fileInfo, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(this).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
                        break;

                    case 1:

                        // Reply sends to FSXM from the intent rather than to recipientData, so
                        // reply mode expects that extra to be present.
                        String Info = "{\"root\":[{\"JSNM\":\"" +
                                Base64.encodeToString(FSXM.getBytes(), Base64.NO_WRAP) +
                                "\",\"YJBT\":\"" +
                                Base64.encodeToString(edtSubject.getText().toString().getBytes(), Base64.NO_WRAP) +
                                "\",\"YJNR\":\"" +
                                Base64.encodeToString(edtContent.getText().toString().getBytes(), Base64.NO_WRAP) +
                                "\"}]}";
                        ei.getData("0105", Info, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(this).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
                        break;
                }


                break;

            case android.R.id.home:
                finish();
                break;

        }
        return true;
    }

    @OnClick(R.id.edt_recipient)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_recipient:
                TheirSelectionFragment.newInstance().show(getSupportFragmentManager(), TheirSelectionFragment.class.getName());
                break;
        }
    }

    private void sendEmail() {
        // Only mode 0 makes a new id here; forward mode keeps the one already sent with upData.
        if (Status == 0) {
            UUID = PhoneUtil.getUUID();
        }
        String yhnm = "";
        String yhxm = "";
        // Decodes each picked map's YHNM and YHXM and joins them with commas, with no comma after
        // the last entry; two picks a and b give "a,b", and an empty recipientData gives empty
        // strings.
        for (int i = 0; i < recipientData.size(); i++) {
            if (recipientData.size() == 1 || recipientData.size() - 1 == i) {
                yhnm += new String(Base64.decode((recipientData.get(i).get("YHNM").getBytes()), Base64.NO_WRAP));
                yhxm += new String(Base64.decode((recipientData.get(i).get("YHXM").getBytes()), Base64.NO_WRAP));
            } else {
                yhnm += new String(Base64.decode((recipientData.get(i).get("YHNM").getBytes()), Base64.NO_WRAP)) + ",";
                yhxm += new String(Base64.decode((recipientData.get(i).get("YHXM").getBytes()), Base64.NO_WRAP)) + ",";
            }
        }
        // The joined lists, the id, and the current subject and content are each re-encoded into a
        // single root object.
        String info = "{\"root\":[{\"JSNM\":\"" +
                Base64.encodeToString(yhnm.getBytes(), Base64.NO_WRAP) +
                "\",\"JSYH\":\"" +
                Base64.encodeToString(yhxm.getBytes(), Base64.NO_WRAP) +
                "\",\"YJNM\":\"" +
                Base64.encodeToString(UUID.getBytes(), Base64.NO_WRAP) +
                "\",\"YJBT\":\"" +
                Base64.encodeToString(edtSubject.getText().toString().getBytes(), Base64.NO_WRAP) +
                "\",\"YJNR\":\"" +
                Base64.encodeToString(edtContent.getText().toString().getBytes(), Base64.NO_WRAP) +
                "\"}]}";
        ei.getData("0105", info, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(this).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
    }


    @Override
    public void onFragmentInteraction(List<HashMap<String, String>> data) {
        // New picks are appended to earlier ones and duplicates are then removed, so picking the
        // same person twice lists them once.
        recipientData.addAll(data);
        removeDuplicateWithOrder(recipientData);
        String str = "";
        edtRecipient.setText("");
        // The field text is rebuilt from the whole list, not only the new picks, as decoded YHXM
        // names joined by commas.
        for (int i = 0; i < recipientData.size(); i++) {
            if (recipientData.size() == 1 || recipientData.size() - 1 == i) {
                str += new String(Base64.decode((recipientData.get(i).get("YHXM").getBytes()), Base64.NO_WRAP));
            } else {
                str += new String(Base64.decode((recipientData.get(i).get("YHXM").getBytes()), Base64.NO_WRAP)) + ",";
            }
        }
        edtRecipient.setText(str);

    }


    /**
     * Keeps the first occurrence of each element in its original order, using equals and hashCode;
     * for maps that means equal key-value contents, so [a, b, a] becomes [a, b]. The list is
     * cleared and refilled in place, so it must be modifiable.
     */
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Presenter callbacks: Start shows the progress dialog, and the success and error callbacks
     * dismiss it.
     */
    private OnEmailListener onEmailListener = new OnEmailListener() {
        @Override
        public void SuccessUpData(String ret) {
            ProgressDialogUtil.dismiss();

            // This is the second step of forward mode: the upData request succeeded, so the mail
            // is now sent with the same UUID.
            sendEmail();
        }

        @Override
        public void SuccessFile(String ret) {

        }

        @Override
        public void SuccessPageSize(String ret) {

        }

        @Override
        public void Start() {
            ProgressDialogUtil.show(SendEmailActivity.this, "邮件发送中...");
        }

        @Override
        public void Success(String ret) {
            ProgressDialogUtil.dismiss();
            // Only the first object of the root array is checked; the screen closes only when its
            // Result equals the fixed encoded value, and otherwise a failure toast is shown.
            JSONArray jsonArray = JSON.parseObject(ret).getJSONArray("root");
            if (jsonArray.getJSONObject(0).containsKey("Result") && jsonArray.getJSONObject(0).get("Result").equals("MQ==")) {
                finish();
            } else {
                ToastUtil.getInstance(SendEmailActivity.this).Short("邮件发送失败!").show();
            }


        }

        @Override
        public void Error(String ret) {
            ToastUtil.getInstance(SendEmailActivity.this).Short("邮件发送失败!").show();
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(SendEmailActivity.this).Short(getResources().getString(R.string.not_internet)).show();
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The values taken from the intent and the picked recipients are saved here. UUID is not
        // saved.
        outState.putInt(ARG_STATUS, Status);
        outState.putString(ARG_RECIPIENT, recipient);
        outState.putString(ARG_SENDER, sender);
        outState.putString(ARG_SUBJECT, subject);
        outState.putString(ARG_CONTENT, content);
        outState.putString(ARG_YJNM, YJNM);
        outState.putString(ARG_FSXM, FSXM);
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and the field is typed only as List.
        outState.putSerializable(ARG_RECIPIENTS, new ArrayList<>(recipientData));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity is torn down.
        ei.onDestroy();
        super.onDestroy();
    }

}
