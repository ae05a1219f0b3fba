/*
 * Shows the login form, restores the saved user name, password and checkbox states, and sends a
 * login request through LoginPresenter. The presenter reports back through onLoginListener. On
 * success it saves or clears the credentials, copies the user's fields into BaseApplication and
 * opens MainActivity with the user name. With auto login ticked, initView submits the form during
 * onCreate. Every checkbox change is saved at once.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Utils.MD5;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.SharedPreferencesUtil;
import com.bririlor.sxsf.Utils.StatusBarUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.Utils.UpDataUtils;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnLoginListener;

/**
 * Describe：登录页
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_user)
    EditText edtUser;
    @BindView(R.id.edt_psw)
    EditText edtPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.check_not)
    CheckBox checkNot;
    @BindView(R.id.check_auto)
    CheckBox checkAuto;

    private LoginInterface loginInterface;//接口请求
    private String user;//账号
    private String pasw = "";//密码
    private Intent intent;//跳转
    private SharedPreferencesUtil sp;//记录工具
    /**
     * SharedPreferences keys for the stored user name and password, written on success and read
     * back in initView.
     */
    public final static String USER_NAME = "username";
    public final static String PSW = "password";
    public final static String NOT_PSW_KEY = "SM2State";
    public final static String AUTO_LOGIN = "autologin";
    /**
     * Intent extra under which the entered user name is handed to MainActivity.
     */
    public static final String EXTRA_UNO_KEY = "uno";//手机用户名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);//透明状态栏
        // onLoginListener is a field initializer, so it is already set when it is passed here.
        loginInterface = new LoginPresenter(onLoginListener);
        sp = SharedPreferencesUtil.getInstance(LoginActivity.this);
        // Must come after the presenter and sp are set, because auto login in initView uses both.
        initView();
    }

    /**
     * 请求监听
     */
    private OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void startLogin() {
            ProgressDialogUtil.show(LoginActivity.this, getResources().getString(R.string.login_Loading));
        }

        @Override
        public void Success(String JsonStr) {
            ProgressDialogUtil.dismiss();
            //保存账号与密码
            if (checkNot.isChecked()) {
                // Credentials are kept only while checkNot is ticked; otherwise both stored values
                // are overwritten, so initView fills the fields with those overwritten values next
                // time.
                sp.saveKey(USER_NAME, user);
                sp.saveKey(PSW, pasw);
            } else {
                sp.saveKey(USER_NAME, "");
                sp.saveKey(PSW, "");
            }
            // A null or empty response shows login_in_user_error, an empty root array shows
            // login_in_error, and a first entry without NBBM shows its Base64-decoded ReDescr.
            if (JsonStr != null && !JsonStr.equals("")) {
                JSONArray jsonArray = JSONObject.parseObject(JsonStr).getJSONArray("root");
                if (jsonArray.size() > 0) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    // Only the first entry of root is read, and the presence of NBBM decides
                    // success.
                    if (obj.containsKey("NBBM")) {
                        // Only NBBM is Base64-decoded; the other fields are stored exactly as
                        // received.
                        BaseApplication.SetNBBM(Base64Util.decode(obj.getString("NBBM")));
                        BaseApplication.SetYHXM(obj.getString("YHXM"));
                        BaseApplication.SetRZXL(obj.getString("RZXL"));//入职序号
                        BaseApplication.setBMNM(obj.getString("BMNM"));
                        BaseApplication.setBMMC(obj.getString("BMMC"));//部门名称
                        BaseApplication.setSJMM(obj.getString("SJMM"));//手机密码
                        // Stores the auto-login state that was current when the login succeeded.
                        sp.saveBooleanKey(AUTO_LOGIN, checkAuto.isChecked());
                        Logger.i("-------------------------------------------------");
                        intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra(EXTRA_UNO_KEY, user);
                        startActivity(intent);
                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();
                    } else {
                        ProgressDialogUtil.dismiss();
                        ToastUtil.getInstance(LoginActivity.this).Short(Base64Util.decode(obj.getString("ReDescr"))).show();
                    }
                } else
                    ToastUtil.getInstance(LoginActivity.this).Short(getResources().getString(R.string.login_in_error)).show();
            } else
                ToastUtil.getInstance(LoginActivity.this).Short(getResources().getString(R.string.login_in_user_error)).show();
        }

        @Override
        public void Error(String Error) {
            // Shows a generic message to the user and keeps the raw error text for the log only.
            ToastUtil.getInstance(LoginActivity.this).Short(getResources().getString(R.string.login_in_error)).show();
            Logger.e(Error);
            ProgressDialogUtil.dismiss();

        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(LoginActivity.this).Short(getResources().getString(R.string.not_internet)).show();

        }

        @Override
        public void SuccessSNum(String JsonStr) {

        }

        @Override
        public void SuccessDepartment(String JsonStr) {

        }

        @Override
        public void SuccessPersonnel(String JsonStr) {

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        //检查版本是否需要更新
        UpDataUtils.getInstance(LoginActivity.this).CheckUpdata(false);
    }

    /**
     * 初始化部分内容
     */
    private void initView() {
        // When nothing is saved yet, checkNot defaults to ticked and checkAuto to unticked. A
        // setChecked that changes the state fires onCheckedChanged, which writes back the value
        // just loaded.
        checkNot.setChecked(sp.loadBooleanKey(NOT_PSW_KEY, true));
        checkAuto.setChecked(sp.loadBooleanKey(AUTO_LOGIN, false));
        edtUser.setText(sp.loadKey(USER_NAME));
        edtPsw.setText(sp.loadKey(PSW));
        // Calls the button handler directly, so auto login uses the restored user name and
        // password with the same empty-field checks as a tap.
        if (checkAuto.isChecked()) {
            onClick(btnLogin);
        }
    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        // Both values are trimmed, so surrounding spaces are neither checked nor sent.
        user = edtUser.getText().toString().trim();//账号
        pasw = edtPsw.getText().toString().trim();//密码
        // Both fields must be non-empty; otherwise only the login_toast message is shown and no
        // request starts.
        if (!"".equals(user) && !"".equals(pasw.trim())) {

            // Builds {"root":[{dlfl, dlzh, dlmm, dlfs}]}, with every value passed through
            // Base64Util.encode.
            JSONObject obj = new JSONObject();
            //登录分类
            obj.put("dlfl", Base64Util.encode("01"));
            obj.put("dlzh", Base64Util.encode(user));
            // The password goes through MD5.md5 and then Base64Util.encode before it is put into
            // the request.
            obj.put("dlmm", Base64Util.encode(MD5.md5(pasw)));
            obj.put("dlfs", Base64Util.encode("Android"));
            JSONArray jsonArray = new JSONArray();
            jsonArray.add(obj);
            JSONObject rootJsonObject = new JSONObject();
            rootJsonObject.put("root", jsonArray);
            // The result reaches onLoginListener, which the presenter was given in onCreate.
            loginInterface.Login("0001", rootJsonObject.toJSONString(), Config.S_NUM, "", "");
        } else
            ToastUtil.getInstance(this).Short(getResources().getString(R.string.login_toast)).show();

    }

    @OnCheckedChanged({R.id.check_not, R.id.check_auto})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox is saved under its own key as soon as it changes, independent of any login
        // attempt.
        switch (buttonView.getId()) {
            case R.id.check_not:
                sp.saveBooleanKey(NOT_PSW_KEY, isChecked);
                break;
            case R.id.check_auto:
                sp.saveBooleanKey(AUTO_LOGIN, isChecked);
                break;
            default:
                break;
        }
    }


}
