/*
 * Shows a file passed in the launching Intent inside an X5FileView, under a toolbar titled with
 * the passed name. initView reads the File and name extras and stores the file. It registers a
 * listener through which the view pulls that stored file, then calls show(). The overflow menu
 * hands the same file to FileUtil to open it elsewhere, and onDestroy stops the view's display.
 */
package com.bririlor.sxsf.View.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.FileUtil;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Widget.X5FileView;

import java.io.File;

public class FileDisplayActivity extends AppCompatActivity {

    public static String PATH = "path";
    public static String NAME = "filename";
    private X5FileView mX5fileview;
    private File file;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The File arrives as a Serializable extra under PATH; if it is absent the field stays
        // null, and the view's callback is then given null.
        File tmpFile = (File) intent.getSerializableExtra(PATH);
        String name = (String) intent.getSerializableExtra(NAME);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(name);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mX5fileview = findViewById(R.id.x5fileview);
        // The callback reads the field when it runs, not when it is registered, so a file set
        // later by setFile is the one displayed.
        mX5fileview.setOnGetFilePathListener(new X5FileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(X5FileView fileView) {
                getFilePathAndShowFile(fileView);
            }
        });
        if (tmpFile != null) {
            Logger.d("文件Path：" + tmpFile.getAbsolutePath());
            setFile(tmpFile);
        }
        mX5fileview.show();
    }


    @Override
    public void onDestroy() {
        // Guards against onDestroy running before initView assigned the view.
        if (mX5fileview != null)
            mX5fileview.onStopDisplay();
        super.onDestroy();
    }

    private void getFilePathAndShowFile(X5FileView fileView) {
        mX5fileview.displayFile(getFile());
    }

    public void setFile(File file) {
        this.file = file;
    }

    private File getFile() {
        return file;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one matched in onOptionsItemSelected; SHOW_AS_ACTION_NEVER keeps it in
        // the overflow menu.
        menu.add(0, 0, 0, "第三方打开").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                FileUtil.openFile(this, getFile());
                break;
            // The up arrow enabled in initView simply closes the activity.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, including unmatched ones, so none are passed on.
        return true;

    }
}
