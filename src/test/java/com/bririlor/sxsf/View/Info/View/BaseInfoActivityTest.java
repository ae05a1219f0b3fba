/*
 * Tests the record detail screen: which form each table gets, and how forms, the body viewer and
 * the attachment list fill from the server or show a state text. It also covers the action button,
 * read marking and the process popup. Records are opened by table code, display name and an id
 * that the helper Base64-encodes before passing it. The static helpers find a fragment by type,
 * read texts and state views, and list the submit buttons.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.View.FunctionFragment.View.FunctionActivity;
import com.bririlor.sxsf.View.Info.View.Label.BGZLFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMFWFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMSWFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMTZFragment;
import com.bririlor.sxsf.View.Info.View.Label.BSZNFragment;
import com.bririlor.sxsf.View.Info.View.Label.CWHYTFragment;
import com.bririlor.sxsf.View.Info.View.Label.GFXWJFragment;
import com.bririlor.sxsf.View.Info.View.Label.GZDBFragment;
import com.bririlor.sxsf.View.Info.View.Label.PXZLFragment;
import com.bririlor.sxsf.View.Info.View.Label.SJXXFragment;
import com.bririlor.sxsf.View.Info.View.Label.XNCWFragment;
import com.bririlor.sxsf.View.Info.View.Label.XWFKFragment;
import com.bririlor.sxsf.View.Info.View.Label.XWXXFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXBSFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXFWFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXSWFragment;
import com.bririlor.sxsf.View.Info.View.Label.YHSBFragment;
import com.bririlor.sxsf.View.Info.View.Label.YTHZBFragment;
import com.bririlor.sxsf.View.Info.View.Label.ZLBSFragment;
import com.bririlor.sxsf.View.other.FileDisplayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class BaseInfoActivityTest extends StandInTest {

    public static BaseInfoActivity open(String table, String name, String jlnm) {
        return Robolectric.buildActivity(BaseInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), BaseInfoActivity.class)
                .putExtra("Table", table).putExtra("Name", name)
                .putExtra("jlnm", Base64.getEncoder().encodeToString(jlnm.getBytes(StandardCharsets.UTF_8)))).setup().get();
    }

    /**
     * Returns the first attached fragment of the type, or null; the unchecked cast follows an
     * isInstance check.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(BaseInfoActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The text of the state view that stands in a fragment's content. */
    static String state(Fragment fragment) {
        // Returns null when the first child is not a TextView, that is, when content rather than a
        // state text is in place.
        ViewGroup root = (ViewGroup) fragment.getView();
        View child = root.getChildAt(0);
        return child instanceof TextView ? ((TextView) child).getText().toString() : null;
    }

    /**
     * Joins the texts of the buttons in the submit bar, so a single button reads as its label and
     * no buttons as an empty string.
     */
    public static String buttons(BaseInfoActivity activity) {
        LinearLayout submit = activity.findViewById(R.id.view_submit);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < submit.getChildCount(); i++) {
            names.append(((Button) submit.getChildAt(i)).getText());
        }
        return names.toString();
    }

    @Test
    public void openingMarksTheReadTaskAndShowsTabsAndTheRightButton() {
        signIn("demo", "123456");
        BaseInfoActivity notice = open("ZHBG_GGTZ_JBXX", "部门通知", "R14");
        // Once Move_GetDate 0111 is logged, Move_Update 0105 must also be logged and the second
        // task in the server data marked done.
        waitUntil(() -> server.calls().contains("Move_GetDate 0111"));
        assertEquals("部门通知", ((Toolbar) notice.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(server.calls().contains("Move_Update 0105"));
        assertTrue(server.data().getJSONArray("tasks").getJSONObject(1).getBooleanValue("done"));
        // This notice record gets no buttons at all.
        assertEquals("", buttons(notice));
        TabLayout tabs = notice.findViewById(R.id.tab_layou);
        String[] titles = {"处理签", "正文", "附件"};
        int[] icons = {R.drawable.ic_tab_label, R.drawable.ic_tab_content, R.drawable.ic_tab_file};
        assertEquals(3, tabs.getTabCount());
        // Each tab uses a custom view, whose title and icon are checked in order.
        for (int i = 0; i < 3; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tabtext)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) tab.findViewById(R.id.tab_icon)).getDrawable()).getCreatedFromResId());
        }

        // Two other records each show a single button with a different label, so the button
        // depends on the record.
        BaseInfoActivity pending = open("ZHBG_SWGL_JBXX", "学校收文", "R01");
        waitUntil(() -> "处理".equals(buttons(pending)));
        BaseInfoActivity handled = open("ZHBG_XZFW_JBXX", "学校发文", "R03");
        waitUntil(() -> "提交".equals(buttons(handled)));
    }

    @Test
    public void eachTableGetsItsFormWhichLoadsTheRecord() {
        signIn("demo", "123456");
        // Each row gives a table code, a record id and the form expected for it; two topic tables
        // share CWHYTFragment.
        Object[][] forms = {
                {"ZHBG_SWGL_JBXX", "R01", XXSWFragment.class}, {"ZHBG_BMSW_JBXX", "R02", BMSWFragment.class},
                {"ZHBG_XZFW_JBXX", "R03", XXFWFragment.class}, {"ZHBG_BMFW_JBXX", "R04", BMFWFragment.class},
                {"ZHBG_XNCW_JBXX", "R05", XNCWFragment.class}, {"ZHBG_CWYT_JBXX", "R06", CWHYTFragment.class},
                {"ZHBG_XWYT_JBXX", "R07", CWHYTFragment.class}, {"ZHBG_YTGL_JBXX", "R08", YTHZBFragment.class},
                {"XWPT_XXXX_JBXX", "R09", SJXXFragment.class}, {"XWPT_XWXX_JBXX", "R11", XWXXFragment.class},
                {"XWPT_LYNR_JBXX", "R12", XWFKFragment.class}, {"ZHBG_GZDB_JBXX", "R13", GZDBFragment.class},
                {"ZHBG_GGTZ_JBXX", "R14", BMTZFragment.class}, {"ZHBG_XXBS_JBXX", "R15", XXBSFragment.class},
                {"GGZY_BGZL_JBXX", "R16", BGZLFragment.class}, {"ZHBG_SBZL_JBXX", "R17", ZLBSFragment.class},
                {"ZHBG_YHSB_JBXX", "R18", YHSBFragment.class}, {"GGZY_GZZD_JBXX", "R19", GFXWJFragment.class},
                {"GGZY_BSZN_JBXX", "R20", BSZNFragment.class}, {"GGZY_PXZL_JBXX", "R21", PXZLFragment.class}};
        JSONObject first = server.data().getJSONArray("records").getJSONObject(0).getJSONObject("fields");
        // A carriage return stored in SWNB must come out as a newline in the opinion field.
        first.put("SWNB", "拟请张明阅\r请各部门办理");
        for (Object[] form : forms) {
            // Only the choice of form is checked in this loop, so the display name is left empty.
            BaseInfoActivity activity = open((String) form[0], "", (String) form[1]);
            // The table code is the failure message, naming the table whose form is missing.
            assertNotNull((String) form[0], fragment(activity, (Class<? extends Fragment>) form[2]));
        }
        XXSWFragment xxsw = fragment(open("ZHBG_SWGL_JBXX", "学校收文", "R01"), XXSWFragment.class);
        waitUntil(() -> "省教育厅".equals(text(xxsw, R.id.tv_lwdw)));
        assertEquals("教安〔2026〕18号", text(xxsw, R.id.tv_wh));
        assertEquals("拟请张明阅\n请各部门办理", text(xxsw, R.id.tv_nbyj));

        // An unknown table code toasts that the function is not open and finishes the screen.
        BaseInfoActivity unknown = open("NO_SUCH_TABLE", "", "R01");
        assertEquals("没有开放此功能!", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void formRulesForTopicsAndNews() {
        signIn("demo", "123456");
        // The shared topic form changes its heading and its instruction label according to the
        // table.
        CWHYTFragment party = fragment(open("ZHBG_CWYT_JBXX", "党委常委会议题", "R06"), CWHYTFragment.class);
        waitUntil(() -> "2026/12/01".equals(text(party, R.id.tv_sqsj)));
        assertEquals("样例学院党委常委会议题申请表", text(party, R.id.tv_heard));
        assertEquals("书记批示", text(party, R.id.tv_ps));
        // YJRQ is removed from record 17 before the second topic form opens; its tv_jhsj must then
        // be empty.
        server.data().getJSONArray("records").getJSONObject(17).getJSONObject("fields").remove("YJRQ");
        CWHYTFragment president = fragment(open("ZHBG_XWYT_JBXX", "校长办公会议题", "R07"), CWHYTFragment.class);
        waitUntil(() -> "2026/12/02".equals(text(president, R.id.tv_sqsj)));
        assertEquals("样例学院校长办公会议题申请表", text(president, R.id.tv_heard));
        assertEquals("校长批示", text(president, R.id.tv_ps));
        assertEquals("", text(president, R.id.tv_jhsj));

        XWXXFragment news = fragment(open("XWPT_XWXX_JBXX", "信息发布", "R11"), XWXXFragment.class);
        waitUntil(() -> "宣传部".equals(text(news, R.id.tv_fbdw)));
        assertEquals("学校于12月5日召开年度工作会议。", text(news, R.id.tv_xxnr));
    }

    @Test
    public void formShowsAnEmptyOrAnErrorReply() {
        signIn("demo", "123456");
        // An id the server lacks gives the empty-data state; a real id asked for under the wrong
        // table gives the server's message naming that table.
        XXSWFragment missing = fragment(open("ZHBG_SWGL_JBXX", "学校收文", "R99"), XXSWFragment.class);
        waitUntil(() -> "用户数据为空".equals(state(missing)));
        BMSWFragment wrongTable = fragment(open("ZHBG_BMSW_JBXX", "部门收文", "R01"), BMSWFragment.class);
        waitUntil(() -> "该文档不属于ZHBG_BMSW_JBXX".equals(state(wrongTable)));
    }

    /** The viewer is back in place with its page counter: a document was handed to it. */
    static boolean shown(PDFFragment body) {
        return body.getView().findViewById(R.id.pdfView) != null
                && body.getView().findViewById(R.id.tv_page).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bodyAsksOffWifiThenLoadsTheBodyOrTheFirstPdfOrShowsEmpty() {
        signIn("demo", "123456");
        // Off Wi-Fi the body waits for a tap before downloading, and no Move_GetByte 0002 call is
        // made until then.
        PDFFragment body = fragment(open("ZHBG_SWGL_JBXX", "学校收文", "R01"), PDFFragment.class);
        waitUntil(() -> "检测当前网络不在WIFI环境下 点击继续加载".equals(state(body)));
        assertFalse(server.calls().contains("Move_GetByte 0002"));
        tap(((ViewGroup) body.getView()).getChildAt(0));
        // A record with its own body loads it through 0002 and does not fall back to 0005.
        waitUntil(() -> shown(body));
        assertTrue(server.calls().contains("Move_GetByte 0002"));
        assertFalse(server.calls().contains("Move_GetByte 0005"));

        // Resets the server to its seed before the fallback case.
        server.reset();
        PDFFragment fallback = fragment(open("ZHBG_BMSW_JBXX", "部门收文", "R02"), PDFFragment.class);
        waitUntil(() -> state(fallback) != null);
        tap(((ViewGroup) fallback.getView()).getChildAt(0));
        waitUntil(() -> shown(fallback));
        // Without a body of its own, the record falls back: the 0202 list is fetched and the first
        // PDF in it is downloaded through 0005.
        assertTrue(server.calls().containsAll(java.util.Arrays.asList("Move_GetByte 0002", "Move_GetDate 0202", "Move_GetByte 0005")));

        // The listed PDF has no content: the list is not asked for again.
        server.data().getJSONArray("attachments").getJSONObject(2).put("file", "missing.pdf");
        PDFFragment missing = fragment(open("ZHBG_BMSW_JBXX", "部门收文", "R02"), PDFFragment.class);
        waitUntil(() -> state(missing) != null);
        // The tap is followed by 40 single looper tasks rather than an idle, and exactly one new
        // 0005 call must appear: with one call logged before, two after.
        int asked = Collections.frequency(server.calls(), "Move_GetByte 0005");
        ((ViewGroup) missing.getView()).getChildAt(0).performClick();
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
        assertEquals(asked + 1, Collections.frequency(server.calls(), "Move_GetByte 0005"));
        waitUntil(() -> "暂无数据".equals(state(missing)));

        // The training record ends on the no-data state after the tap.
        PDFFragment none = fragment(open("GGZY_PXZL_JBXX", "培训资料", "R21"), PDFFragment.class);
        waitUntil(() -> state(none) != null);
        tap(((ViewGroup) none.getView()).getChildAt(0));
        waitUntil(() -> "暂无数据".equals(state(none)));
    }

    @Test
    public void attachmentsListDownloadAndOpenAndRefuseEscapingNames() throws Exception {
        signIn("demo", "123456");
        // The third attachment is moved to R01 and renamed with parent-directory steps, so the
        // list shows three rows and that row's download is refused with an invalid-name toast.
        server.data().getJSONArray("attachments").getJSONObject(2).put("owner", "R01");
        server.data().getJSONArray("attachments").getJSONObject(2).put("name", "../../outside.pdf");
        BaseInfoActivity activity = open("ZHBG_SWGL_JBXX", "学校收文", "R01");
        FileFragment files = fragment(activity, FileFragment.class);
        RecyclerView list = files.getView().findViewById(R.id.recycler);
        waitUntil(() -> list.getParent() != null && list.getChildCount() == 3);
        assertEquals("会议通知.pdf", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals(R.drawable.ic_ppt, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.img_file_type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_word, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.img_file_type)).getDrawable()).getCreatedFromResId());

        tap(list.getChildAt(2).findViewById(R.id.item_down));
        assertEquals("文件名称无效", ShadowToast.getTextOfLatestToast());
        // Where a folder stands in the file's place, nothing is written and nothing opens.
        File folder = new File(PathUtils.getDiskDir(activity, Config.FILE_PATH), "工作方案.docx");
        // With a folder created at the target path, the download toasts the login_in_error text
        // and starts no activity; the folder is then removed.
        assertTrue(folder.mkdirs());
        tap(list.getChildAt(1).findViewById(R.id.item_down));
        waitUntil(() -> activity.getString(R.string.login_in_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(folder.delete());
        // Offline, the tap toasts no-internet. Back online, the file is saved under the file
        // folder by its listed name, byte for byte equal to the server's source file, and handed
        // to FileDisplayActivity with its path and name.
        online(false);
        tap(list.getChildAt(1).findViewById(R.id.item_down));
        assertEquals(activity.getString(R.string.not_internet), ShadowToast.getTextOfLatestToast());
        online(true);
        tap(list.getChildAt(1).findViewById(R.id.item_down));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent display = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), display.getComponent().getClassName());
        File saved = (File) display.getSerializableExtra(FileDisplayActivity.PATH);
        assertEquals(new File(PathUtils.getDiskDir(activity, Config.FILE_PATH), "工作方案.docx"), saved);
        assertEquals("工作方案.docx", display.getStringExtra(FileDisplayActivity.NAME));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/plan.docx").toPath()), Files.readAllBytes(saved.toPath()));

        // A record with no attachments shows the no-data state.
        FileFragment empty = fragment(open("GGZY_PXZL_JBXX", "培训资料", "R21"), FileFragment.class);
        waitUntil(() -> "暂无数据".equals(state(empty)));
    }

    @Test
    public void processPopupListsTheSteps() {
        signIn("demo", "123456");
        BaseInfoActivity activity = open("ZHBG_XZFW_JBXX", "学校发文", "R03");
        waitUntil(() -> "提交".equals(buttons(activity)));
        // Task T03 is set back to not done after the screen settles; the popup, fetched
        // afterwards, shows the second step still waiting on a person.
        for (Object task : server.data().getJSONArray("tasks")) {
            if ("T03".equals(((JSONObject) task).getString("id"))) {
                ((JSONObject) task).put("done", false);
            }
        }
        shadowOf(activity).clickMenuItem(0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView steps = popup.getContentView().findViewById(R.id.recycler);
        // There are two steps: the first names who handled it and has no one left to do it, and
        // the second, numbered 2, lists who still must.
        waitUntil(() -> steps.getAdapter().getItemCount() == 2 && steps.getChildCount() == 2);
        assertEquals("李华", ((TextView) steps.getChildAt(0).findViewById(R.id.progress_did)).getText().toString());
        assertEquals("", ((TextView) steps.getChildAt(0).findViewById(R.id.progress_todo)).getText().toString());
        View second = steps.getChildAt(1);
        assertEquals("2", ((TextView) second.findViewById(R.id.progress_no)).getText().toString());
        assertEquals("核稿", ((TextView) second.findViewById(R.id.progress_name)).getText().toString());
        assertEquals("张明", ((TextView) second.findViewById(R.id.progress_todo)).getText().toString());
        // Showing the popup starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagesClosedBeforeTheirViewsCloseQuietly() {
        // Both pages are added to a function screen that is only created, then destroyed before
        // they get views; the test passes if neither throws.
        closeBeforeTheirViews(FunctionActivity.class, null, PDFFragment.newInstance("UjAx"), FileFragment.newInstance("ZHBG_SWGL_JBXX", "UjAx"));
    }
}
