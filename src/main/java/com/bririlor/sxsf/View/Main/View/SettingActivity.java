/*
 * Shows the name returned by BaseApplication.GetYHXM with a round one-letter avatar under a
 * collapsing toolbar, and routes clicks on the setting rows. The rows open the changelog or about
 * dialog, start the password change screen, run an update check through UpDataUtils, or delete the
 * files in the disk directory for Config.FILE_PATH. The exit button logs out by clearing the
 * autologin flag and restarting LoginActivity in a fresh task. The toolbar's home arrow closes the
 * screen.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.FileUtil;
import com.bririlor.sxsf.Utils.SharedPreferencesUtil;
import com.bririlor.sxsf.Utils.StatusBarUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.Utils.UpDataUtils;
import com.bririlor.sxsf.View.About.ChangeAboutDialog;
import com.bririlor.sxsf.View.About.ChangelogDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.mainToolbar)
    Toolbar mainToolbar;
    @BindView(R.id.mainCollapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.mainAppbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recycler)
    NestedScrollView recycler;
    private Intent intent;


    /**
     * MATERIAL palette used to pick the avatar's background colour.
     */
    private ColorGenerator generator = ColorGenerator.MATERIAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mainToolbar);//实现沉浸式
        initview();
    }

    private void initview() {
        setSupportActionBar(mainToolbar);
        // The toolbar title is hidden; the name is shown in tvUsername instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvUsername.setText(BaseApplication.GetYHXM());
        // The avatar shows the first character of the name on a colour chosen at random each time
        // the screen is created; an empty name makes substring throw.
        imgUser.setImageDrawable(TextDrawable.builder().buildRound(BaseApplication.GetYHXM().substring(0, 1), generator.getRandomColor()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @OnClick({R.id.view_modify_pwd, R.id.view_clean_cache, R.id.view_check_updata, R.id.view_about_we, R.id.btn_exit, R.id.view_about_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_about_system:
                // The tag names the fragment transaction, so the dialog can be found later in the
                // fragment manager.
                ChangelogDialog.create().show(getSupportFragmentManager(), "CHANGELOG_DIALOG");
                break;
            case R.id.view_modify_pwd:
                intent = new Intent(this, ModifyPswActivity.class);
                startActivity(intent);
                break;
            case R.id.view_clean_cache:
                // No scheduler is given, so the Observable runs synchronously on the clicking
                // thread, and the delete finishes on the main thread before subscribe returns.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // The Boolean result of FileUtil.deleteFilesInDir is emitted once, and
                        // then the stream completes.
                        e.onNext(FileUtil.deleteFilesInDir(PathUtils.getDiskDir(SettingActivity.this, Config.FILE_PATH)));
                        e.onComplete();
                    }
                }).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Boolean isBool) {
                        // A toast appears only when the delete reports true; a false result or an
                        // exception passes without any message.
                        if (isBool) {
                            ToastUtil.getInstance(SettingActivity.this).Short("操作成功!").show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

                break;
            case R.id.view_check_updata:
                UpDataUtils.getInstance(this).CheckUpdata(true);
                break;
            case R.id.view_about_we:
                ChangeAboutDialog.create().show(getSupportFragmentManager(), "ABOUT_DIALOG");
                break;
            case R.id.btn_exit:
                // Writes false under the autologin key before returning to the login screen.
                SharedPreferencesUtil.getInstance(this).saveBooleanKey("autologin", false);
                intent = new Intent(this, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity of the current task, so
                // pressing back from LoginActivity cannot return here; finish closes this screen
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
