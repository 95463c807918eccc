package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import Tool.UrlTool;
import adpater.ViewPagerAdapter;

/** Talent shows: lists, detail, like, collect, comment, share, publish. */
public class ShowTest extends AppTest {
    private static final int LIKE = R.id.show_therr_shouchang, COLLECT = R.id.show_therr_zan; // the code's names are swapped

    @Test
    public void listsShowEachCategoryAndOpenTheTappedShow() {
        registerAndLogin("13900000001");
        seed("Noodles", "2");
        String scenery = seed("Lake", "3");
        seed("Juggler", "1");
        post("talentShow/goodReview", "showId", scenery);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_show);
        TalentShowActivity shows = start(TalentShowActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("[Lake, Juggler, Noodles]", texts(list(shows, 0), R.id.item_hot_con).toString());
        assertEquals("[1, 0, 0]", texts(list(shows, 0), R.id.item_hot_dianzhan).toString());
        assertEquals("[13900000001]", texts(list(shows, 1), R.id.item_hot_name).toString());
        assertEquals("[Noodles]", texts(list(shows, 1), R.id.item_hot_con).toString());
        assertEquals("[Lake]", texts(list(shows, 2), R.id.item_hot_con).toString());
        assertEquals("[Juggler]", texts(list(shows, 3), R.id.item_hot_con).toString());
        row(shows, 2, 0).performClick();
        assertEquals(DatenlShowTherrLevelActivity.class.getName(), shadowOf(shows).getNextStartedActivity().getComponent().getClassName());
        assertEquals(scenery, UrlTool.ID);
    }

    @Test
    public void tappedRowOpensTheShowShownThere() { // XRecyclerView's header row sits at position 0
        registerAndLogin("13900000002");
        String[] ids = {seed("A", "2"), seed("B", "2"), seed("C", "2")};
        TalentShowActivity shows = start(TalentShowActivity.class);
        assertEquals("[C, B, A]", texts(list(shows, 1), R.id.item_hot_con).toString());
        for (int i = 0; i < 3; i++) {
            row(shows, 1, i).performClick();
            assertEquals(ids[2 - i], UrlTool.ID);
        }
    }

    @Test
    public void detailShowsPicturesNotesAuthorCountsAndComments() {
        registerAndLogin("13900000003");
        UrlTool.ID = seed("Lake", "3", "morning", "evening");
        post("talentShow/goodReview", "showId", UrlTool.ID);
        post("talentShowMessage/add", "showId", UrlTool.ID, "content", "Lovely");
        DatenlShowTherrLevelActivity d = detail();
        assertEquals("13900000003", text(d, R.id.show_therr_name));
        assertEquals("[morning, evening]", texts(d, R.id.show_therr_imgText_recycler, R.id.showtherr_item_text).toString());
        assertEquals("1", count(d, LIKE));
        assertEquals("0", count(d, COLLECT));
        assertEquals("[13900000003: Lovely]", comments(d).toString());
        assertEquals(View.GONE, d.findViewById(R.id.tishixiaoxi).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.zanwuqingqiushuju).getVisibility());
    }

    @Test
    public void detailSaysNoneWithoutCommentsOrShow() {
        registerAndLogin("13900000004");
        UrlTool.ID = seed("Lake", "3", "morning");
        DatenlShowTherrLevelActivity d = detail();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tishixiaoxi).getVisibility());
        assertEquals("暂无评论", text(d, R.id.tishixiaoxi));
        UrlTool.ID = "999";
        final DatenlShowTherrLevelActivity none = start(DatenlShowTherrLevelActivity.class);
        waitFor(() -> none.findViewById(R.id.zanwuqingqiushuju).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(none, R.id.zanwuqingqiushuju));
    }

    @Test
    public void likeAndUnlikeChangeCountAndIconAndStayAfterReopening() {
        registerAndLogin("13900000005");
        UrlTool.ID = seed("Lake", "3", "morning");
        DatenlShowTherrLevelActivity d = detail();
        assertEquals(R.mipmap.icon_like_40, icon(d, LIKE));
        click(d, LIKE);
        waitForCount(d, LIKE, "1");
        assertEquals(R.mipmap.quxiaoshouchang, icon(d, LIKE));
        d = detail();
        assertEquals("1", count(d, LIKE));
        assertEquals(R.mipmap.quxiaoshouchang, icon(d, LIKE));
        click(d, LIKE);
        waitForCount(d, LIKE, "0");
        assertEquals(R.mipmap.icon_like_40, icon(detail(), LIKE));
    }

    @Test
    public void collectAndUncollectChangeCountAndIconAndStayAfterReopening() {
        registerAndLogin("13900000006");
        UrlTool.ID = seed("Lake", "3", "morning");
        DatenlShowTherrLevelActivity d = detail();
        assertEquals(R.mipmap.icon_wuxing, icon(d, COLLECT));
        click(d, COLLECT);
        waitForCount(d, COLLECT, "1");
        assertEquals(R.mipmap.quxiaodianzan, icon(d, COLLECT));
        d = detail();
        assertEquals("1", count(d, COLLECT));
        assertEquals(R.mipmap.quxiaodianzan, icon(d, COLLECT));
        click(d, COLLECT);
        waitForCount(d, COLLECT, "0");
        assertEquals(R.mipmap.icon_wuxing, icon(detail(), COLLECT));
    }

    @Test
    public void likeCollectAndCommentOpenLogInWhenLoggedOut() {
        registerAndLogin("13900000007");
        UrlTool.ID = seed("Lake", "3", "morning");
        UrlTool.ISCon = false; // as 退出登录 leaves it
        DatenlShowTherrLevelActivity d = detail();
        for (int id : new int[]{LIKE, COLLECT, R.id.show_therr_pinglun}) {
            click(d, id);
            assertEquals(LogActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("0", count(detail(), LIKE));
    }

    @Test
    public void commentAppearsInTheList() {
        registerAndLogin("13900000008");
        UrlTool.ID = seed("Lake", "3", "morning");
        final DatenlShowTherrLevelActivity d = detail();
        click(d, R.id.show_therr_pinglun);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pinglun_ed)).setText("Great view");
        dialog.findViewById(R.id.fasong_pinglun).performClick();
        waitForToast("评论成功");
        waitFor(() -> comments(d).size() == 1);
        assertEquals("[13900000008: Great view]", comments(d).toString());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.tishixiaoxi).getVisibility());
    }

    @Test
    public void emptyCommentIsRefused() {
        registerAndLogin("13900000009");
        UrlTool.ID = seed("Lake", "3", "morning");
        DatenlShowTherrLevelActivity d = detail();
        click(d, R.id.show_therr_pinglun);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fasong_pinglun).performClick();
        waitForToast("评论不能为空");
        assertTrue(dialog.isShowing());
        assertEquals("[]", comments(detail()).toString());
    }

    @Test
    public void commentDatesCountWholeDaysAcrossMonths() {
        registerAndLogin("13900000010");
        UrlTool.ID = seed("Lake", "3", "morning");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 86400000L, now = System.currentTimeMillis();
        post("talentShowMessage/add", "showId", UrlTool.ID, "content", "old", "leaveDate", f.format(new Date(now - 40 * day))); // always another month
        post("talentShowMessage/add", "showId", UrlTool.ID, "content", "new", "leaveDate", f.format(new Date(now)));
        List<String> dates = texts(detail(), R.id.show_therr_user_rectcler, R.id.user_commer_item);
        assertEquals(f.format(new Date(now)).substring(0, 10), dates.get(0)); // today: the date
        assertEquals("40天前", dates.get(1));
    }

    @Test
    public void shareHandsTheShowToQqAndWechat() {
        registerAndLogin("13900000011");
        UrlTool.ID = seed("Lake", "3", "morning");
        DatenlShowTherrLevelActivity d = detail();
        click(d, R.id.show_therr_fenxiang);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_qq_fenxiang).performClick();
        Intent qq = shadowOf(d).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("Lake", qq.getStringExtra("summary"));
        for (int scene = 0; scene < 2; scene++) {
            pop.findViewById(scene == 0 ? R.id.pop_py : R.id.pop_pyq).performClick();
            Intent wx = shadowOf(d).getNextStartedActivity();
            assertEquals("com.tencent.mm", wx.getPackage());
            assertTrue(wx.getStringExtra("description").startsWith("Lake"));
            assertEquals(scene, wx.getIntExtra("scene", -1));
        }
    }

    @Test
    public void publishWithCameraAndAlbumPhotosListsTheShow() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        registerAndLogin("13900000012");
        TalentShowActivity shows = start(TalentShowActivity.class);
        click(shows, R.id.talent_two);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.issue_show_layout).performClick();
        final IssuesShow_Activity issue = start(IssuesShow_Activity.class, shadowOf(shows).getNextStartedActivity());
        click(issue, R.id.issuseshow_sort_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dolog_meishi).performClick();
        type(issue, R.id.issuseshow_show_theme, "Dumplings");
        photo(issue, R.id.xiangji, 111, 113);
        waitFor(() -> ReflectionHelpers.<List<?>>getField(issue, "issuesInfos").size() == 1);
        photo(issue, R.id.bendi, 110, 112);
        waitFor(() -> ReflectionHelpers.<List<?>>getField(issue, "issuesInfos").size() == 2);
        RecyclerView photos = (RecyclerView) issue.findViewById(R.id.issuseshow_show_imgtext_recycler);
        assertEquals(2, texts(photos, R.id.item_photo_text).size());
        ((TextView) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_text)).setText("steamed");
        ((TextView) photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_text)).setText("fried");
        shadowOf(issue).clearNextStartedActivities(); // the camera, album and crop requests
        click(issue, R.id.issuseshow_issues_show);
        assertEquals(MainActivity.class.getName(), waitForStarted(issue).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("发布成功等待审核"));

        shows = start(TalentShowActivity.class);
        assertEquals("[Dumplings]", texts(list(shows, 1), R.id.item_hot_con).toString()); // 美食
        row(shows, 1, 0).performClick();
        assertEquals("[steamed, fried]", texts(detail(), R.id.show_therr_imgText_recycler, R.id.showtherr_item_text).toString());
        MyIssuse_Activity mine = start(MyIssuse_Activity.class);
        final RecyclerView my = (RecyclerView) mine.findViewById(R.id.show_recyclerView);
        waitFor(() -> my.getAdapter().getItemCount() > 1);
        assertEquals("[Dumplings]", texts(my, R.id.collect_show_item_hot_con).toString());
    }

    @Test
    public void publishNeedsCategoryAndTitle() {
        registerAndLogin("13900000013");
        IssuesShow_Activity issue = start(IssuesShow_Activity.class);
        type(issue, R.id.issuseshow_show_theme, "Dumplings");
        click(issue, R.id.issuseshow_issues_show);
        assertTrue(ShadowToast.showedToast("选择你发布的类别"));
        type(issue, R.id.issuseshow_show_theme, "");
        click(issue, R.id.issuseshow_sort_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dolog_yundong).performClick();
        assertEquals("达人", text(issue, R.id.issuseshow_sort_textView));
        click(issue, R.id.issuseshow_issues_show);
        assertTrue(ShadowToast.showedToast("选择你发布的名称"));
        assertNull(shadowOf(issue).getNextStartedActivity());
    }

    // ---- helpers


    /**
     * Takes a photo through the source chosen in the 拍照/相册 dialog (111 camera, 110 album), standing in for
     * the camera or album app and then for the crop app, which answers requestCode with the cropped file.
     */
    private static void photo(Activity a, int source, int request, int cropRequest) throws Exception {
        click(a, R.id.issuseshow_add_img_text);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, pick.requestCode);
        Intent picked = null;
        if (request == 111) {
            image(new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 640, 480);
        } else {
            File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
            image(album, 480, 640);
            picked = new Intent().setData(Uri.fromFile(album));
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cropRequest, crop.requestCode);
        assertTrue(new File(crop.intent.getData().getPath()).length() > 0);
        Bitmap square = image(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 300, 300);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
    }

    /** Writes a real JPEG of the size to the file. */
    private static Bitmap image(File file, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return b;
    }

    /** Opens the detail of UrlTool.ID and waits until it is shown. */
    private static DatenlShowTherrLevelActivity detail() {
        final DatenlShowTherrLevelActivity d = start(DatenlShowTherrLevelActivity.class);
        waitFor(() -> text(d, R.id.show_therr_name).length() > 0);
        return d;
    }

    private static List<String> comments(DatenlShowTherrLevelActivity d) {
        List<String> names = texts(d, R.id.show_therr_user_rectcler, R.id.user_commer_name), out = new ArrayList<>();
        List<String> contents = texts(d, R.id.show_therr_user_rectcler, R.id.user_commer_com);
        for (int i = 0; i < names.size(); i++) out.add(names.get(i) + ": " + contents.get(i));
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The count shown in the detail's 点赞 (LIKE) or 收藏 (COLLECT) block: icon, label, count. */
    private static String count(Activity a, int block) {
        return ((TextView) block(a, block).getChildAt(2)).getText().toString();
    }

    private static int icon(Activity a, int block) {
        return shadowOf(block(a, block).getChildAt(0).getBackground()).getCreatedFromResId();
    }

    private static ViewGroup block(Activity a, int block) {
        return (ViewGroup) ((ViewGroup) a.findViewById(block)).getChildAt(0);
    }

    private static void waitForCount(final Activity a, final int block, final String text) {
        waitFor(() -> text.equals(count(a, block)));
    }

    /** The list of the tab's page (0 hot, 1 food, 2 scenery, 3 talent), once the request has filled it. */
    private static RecyclerView list(TalentShowActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.talen_viewPager);
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
        final RecyclerView rv = (RecyclerView) page.getView().findViewById(R.id.hot_fragment_RecyclerView);
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    /** The row of the i-th show (adapter position i + 1, behind the header row). */
    private static View row(TalentShowActivity a, int tab, int i) {
        return laidOut(list(a, tab)).findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static List<String> texts(Activity a, int list, int id) {
        return texts((RecyclerView) a.findViewById(list), id);
    }

    /** The texts of the view id in each row, in adapter order (rows without it, as a header row, are left out). */
    private static List<String> texts(RecyclerView rv, int id) {
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            TextView t = (TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** Lays the list out on a tall area, so every row is bound. */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Publishes a show over HTTP as the logged-in user, one picture per note; returns its id. */
    private static String seed(String name, String type, String... notes) {
        List<String> kv = new ArrayList<>();
        kv.add("name"); kv.add(name); kv.add("type"); kv.add(type);
        for (int i = 0; i < notes.length; i++) {
            String p = "showImgMappingList[" + i + "]";
            kv.add(p + ".imgOrder"); kv.add(String.valueOf(i));
            kv.add(p + ".imageContent.imagePath"); kv.add("/uploaded/none" + i + ".jpg");
            kv.add(p + ".imageContent.notes"); kv.add(notes[i]);
        }
        return post("talentShow/add", kv.toArray(new String[0])).optString("id");
    }

    /** Posts the form to the backend with the logged-in session. */
    private static JSONObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("jsessionid=")
                    .append(RuntimeEnvironment.getApplication().getSharedPreferences("test", 0).getString("sessionid", ""));
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/app/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                for (int b; (b = in.read()) >= 0; ) reply.write(b);
            }
            return new JSONObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
