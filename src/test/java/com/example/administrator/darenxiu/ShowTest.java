/*
 * Tests the talent-show screens end to end under Robolectric. Each test registers and logs in a
 * fresh phone number, creates shows through api calls, then starts activities and reads what their
 * lists, counts and icons display. State shared between the helpers and the screens is UrlTool.ID,
 * which tests set before detail() to pick the show the detail screen loads, and UrlTool.ISCon, the
 * login flag. Screens fill in asynchronously, so each read waits with waitFor on a visible sign of
 * the result. The texts helper forces a tall layout first, so that every row is bound before it is
 * read.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import Tool.UrlTool;
import adpater.ViewPagerAdapter;

/** Talent shows: lists, detail, like, collect, comment, share, publish. */
public class ShowTest extends AppTest {
    /**
     * LIKE is the block whose icons toggleStays checks as icon_like_40 and quxiaoshouchang, and
     * whose count goodReview raises; COLLECT uses icon_wuxing and quxiaodianzan.
     */
    private static final int LIKE = R.id.show_therr_shouchang, COLLECT = R.id.show_therr_zan; // the code's names are swapped

    /**
     * Three shows of types 2, 3 and 1 are created in that order, and only Lake gets a like. The
     * hot tab ranks Lake first on its one like, then Juggler before Noodles, newest first. The
     * asserted tabs map type 2 to tab 1 (food), type 3 to tab 2 (scenery) and type 1 to tab 3
     * (talent).
     */
    @Test
    public void listsShowEachCategoryAndOpenTheTappedShow() {
        registerAndLogin("13900000001");
        seed("Noodles", "2");
        String scenery = seed("Lake", "3");
        seed("Juggler", "1");
        api("talentShow/goodReview", "showId", scenery);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_show);
        TalentShowActivity shows = start(TalentShowActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("[Lake, Juggler, Noodles]", texts(list(shows, 0), R.id.item_hot_con).toString());
        assertEquals("[1, 0, 0]", texts(list(shows, 0), R.id.item_hot_dianzhan).toString());
        assertEquals("[13900000001]", texts(list(shows, 1), R.id.item_hot_name).toString());
        assertEquals("[Noodles]", texts(list(shows, 1), R.id.item_hot_con).toString());
        assertEquals("[Lake]", texts(list(shows, 2), R.id.item_hot_con).toString());
        assertEquals("[Juggler]", texts(list(shows, 3), R.id.item_hot_con).toString());
        // Tapping the first scenery row must both start the detail activity and leave the tapped
        // show's id in UrlTool.ID.
        row(shows, 2, 0).performClick();
        assertOpens(DatenlShowTherrLevelActivity.class, shadowOf(shows).getNextStartedActivity());
        assertEquals(scenery, UrlTool.ID);
    }

    /**
     * An empty temp file is uploaded, so the server keeps a path whose picture has no size. The
     * three shows must still appear in the hot tab, newest first because no show has a like, and
     * in their category tabs.
     */
    @Test
    public void listsShowShowsWhosePictureHasNoKnownSize() throws Exception {
        registerAndLogin("13900000014");
        String unsized = api("talentShow/uploadFile", "uploadify", File.createTempFile("empty", ".jpg")).getString("path"); // not a readable picture
        for (String type : new String[]{"1", "2", "3"}) {
            ok(api("talentShow/add", "name", "Kite " + type, "type", type, "showImgMappingList[0].imageContent.imagePath", unsized));
        }
        TalentShowActivity shows = start(TalentShowActivity.class);
        assertEquals("[Kite 3, Kite 2, Kite 1]", texts(list(shows, 0), R.id.item_hot_con).toString());
        String[] inTab = {"[Kite 2]", "[Kite 3]", "[Kite 1]"}; // food, scenery, talent
        // inTab is indexed by tab - 1, so tab 1 expects the type 2 show, tab 2 type 3 and tab 3
        // type 1.
        for (int tab = 1; tab < 4; tab++) assertEquals(inTab[tab - 1], texts(list(shows, tab), R.id.item_hot_con).toString());
    }

    @Test
    public void detailShowsPicturesNotesAuthorCountsAndComments() {
        registerAndLogin("13900000003");
        // Two notes give two pictures, and the detail lists their notes in creation order.
        UrlTool.ID = seed("Lake", "3", "morning", "evening");
        api("talentShow/goodReview", "showId", UrlTool.ID);
        api("talentShowMessage/add", "showId", UrlTool.ID, "content", "Lovely");
        DatenlShowTherrLevelActivity d = detail();
        assertEquals("13900000003", text(d, R.id.show_therr_name));
        assertEquals("[morning, evening]", texts(d, R.id.show_therr_imgText_recycler, R.id.showtherr_item_text).toString());
        // The goodReview above makes this count 1, while COLLECT stays 0.
        assertEquals("1", count(d, LIKE));
        assertEquals("0", count(d, COLLECT));
        assertEquals("[13900000003: Lovely]", comments(d).toString());
        assertEquals(View.GONE, d.findViewById(R.id.tishixiaoxi).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.zanwuqingqiushuju).getVisibility());
    }

    /**
     * With no comments the hint view shows 暂无评论. An id with no show puts 暂无数据 in the other hint
     * view. Taps on LIKE and COLLECT then start no activity, not even the log-in screen.
     */
    @Test
    public void detailSaysNoneWithoutCommentsOrShowAndIgnoresTapsThen() {
        DatenlShowTherrLevelActivity d = lakeDetail("13900000004");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tishixiaoxi).getVisibility());
        assertEquals("暂无评论", text(d, R.id.tishixiaoxi));
        UrlTool.ID = "999";
        final DatenlShowTherrLevelActivity none = start(DatenlShowTherrLevelActivity.class);
        // The no-data hint only becomes visible after the failed load, so the test waits for it
        // instead of checking straight after start.
        waitFor(() -> none.findViewById(R.id.zanwuqingqiushuju).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(none, R.id.zanwuqingqiushuju));
        click(none, LIKE); // no like or collect state came
        click(none, COLLECT);
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    @Test
    public void pictureOfUnknownSizeIsShown() throws Exception {
        registerAndLogin("13900000014");
        File odd = File.createTempFile("odd", ".jpg"); // left empty: no size known
        String p = "showImgMappingList[0].imageContent.";
        // ok() must accept the add reply before its id is taken, so a refused publish fails here
        // and not later in detail().
        UrlTool.ID = ok(api("talentShow/add", "name", "Fog", "type", "3", p + "notes", "fog",
                p + "imagePath", api("talentShow/uploadFile", "uploadify", odd).getString("path"))).getString("id");
        assertEquals("[fog]", texts(detail(), R.id.show_therr_imgText_recycler, R.id.showtherr_item_text).toString());
    }

    @Test
    public void likeAndUnlikeChangeCountAndIconAndStayAfterReopening() {
        toggleStays("13900000005", LIKE, R.mipmap.icon_like_40, R.mipmap.quxiaoshouchang);
    }

    @Test
    public void collectAndUncollectChangeCountAndIconAndStayAfterReopening() {
        toggleStays("13900000006", COLLECT, R.mipmap.icon_wuxing, R.mipmap.quxiaodianzan);
    }

    /**
     * ISCon is cleared while the user account still exists, so each of the three taps must route
     * to LogActivity. Reopening afterwards proves no like was stored.
     */
    @Test
    public void likeCollectAndCommentOpenLogInWhenLoggedOut() {
        registerAndLogin("13900000007");
        UrlTool.ID = seed("Lake", "3", "morning");
        UrlTool.ISCon = false; // as 退出登录 leaves it
        DatenlShowTherrLevelActivity d = detail();
        for (int id : new int[]{LIKE, COLLECT, R.id.show_therr_pinglun}) {
            click(d, id);
            assertOpens(LogActivity.class, shadowOf(d).getNextStartedActivity());
        }
        assertEquals("0", count(detail(), LIKE));
    }

    /**
     * Sending from the comment dialog must toast 评论成功, add one entry named by the poster's phone,
     * close the dialog and hide the no-comments hint.
     */
    @Test
    public void commentAppearsInTheList() {
        final DatenlShowTherrLevelActivity d = lakeDetail("13900000008");
        click(d, R.id.show_therr_pinglun);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pinglun_ed)).setText("Great view");
        dialog.findViewById(R.id.fasong_pinglun).performClick();
        waitForToast("评论成功");
        // The list refreshes after the reply, so the test waits for one entry before comparing.
        waitFor(() -> comments(d).size() == 1);
        assertEquals("[13900000008: Great view]", comments(d).toString());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.tishixiaoxi).getVisibility());
    }

    /**
     * Sending with the text box untouched toasts 评论不能为空 and keeps the dialog open. A reopened
     * detail confirms that nothing was stored.
     */
    @Test
    public void emptyCommentIsRefused() {
        DatenlShowTherrLevelActivity d = lakeDetail("13900000009");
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
        // 40 days always crosses at least one month boundary, since no month is longer than 31
        // days. A label of 40天前 therefore shows that whole days are counted and not a difference
        // of day-of-month fields.
        api("talentShowMessage/add", "showId", UrlTool.ID, "content", "old", "leaveDate", f.format(new Date(now - 40 * day))); // always another month
        api("talentShowMessage/add", "showId", UrlTool.ID, "content", "new", "leaveDate", f.format(new Date(now)));
        // Entry 0 is the newer comment, so the list runs newest first. For today the label is the
        // date's yyyy-MM-dd part, the first 10 characters of f's output.
        List<String> dates = texts(detail(), R.id.show_therr_user_rectcler, R.id.user_commer_item);
        assertEquals(f.format(new Date(now)).substring(0, 10), dates.get(0)); // today: the date
        assertEquals("40天前", dates.get(1));
    }

    @Test
    public void shareHandsTheShowToQqAndWechat() {
        DatenlShowTherrLevelActivity d = lakeDetail("13900000011");
        click(d, R.id.show_therr_fenxiang);
        // The share button opens a popup window, not a dialog, so the popup is taken from the
        // application shadow.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_qq_fenxiang).performClick();
        Intent qq = shadowOf(d).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("Lake", qq.getStringExtra("summary"));
        // scene 0 is the pop_py button and scene 1 is pop_pyq. Each must start a WeChat intent
        // whose scene extra equals the loop value and whose description begins with the show name.
        for (int scene = 0; scene < 2; scene++) {
            pop.findViewById(scene == 0 ? R.id.pop_py : R.id.pop_pyq).performClick();
            Intent wx = shadowOf(d).getNextStartedActivity();
            assertEquals("com.tencent.mm", wx.getPackage());
            assertTrue(wx.getStringExtra("description").startsWith("Lake"));
            assertEquals(scene, wx.getIntExtra("scene", -1));
        }
    }

    @Test
    public void publishWithCameraAndAlbumPhotosListsTheShow() {
        // The publish flow goes through MediaStore, so MediaScanner is registered under its
        // authority before any photo is taken.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        registerAndLogin("13900000012");
        TalentShowActivity shows = start(TalentShowActivity.class);
        click(shows, R.id.talent_two);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.issue_show_layout).performClick();
        final IssuesShow_Activity issue = start(IssuesShow_Activity.class, shadowOf(shows).getNextStartedActivity());
        click(issue, R.id.issuseshow_sort_layout);
        // dolog_meishi chooses the food category, which is why the published show is later looked
        // up in tab 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dolog_meishi).performClick();
        type(issue, R.id.issuseshow_show_theme, "Dumplings");
        photo(issue, R.id.xiangji, 111, 113);
        // issuesInfos is the publish screen's private list of uploaded pictures, read by
        // reflection. Its size grows only after an upload succeeds.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(issue, "issuesInfos").size() == 1);
        cancelPhoto(issue, R.id.issuseshow_add_img_text);
        // networkDownOnce makes the next request fail, and its flag turns false once that failure
        // has been used. Waiting on the flag makes sure the album upload has finished failing
        // before the next photo starts.
        AtomicBoolean down = networkDownOnce();
        photo(issue, R.id.bendi, 110, 112); // its upload fails
        waitFor(() -> !down.get());
        photo(issue, R.id.xiangji, 111, 113);
        // Only the two camera photos reach issuesInfos. The cancelled flow and the failed album
        // upload add nothing to it.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(issue, "issuesInfos").size() == 2);
        RecyclerView photos = (RecyclerView) issue.findViewById(R.id.issuseshow_show_imgtext_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // The recycler is not given the tall layout here, so only what the screen really shows is
        // bound.
        assertNull(photos.findViewHolderForAdapterPosition(1)); // the screen shows the first picture's row only
        ((TextView) photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_photo_text)).setText("steamed");
        // Scrolling to position 2 binds that row, so the second caption can be typed into it.
        // Position 1 stays unbound.
        photos.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) photos.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_photo_text)).setText("fried");
        assertNull(photos.findViewHolderForAdapterPosition(1)); // never shown
        // The camera, album and crop intents are still queued, so they are cleared first.
        // Otherwise waitForStarted would return one of them instead of the MainActivity intent.
        shadowOf(issue).clearNextStartedActivities(); // the camera, album and crop requests
        click(issue, R.id.issuseshow_issues_show);
        assertOpens(MainActivity.class, waitForStarted(issue));
        assertTrue(ShadowToast.showedToast("发布成功等待审核"));

        shows = start(TalentShowActivity.class);
        assertEquals("[Dumplings]", texts(list(shows, 1), R.id.item_hot_con).toString()); // 美食
        row(shows, 1, 0).performClick();
        // The published notes come from the two captions typed at positions 0 and 2, in that
        // order.
        assertEquals("[steamed, fried]", texts(detail(), R.id.show_therr_imgText_recycler, R.id.showtherr_item_text).toString());
        MyIssuse_Activity mine = start(MyIssuse_Activity.class);
        final RecyclerView my = (RecyclerView) mine.findViewById(R.id.show_recyclerView);
        // More than one item is awaited because this list also holds a row without the title view,
        // which texts leaves out.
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
        // dolog_yundong labels the category as 达人.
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
    private static void photo(Activity a, int source, int request, int cropRequest) {
        // The camera or album request is answered first, then the crop request, and the two
        // request codes must match the sources given.
        click(a, R.id.issuseshow_add_img_text);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(request, pick.requestCode);
        Intent picked = null;
        // For the camera, the result carries no data: the picture is written to the EXTRA_OUTPUT
        // file that the activity chose. For the album, the picked file's Uri is returned as the
        // result data.
        if (request == 111) {
            jpeg(new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            picked = new Intent().setData(Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"))));
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cropRequest, crop.requestCode);
        // The crop input must be a non-empty file, which shows that the screen handed over the
        // picture just written rather than an empty path.
        assertTrue(new File(crop.intent.getData().getPath()).length() > 0);
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The crop reply fills the crop's EXTRA_OUTPUT file and also returns a 300 by 300 bitmap
        // in the data extra.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Taps the block (LIKE or COLLECT) on and off: count 1 and the on icon, kept on reopening; then 0 and the off icon;
     * then its count on again.
     */
    private static void toggleStays(String phone, int block, int off, int on) {
        // A fresh user and show start every toggle at count 0 with the off icon.
        DatenlShowTherrLevelActivity d = lakeDetail(phone);
        assertEquals(off, icon(d, block));
        click(d, block);
        waitForCount(d, block, "1");
        assertEquals(on, icon(d, block));
        // Reopening the detail checks that the server kept the state, not only the view.
        d = detail();
        assertEquals("1", count(d, block));
        assertEquals(on, icon(d, block));
        click(d, block);
        waitForCount(d, block, "0");
        d = detail();
        assertEquals(off, icon(d, block));
        // This last tap lands on the count text (child 2) rather than on the block. It must still
        // toggle, while the other block stays at 0, so the two toggles are independent.
        block(d, block).getChildAt(2).performClick();
        waitForCount(d, block, "1");
        assertEquals("0", count(d, block == LIKE ? COLLECT : LIKE));
    }

    /** A new user, logged in, publishes the show "Lake" with one picture; opens its detail. */
    private static DatenlShowTherrLevelActivity lakeDetail(String phone) {
        registerAndLogin(phone);
        // The show is created as the new user, so that user is also the author the detail
        // displays.
        UrlTool.ID = seed("Lake", "3", "morning");
        return detail();
    }

    /** Opens the detail of UrlTool.ID and waits until it is shown. */
    private static DatenlShowTherrLevelActivity detail() {
        final DatenlShowTherrLevelActivity d = start(DatenlShowTherrLevelActivity.class);
        // The author name is filled in only after the load, so a non-empty name marks the detail
        // as ready.
        waitFor(() -> text(d, R.id.show_therr_name).length() > 0);
        return d;
    }

    /**
     * Joins each commenter name with the comment in the same row, by index, as "name: content".
     */
    private static List<String> comments(DatenlShowTherrLevelActivity d) {
        List<String> names = texts(d, R.id.show_therr_user_rectcler, R.id.user_commer_name), out = new ArrayList<>();
        List<String> contents = texts(d, R.id.show_therr_user_rectcler, R.id.user_commer_com);
        for (int i = 0; i < names.size(); i++) out.add(names.get(i) + ": " + contents.get(i));
        return out;
    }

    /** The count shown in the detail's 点赞 (LIKE) or 收藏 (COLLECT) block: icon, label, count. */
    private static String count(Activity a, int block) {
        return ((TextView) block(a, block).getChildAt(2)).getText().toString();
    }

    /**
     * Returns the resource id that the icon's background was created from, through the Robolectric
     * drawable shadow.
     */
    private static int icon(Activity a, int block) {
        return shadowOf(block(a, block).getChildAt(0).getBackground()).getCreatedFromResId();
    }

    /**
     * The view found by the block id holds one ViewGroup, whose children are the icon (0), the
     * label and the count (2).
     */
    private static ViewGroup block(Activity a, int block) {
        return (ViewGroup) ((ViewGroup) a.findViewById(block)).getChildAt(0);
    }

    /**
     * Counts change after a server reply, so the count text is polled until it matches.
     */
    private static void waitForCount(final Activity a, final int block, final String text) {
        waitFor(() -> text.equals(count(a, block)));
    }

    /** The list of the tab's page (0 hot, 1 food, 2 scenery, 3 talent), once the request has filled it. */
    private static RecyclerView list(TalentShowActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.talen_viewPager);
        // The fragment for the tab is taken from the pager's adapter. Its adapter is set only when
        // the tab's request has answered.
        Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab);
        final RecyclerView rv = (RecyclerView) page.getView().findViewById(R.id.hot_fragment_RecyclerView);
        waitFor(() -> rv.getAdapter() != null);
        return rv;
    }

    /** The row of the i-th show (adapter position i + 1, behind the header row). */
    private static View row(TalentShowActivity a, int tab, int i) {
        // Adapter position 0 is the header, so show i sits at position i + 1. The list is laid out
        // first so that this holder exists.
        return laidOut(list(a, tab)).findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /**
     * Finds the recycler by id in the activity and reads each row the same way as the RecyclerView
     * overload.
     */
    private static List<String> texts(Activity a, int list, int id) {
        return texts((RecyclerView) a.findViewById(list), id);
    }

    /** The texts of the view id in each row, in adapter order (rows without it, as a header row, are left out). */
    private static List<String> texts(RecyclerView rv, int id) {
        // Forcing the tall layout binds every row, so each position up to getItemCount has a
        // holder to read.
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
        // The area is 1080 by 8000 pixels, exact in both directions, which is tall enough for the
        // short lists in these tests.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Publishes a show over HTTP as the logged-in user, one picture per note; returns its id. */
    private static String seed(String name, String type, String... notes) {
        // Keys and values alternate in one list, which api takes as varargs. For note i, the pairs
        // are the imgOrder i, the path /uploaded/none<i>.jpg, and the note text.
        List<String> kv = new ArrayList<>();
        kv.add("name"); kv.add(name); kv.add("type"); kv.add(type);
        for (int i = 0; i < notes.length; i++) {
            String p = "showImgMappingList[" + i + "]";
            kv.add(p + ".imgOrder"); kv.add(String.valueOf(i));
            kv.add(p + ".imageContent.imagePath"); kv.add("/uploaded/none" + i + ".jpg");
            kv.add(p + ".imageContent.notes"); kv.add(notes[i]);
        }
        return api("talentShow/add", kv.toArray()).optString("id");
    }
}
