/*
 * Lets a signed-in user set a new password. Two text fields are checked for being non-empty,
 * matching and at least six characters long. The value is then MD5-hashed, Base64-encoded, wrapped
 * in a JSON "root" array and sent through LoginInterface.modifyPsw along with session values from
 * BaseApplication and the device IP. The OnDataListener callbacks drive a progress dialog and
 * toasts. When the reply's Result is "1", autologin is switched off, the saved password is cleared
 * and the task restarts at LoginActivity, while typing in either field clears that field's error.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.EncryptUtils;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.SharedPreferencesUtil;
import com.bririlor.sxsf.Utils.StatusBarUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnDataListener;

/**修改密码
 */
public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.mainToolbar)
    Toolbar mainToolbar;
    @BindView(R.id.mainCollapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.mainAppbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.eil_paso)
    TextInputEditText eilPaso;
    @BindView(R.id.til_paso)
    TextInputLayout tilPaso;
    @BindView(R.id.eil_past)
    TextInputEditText eilPast;
    @BindView(R.id.til_past)
    TextInputLayout tilPast;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.flexible_example_cardview)
    CardView cardview;
    @BindView(R.id.recycler)
    NestedScrollView recycler;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Presenter that performs the password change request; it is created in onCreate and must
     * exist before onViewClicked runs.
     */
    private LoginInterface li;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        // Must follow setContentView, because binding looks views up in the inflated layout; every
        // @BindView field is null until this runs.
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mainToolbar);
        li = new LoginPresenter(null);
        mainToolbar.setTitle("");
        // The toolbar has to be installed as the action bar first, otherwise getSupportActionBar
        // below has nothing to return for enabling the up arrow.
        setSupportActionBar(mainToolbar);
        //设置返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow (android.R.id.home) closes the screen, but true is returned for every
        // item, so any item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        final String pas1 = eilPaso.getText().toString();
        String pas2 = eilPast.getText().toString();
        // Both fields' errors are cleared first so a message from an earlier tap never lingers; at
        // most one of the checks below then sets an error.
        tilPaso.setErrorEnabled(false);
        tilPaso.setError("");
        tilPast.setErrorEnabled(false);
        tilPast.setError("");
        // Checks run in a fixed order: first field empty, second empty, mismatch, then length. For
        // example "abc" and "abd" reports only the mismatch on the second field, not the short
        // length.
        if (pas1.equals("")) {
            tilPaso.setErrorEnabled(true);
            tilPaso.setError("必填项不能为空");
        } else if (pas2.equals("")) {
            tilPast.setErrorEnabled(true);
            tilPast.setError("必填项不能为空");
        } else if (!pas1.equals(pas2)) {
            tilPast.setErrorEnabled(true);
            tilPast.setError("密码输入不匹配");
        } else if (pas1.length() < 6) {
            tilPaso.setErrorEnabled(true);
            tilPaso.setError("密码长度低于6位");
        } else {
            // pas2 is hashed, which is the same text as pas1 once the checks above have passed.
            String md5 = EncryptUtils.encryptMD5ToString(pas2);
            // For an input p the body becomes {"root":[{"NBBM":"X"}]}, where X is the Base64 form
            // of the MD5 hex string of p.
            final String Info = "{\"root\":[{\"NBBM\":\"" + Base64Util.encode(md5) + "\"}]}";
            li.modifyPsw("0001", Info, BaseApplication.getsNum(),
                    BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this), new OnDataListener() {
                        @Override
                        public void startLogin() {
                            // Shown before the request; Success and Error below dismiss it.
                            ProgressDialogUtil.show(ModifyPswActivity.this, "数据加载中...");
                        }

                        @Override
                        public void Success(String msg) {
                            // A null or empty reply gets its own toast and still dismisses the
                            // dialog.
                            if (msg != null && !"".equals(msg)) {
                                JSONObject jsonObject = JSON.parseObject(msg);
                                if (jsonObject.containsKey("root")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                                    //判断返回参数中有没有异常信息关键字
                                    if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                                        JSONObject obj = jsonArray.getJSONObject(0);
                                        // Only the exact string "1" counts as success; any other
                                        // Result shows the failure toast.
                                        if (obj.getString("Result").equals("1")) {
                                            //密码修改成功执行退出登录跳转到登陆界面
                                            ToastUtil.getInstance(ModifyPswActivity.this).Short("密码修改成功").show();
                                            // Autologin is turned off and the stored password is
                                            // blanked so the login screen cannot sign in again
                                            // with the old credentials.
                                            SharedPreferencesUtil.getInstance(ModifyPswActivity.this).saveBooleanKey
                                                    ("autologin", false);
                                            //清除保存的密码
                                            SharedPreferencesUtil.getInstance(ModifyPswActivity.this).saveKey
                                                    ("password", "");

                                            Intent intent = new Intent(ModifyPswActivity.this, LoginActivity.class);
                                            // NEW_TASK together with CLEAR_TASK empties the
                                            // existing task, so Back from LoginActivity cannot
                                            // return to signed-in screens.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            ToastUtil.getInstance(ModifyPswActivity.this).Short("密码修改失败").show();
                                        }
                                    } else if (jsonArray.size() > 0) {
                                        JSONObject obj = jsonArray.getJSONObject(0);
                                        ToastUtil.getInstance(ModifyPswActivity.this).Short(Base64Util.decode
                                                (obj.getString
                                                        ("ReDescr"))).show();
                                    }

                                }
                                // Reached for every non-empty reply, whichever branch above ran.
                                ProgressDialogUtil.dismiss();
                            } else {
                                ToastUtil.getInstance(ModifyPswActivity.this).Short("请求返回值为null?").show();
                                ProgressDialogUtil.dismiss();
                            }
                        }

                        @Override
                        public void Error(String msg) {
                            // Error text arrives Base64-encoded and is decoded before display.
                            ToastUtil.getInstance(ModifyPswActivity.this).Short(Base64Util.decode(msg)).show();
                            ProgressDialogUtil.dismiss();
                        }

                        @Override
                        public void NotInterNet() {
                            ToastUtil.getInstance(ModifyPswActivity.this).Short(getString(R.string.not_internet)).show();
                        }
                    });

        }
    }

    /**
     * Runs on each edit of the first field and removes its error, so a message disappears as soon
     * as the user starts correcting it; onTextChanged2 does the same for the second field.
     */
    @OnTextChanged(value = R.id.eil_paso, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged1(CharSequence charSequence) {
        tilPaso.setErrorEnabled(false);
        tilPaso.setError("");
    }

    @OnTextChanged(value = R.id.eil_past, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged2(CharSequence charSequence) {
        tilPast.setErrorEnabled(false);
        tilPast.setError("");
    }
}
