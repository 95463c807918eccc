/*
 * Tests the talent-call screens against the backend: lists by type, the detail tabs, comments,
 * joining and paying, and publishing. author() and seedCall() create users and calls directly over
 * HTTP through api(), so each screen starts against known data. The static UrlTool.ID selects
 * which call the detail and comment screens load, so it must be set before those screens are
 * started. Assertions compare joined strings built by texts(), extras() and shown(), where each
 * value is followed by "|". The detail field is written by joinIntent() and read by the test that
 * called it.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import Tool.UrlTool;
import ZenraVel.DatrnlYueFargment.MyYue_Fragment;
import ZenroRo.CatedaTentYueFragment;
import ZenroRo.HotdaTentYueFragment;
import ZenroRo.MotiondaTentYueFragment;
import ZenroRo.TraveldaTentYueFragment;
import backend.BackendServer;

/** Talent calls: lists, detail tabs, comments, join and pay, publish. Calls are seeded over HTTP by other users. */
public class CallTest extends AppTest {

    /**
     * Three calls of types 2, 3 and 1 all end 40 days out; the hot tab must list all three, while
     * each type tab lists only its own type.
     */
    @Test
    public void listsShowCallsByTypeAndTapOpensDetail() throws Exception {
        String sid = author("13900000001");
        // Arguments: ending 40 days from today, 6 people, cost "80", and one note "n1", so one
        // readable JPEG is uploaded.
        String food = seedCall(sid, "Hotpot night", "2", 40, 6, "80", "n1");
        seedCall(sid, "Lake walk", "3", 40, 4, "0", "n1");
        seedCall(sid, "Guitar jam", "1", 40, 3, "10", "n1");
        TalentYueActivity a = start(TalentYueActivity.class);
        assertTab(a, HotdaTentYueFragment.class, "Hotpot night", "Lake walk", "Guitar jam");
        String shown = assertTab(a, CatedaTentYueFragment.class, "Hotpot night"); // 美食 type 2
        assertFalse(shown.contains("Lake walk") || shown.contains("Guitar jam"));
        assertFalse(assertTab(a, MotiondaTentYueFragment.class, "Lake walk").contains("Hotpot night")); // 美景 3
        assertFalse(assertTab(a, TraveldaTentYueFragment.class, "Guitar jam").contains("Lake walk")); // 达人 1

        RecyclerView rv = (RecyclerView) fragment(a, CatedaTentYueFragment.class).getView().findViewById(R.id.hot_fragment_RecyclerView);
        View row = rv.findViewHolderForAdapterPosition(1).itemView; // row 0 is XRecyclerView's header
        // The 6 is the places left, which equals allPeopleNum because nobody has joined; the
        // author's name field shows the phone the author registered with.
        assertEquals("Hotpot night|6|" + date(40) + "|13900000001|", texts(row, R.id.talen_com_fragment,
                R.id.talen_shengyuminge_fragment, R.id.talen_jiezhishijian_fragment, R.id.talen_name_fragment));
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertOpens(DatenlYueTherrLevelActivity.class, next);
        // Tapping the row stores the call's id in UrlTool.ID, which is how the detail screen built
        // from the intent knows which call to load.
        assertEquals(food, UrlTool.ID);
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class, next);
        waitForText(d, R.id.talenyuethree_name, "13900000001");
        // A freshly seeded call has zero collects, comments and likes.
        assertEquals("Hotpot night|收藏·0|评论·0|点赞·0|", texts(d, R.id.neirong, R.id.shouchang_shu, R.id.pinglun_shu, R.id.dianzan_shu));
        // the first picture, loaded by Universal Image Loader
        waitFor(() -> ((ImageView) d.findViewById(R.id.talenyuethree_beijing)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void listsShowCallsWhosePictureHasNoWidth() throws Exception {
        String sid = author("13900000016");
        // An "unsized" note uploads an empty temp file, so the backend has no picture size to
        // report; every tab must still list its row.
        for (String type : new String[]{"1", "2", "3"}) seedCall(sid, "Far " + type, type, 5, 4, "0", "unsized"); // the lists get no imgWidth
        TalentYueActivity a = start(TalentYueActivity.class);
        assertTab(a, HotdaTentYueFragment.class, "Far 1", "Far 2", "Far 3");
        assertTab(a, TraveldaTentYueFragment.class, "Far 1");
        assertTab(a, CatedaTentYueFragment.class, "Far 2");
        assertTab(a, MotiondaTentYueFragment.class, "Far 3");
    }

    @Test
    public void picturesTabShowsNotesLikesCollectsAndShares() throws Exception {
        // Two notes give two uploads, the second unsized; the id goes into UrlTool.ID before the
        // detail screen starts.
        UrlTool.ID = seedCall(author("13900000002"), "Dumplings", "2", 5, 4, "30", "first note", "unsized second note");
        registerAndLogin("13900000003");
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        // Waiting for the like count means the details have arrived before any tap, so the taps
        // below act on loaded data.
        waitForText(d, R.id.yue_therr_zan_text, "0");
        assertTrue(shown(d.findViewById(R.id.talenyuethree_imgtext_imgtextRecyclerView)).contains("first note|unsized second note|"));
        String[] toasts = {"点赞成功", "已取消点赞", "收藏成功", "已取消收藏"};
        // Steps: i=0 like gives 点赞成功 and count 1, i=1 unlike gives 0, i=2 collect gives 收藏成功 and
        // 1, i=3 uncollect gives 0; i%2 picks the expected count.
        for (int i = 0; i < 4; i++) {
            click(d, i < 2 ? R.id.yue_therr_zan : R.id.yue_therr_shouchang);
            waitForToast(toasts[i]);
            waitForText(d, i < 2 ? R.id.yue_therr_zan_text : R.id.yue_therr_shouchang_text, i % 2 == 0 ? "1" : "0");
        }
        int[] ways = {R.id.pop_qq_fenxiang, R.id.pop_py, R.id.pop_pyq};
        // Share ways: i=0 goes to the QQ package with subject and summary; i=1 and i=2 go to the
        // WeChat package with scene i-1, that is 0 and 1.
        for (int i = 0; i < 3; i++) {
            click(d, R.id.show_therr_fenxiang);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ways[i]).performClick();
            Intent share = shadowOf(d).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND + (i == 0 ? "|com.tencent.mobileqq" : "|com.tencent.mm"), share.getAction() + "|" + share.getPackage());
            if (i == 0) assertEquals("达人有约|Dumplings", share.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + share.getStringExtra("summary"));
            else assertEquals(i - 1, share.getIntExtra("scene", -1)); // 0 friend, 1 moments
        }
        click(d, R.id.yue_therr_pinglun);
        assertOpens(UserComment.class, shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void tabsTakeATapBeforeTheDetailsAndLeavingBeforeTheReplies() throws Exception {
        UrlTool.ID = seedCall(author("13900000016"), "Kites", "3", 5, 4, "0", "n1");
        registerAndLogin("13900000017");
        ActivityController<DatenlYueTherrLevelActivity> c = Robolectric.buildActivity(DatenlYueTherrLevelActivity.class).setup();
        // After setup the pictures tab has answered twice (create and resume) and the activity tab
        // once; the log counts track that.
        waitFor(() -> replies("达人约详情成功数据") == 2 && replies("报名") == 1); // pictures tab: on create and resume
        Bundle state = new Bundle();
        c.saveInstanceState(state).pause().stop().destroy();
        // Rebuilt from the saved state, both tabs request again, so the totals become 4 and 2 once
        // the new replies arrive.
        c = Robolectric.buildActivity(DatenlYueTherrLevelActivity.class).create(state).start().resume(); // as brought back: both tabs ask again
        c.get().findViewById(R.id.yue_therr_zan).performClick(); // like, before the details are in: nothing happens
        c.pause().stop().destroy(); // leaving before the replies
        waitFor(() -> replies("达人约详情成功数据") == 4 && replies("报名") == 2);
        // goodReview "0" shows that the early like tap sent nothing; api() uses the session of the
        // user who logged in last.
        assertEquals("0", api("talentCall/viewOne", "callId", UrlTool.ID).getString("goodReview"));
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        UrlTool.ID = seedCall(author("13900000004"), "Noodles", "2", 5, 4, "30", "n1");
        registerAndLogin("13900000005");
        UserComment c = start(UserComment.class);
        waitForText(c, R.id.usercomment_activity_name, "Noodles");
        // Type "2" is labelled 美食活动; the end date is shown as the full seeded date string.
        assertEquals("美食活动|" + date(5) + "|", texts(c, R.id.usercomment_typ, R.id.usercomment_endDate));
        // The empty-list placeholder is visible while the call has no comments.
        assertEquals(View.VISIBLE, c.findViewById(R.id.usercomment_zhanwu).getVisibility());
        type(c, R.id.usercomment_ed, "Count me in");
        click(c, R.id.usercomment_fasong);
        waitForToast("评论成功");
        waitFor(() -> shown(c.findViewById(R.id.usercomment_recycler)).contains("Count me in|"));
        assertFalse(c.isFinishing()); // stays, listing the comment

        // A second comment screen loads the stored comment from the backend, shows the commenter's
        // phone, and hides the placeholder.
        UserComment again = start(UserComment.class);
        waitFor(() -> shown(again.findViewById(R.id.usercomment_recycler)).contains("Count me in|"));
        assertTrue(shown(again.findViewById(R.id.usercomment_recycler)).contains("13900000005|"));
        assertEquals(View.GONE, again.findViewById(R.id.usercomment_zhanwu).getVisibility());
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        waitForText(d, R.id.pinglun_shu, "评论·1");
        waitFor(() -> shown(d.findViewById(R.id.talenyuethree_imgtext_usercommentRecyclerView)).contains("Count me in|"));

        // A comment dated 40 days ago is added directly; both screens must show it as "40天前",
        // counted in days even though that spans another month.
        ok(api("talentCallMessage/add", "callId", UrlTool.ID, "content", "Old one", "leaveDate", date(-40))); // another month
        UserComment later = start(UserComment.class);
        waitFor(() -> shown(later.findViewById(R.id.usercomment_recycler)).contains("40天前"));
        DatenlYueTherrLevelActivity d2 = start(DatenlYueTherrLevelActivity.class);
        waitFor(() -> shown(d2.findViewById(R.id.talenyuethree_imgtext_usercommentRecyclerView)).contains("40天前"));
    }

    @Test
    public void pictureOfUnknownSizeIsShownSquare() throws Exception {
        UrlTool.ID = seedCall(author("13900000016"), "Fog walk", "3", 5, 4, "0", "unsized"); // no size known
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        // With no known size, the picture's height is set to UrlTool.WIDTH, the same value as its
        // width.
        waitFor(() -> d.findViewById(R.id.talenyuethree_beijing).getLayoutParams().height == UrlTool.WIDTH);
    }

    /**
     * While logged out, sending a comment, joining and liking all lead to LogActivity.
     */
    @Test
    public void loggedOutUsersAreSentToLogIn() throws Exception {
        UrlTool.ID = seedCall(author("13900000006"), "Noodles", "2", 5, 4, "30", "n1");
        UserComment c = start(UserComment.class);
        type(c, R.id.usercomment_ed, "hi");
        click(c, R.id.usercomment_fasong);
        assertOpens(LogActivity.class, shadowOf(c).getNextStartedActivity());

        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        // Waiting for "5天" makes sure the details are loaded before join is tapped.
        waitForText(d, R.id.activity_DaysRemaining, "5天");
        click(d, R.id.talenyuethree_join_textView);
        assertOpens(LogActivity.class, shadowOf(d).getNextStartedActivity());
        click(d, R.id.yue_therr_zan);
        // The like redirect is awaited rather than read at once, because it may only come after a
        // reply.
        assertOpens(LogActivity.class, waitForStarted(d));
    }

    @Test
    public void activityTabShowsFactsAndJoinOpensApplyForm() throws Exception {
        String id = seedCall(author("13900000007"), "Hill hike", "1", 40, 5, "25", "n1");
        registerAndLogin("13900000008");
        Intent apply = joinIntent(id, "40天"); // 40 calendar days, across months
        // detail was set by joinIntent. Expected values: type 1 is 旅游, the address comes from
        // seedCall, the date keeps only its first 10 characters (yyyy-MM-dd), and there are 5人
        // places left at 25/元.
        assertEquals("Hill hike|旅游|Street 1|5|" + date(40).substring(0, 10) + "|5人|25/元|", texts(detail, R.id.activity_theme,
                R.id.activity_activityclasses, R.id.activity_activitylocation, R.id.activity_activitynumber, R.id.antivity_time,
                R.id.activity_remainingplaces, R.id.activity_averagecost));
        assertOpens(ParticipationApplyActivity.class, apply);
        // The apply form receives the id, name, cost and places left as string extras.
        assertEquals(id + "|Hill hike|25|5|", extras(apply, "id", "name", "cost", "canJoinedNum"));
    }

    @Test
    public void daysLeftCountCalendarDaysAndPastEndIsClosed() throws Exception {
        String sid = author("13900000009");
        registerAndLogin("13900000010");
        // Ending 1 day out shows "1天" and join opens the form; ending -1 day shows 已截止 on both the
        // label and the button, and a tap starts nothing.
        assertOpens(ParticipationApplyActivity.class, joinIntent(seedCall(sid, "Soon", "2", 1, 5, "25", "n1"), "1天"));

        UrlTool.ID = seedCall(sid, "Over", "2", -1, 5, "25", "n1");
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        waitForText(d, R.id.activity_DaysRemaining, "已截止");
        assertEquals("已截止", text(d, R.id.talenyuethree_join_textView));
        click(d, R.id.talenyuethree_join_textView);
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void joinWithWeChatPayMakesUnpaidOrder() throws Exception {
        String id = seedCall(author("13900000011"), "Tea tasting", "2", 10, 5, "40", "n1");
        registerAndLogin("13900000012");
        ParticipationApplyActivity p = start(ParticipationApplyActivity.class, joinIntent(id, "10天"));
        fillApplyForm(p);
        click(p, R.id.payment_wx);
        // One tap on plus makes 2 people at cost 40, so the fee is 2 × 40 = 80, shown as the
        // double "80.0".
        click(p, R.id.payment_jia);
        assertEquals("80.0", text(p, R.id.payment_feiyong));
        // Paying by WeChat ends with 未支付; the order still exists, so the detail shows the
        // already-joined text and the order list shows 未付款 and 80元.
        pay(p, "未支付");
        UrlTool.ID = id;
        waitForText(start(DatenlYueTherrLevelActivity.class), R.id.talenyuethree_join_textView, "你已经参加过次活动");

        MyOrderFormActivity orders = start(MyOrderFormActivity.class);
        waitFor(() -> shown(orders.findViewById(R.id.my_order_RecyclerView)).contains("Tea tasting|"));
        String row = shown(orders.findViewById(R.id.my_order_RecyclerView));
        assertTrue(row, row.contains("|未付款|") && row.contains("|80元|"));
    }

    @Test
    public void alipayAnswersUnpaidAndRefusedOrderClosesDialog() throws Exception {
        String id = seedCall(author("13900000013"), "Picnic", "3", 10, 5, "0", "n1");
        registerAndLogin("13900000014");
        Intent apply = joinIntent(id, "10天");
        // The first attempt creates an unpaid order; the second on the same call is refused with
        // 你已经参加过此活动. pay() checks that the progress dialog closes both times.
        for (String toast : new String[]{"未支付", "你已经参加过此活动"}) {
            ParticipationApplyActivity p = start(ParticipationApplyActivity.class, apply);
            fillApplyForm(p);
            click(p, R.id.payment_alipay);
            pay(p, toast);
        }
    }

    @Test
    public void joinFormChecksPayWayFieldsPhoneAndIdCardInOrder() {
        // Extras give cost 50 and 3 places. The checks run in this order: pay way, then any empty
        // field including gender, then a 10-digit phone, then a 17-character ID card.
        ParticipationApplyActivity p = start(ParticipationApplyActivity.class, applyExtras());
        assertToastOnClick(p, R.id.payfor, "请选择支付方式！");
        click(p, R.id.payment_wx);
        assertToastOnClick(p, R.id.payfor, "请填写信息");
        type(p, R.id.apply_name_editText, "Li Lei");
        type(p, R.id.apply_phonenumber_editText, "13800138000");
        type(p, R.id.apply_identitycard_editText, "110101199001011234");
        assertToastOnClick(p, R.id.payfor, "请填写信息"); // no gender yet
        click(p, R.id.apply_gender_woman_button);
        type(p, R.id.apply_phonenumber_editText, "1380013800");
        assertToastOnClick(p, R.id.payfor, "请填写正确信息");
        type(p, R.id.apply_phonenumber_editText, "13800138000");
        type(p, R.id.apply_identitycard_editText, "11010119900101123");
        assertToastOnClick(p, R.id.payfor, "请填写正确信息");
        // No dialog was ever shown, so none of the failed checks reached the progress dialog that
        // pay() waits on.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void peopleCountStaysWithinOneAndPlacesLeftWithFeeFollowing() {
        ParticipationApplyActivity p = start(ParticipationApplyActivity.class, applyExtras());
        // The fee starts as the raw extra "50"; after any tap it is recomputed as a double such as
        // "100.0".
        assertEquals("50", text(p, R.id.payment_feiyong));
        int[] taps = {R.id.payment_jian, R.id.payment_jia, R.id.payment_jia, R.id.payment_jia, R.id.payment_jian};
        // Expected results: minus at 1 stays at 1 with a toast, plus goes to 2 and then 3, plus at
        // 3 (the places left) stays with a toast, and minus goes back to 2.
        String[] shown = {"1|50|不能少于1人", "2|100.0|", "3|150.0|", "3|150.0|不能超过报名人数", "2|100.0|"};
        for (int i = 0; i < taps.length; i++) {
            // The toast is reset before each tap, so a step that shows none reads as null and adds
            // nothing.
            ShadowToast.reset();
            click(p, taps[i]);
            String toast = ShadowToast.getTextOfLatestToast();
            assertEquals(shown[i], texts(p, R.id.payment_renshu, R.id.payment_feiyong) + (toast == null ? "" : toast));
        }
    }

    @Test
    public void publishFormChecksInOrderAndPickerFillsDate() {
        Intent next = fillPublishForm("Bake off", true);
        assertOpens(IssuseActivity_ImgText_Activity.class, next);
        // The date comes from the picker, 30 days ahead; the time part " 14:44" and the fee "0"
        // are what the form passes when no fee is entered.
        assertEquals("Bake off|2|Street 9|" + date(30).substring(0, 10) + " 14:44|4|0|", // 美食 is type 2; no fee gives "0"
                extras(next, "name", "leibie", "dizhi", "riqi", "renshu", "feiyong"));
    }

    @Test
    public void publishWithAlbumAndCameraPhotosPostsCall() throws Exception {
        // The provider is registered under the MediaStore authority, so the camera path's call on
        // it returns a file Uri for its argument.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY); // scans the camera's file Uri
        registerAndLogin("13900000015");
        IssuseActivity_ImgText_Activity img = start(IssuseActivity_ImgText_Activity.class, fillPublishForm("Bake off", false));
        // An album photo uses request 110 and crop 112, and makes the first upload.
        addPhoto(img, R.id.bendi, Intent.ACTION_PICK, 110, 1);
        cancelPhoto(img, R.id.issuseyue_add_img_text);
        AtomicBoolean down = networkDownOnce();
        // Its upload fails, so the upload count stays at 1; waiting for the flag to fall ensures
        // that the failing request was actually made.
        addPhoto(img, R.id.xiangji, MediaStore.ACTION_IMAGE_CAPTURE, 111, 1); // its upload fails
        waitFor(() -> !down.get());
        addPhoto(img, R.id.bendi, Intent.ACTION_PICK, 110, 2);
        RecyclerView photos = (RecyclerView) img.findViewById(R.id.issuseyue_imgtext_recycler);
        shown(photos);
        // The list shows three rows although only two uploads are recorded; the note is typed into
        // the third row.
        assertEquals(3, photos.getChildCount());
        ((TextView) photos.getChildAt(2).findViewById(R.id.item_photo_text)).setText("Cakes on the table");
        // Five more album photos raise the upload count from 3 to 7.
        for (int n = 3; n <= 7; n++) addPhoto(img, R.id.bendi, Intent.ACTION_PICK, 110, n);
        photos.measure(1080 | View.MeasureSpec.EXACTLY, 300 | View.MeasureSpec.EXACTLY);
        photos.layout(0, 0, 1080, 300); // about a row high: scrolling to the end reuses the third row for a later picture
        // Twenty steps of 100 px scroll the 300 px-high list 2000 px in total; the typed note must
        // still reach the published call, which is checked at the end.
        for (int step = 0; step < 20; step++) photos.scrollBy(0, 100);
        while (shadowOf(img).getNextStartedActivity() != null) ; // the picker and crop requests
        click(img, R.id.issuseyue_issues_show);
        assertOpens(MainActivity.class, waitForStarted(img));
        assertTrue(ShadowToast.showedToast("发布成功等待审核"));

        // The new type-2 call must appear in the 美食 tab with its 4 people.
        assertTab(start(TalentYueActivity.class), CatedaTentYueFragment.class, "Bake off|", "|4|");
        MyIssuse_Activity mine = start(MyIssuse_Activity.class);
        waitFor(() -> shown(fragment(mine, MyYue_Fragment.class).getView()).contains("Bake off"));
        // The id of the newest type-2 call, the first in the pager, becomes the id that the detail
        // screen loads.
        UrlTool.ID = api("talentCall/viewList", "type", "2").getJSONArray("pager").getJSONObject(0).getString("id");
        DatenlYueTherrLevelActivity d = start(DatenlYueTherrLevelActivity.class);
        waitForText(d, R.id.yue_therr_zan_text, "0");
        assertTrue(shown(d.findViewById(R.id.talenyuethree_imgtext_imgtextRecyclerView)).contains("Cakes on the table"));
    }

    // ---- helpers

    private DatenlYueTherrLevelActivity detail;

    /** Opens the call's detail, waits for its days left and taps join on the activity tab. */
    private Intent joinIntent(String callId, String daysLeft) {
        // Setting the id and storing the screen in detail lets the caller assert on the activity
        // tab after the join tap.
        UrlTool.ID = callId;
        detail = start(DatenlYueTherrLevelActivity.class);
        waitForText(detail, R.id.activity_DaysRemaining, daysLeft);
        click(detail, R.id.talenyuethree_join_textView);
        return shadowOf(detail).getNextStartedActivity();
    }

    private static Intent applyExtras() {
        // Fixed extras used by the form-only tests: cost 50 and 3 places, all as strings.
        return new Intent().putExtra("name", "Any").putExtra("id", "1").putExtra("cost", "50").putExtra("canJoinedNum", "3");
    }

    private static void assertToastOnClick(Activity a, int id, String toast) {
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Fills IssuseActivity_Activity field by field (checking the toast before each when asked) and submits. */
    private static Intent fillPublishForm(String name, boolean check) {
        IssuseActivity_Activity form = start(IssuseActivity_Activity.class);
        String[] toasts = {"填写你的活动名称", "填写你的达人类别", "填写你的活动地址", "填写你的活动时间", "填写你的活动人数"};
        // On each step, submitting before the field is filled shows that field's toast; then the
        // field is filled.
        for (int step = 0; step < toasts.length; step++) {
            if (check) assertToastOnClick(form, R.id.issuseshow_activity_list, toasts[step]);
            if (step == 0) type(form, R.id.issuseyue_activity_name, name);
            if (step == 1) {
                // Each category is picked in turn and its label must show; 美食 is picked last,
                // which gives type 2.
                for (int option : new int[]{R.id.dolog_lvyou, R.id.dolog_yundong, R.id.dolog_meishi}) { // shows the label picked
                    click(form, R.id.issuseyue_activity_sork);
                    TextView label = (TextView) ShadowDialog.getLatestDialog().findViewById(option);
                    label.performClick();
                    assertEquals(label.getText().toString(), text(form, R.id.issuseshow_sort_textView));
                }
            }
            if (step == 2) type(form, R.id.issuseyue_activity_dizhi, "Street 9");
            if (step == 3) {
                click(form, R.id.inputDate);
                AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, 30);
                ((DatePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Idling runs the picker's callback, which writes the chosen date into the form.
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (step == 4) type(form, R.id.issuseyue_activity_population, "4");
        }
        // With every field filled, submitting starts the next screen, whose intent is returned.
        click(form, R.id.issuseshow_activity_list);
        return waitForStarted(form);
    }

    /**
     * Adds a photo through the 拍照/相册 dialog, playing the album (110: answers a picked file) or the camera (111: writes
     * the photo to its output), then the crop app (112/113: writes the cropped picture to its output); waits for the upload.
     */
    private static void addPhoto(IssuseActivity_ImgText_Activity img, int source, String action, int code, int uploads) throws Exception {
        ShadowActivity s = shadowOf(img);
        click(img, R.id.issuseyue_add_img_text);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // There are two rounds: i=0 is the source request with its code, and i=1 is the crop with
        // code+2. For example, album 110 leads to crop 112, and camera 111 leads to crop 113.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult asked = s.getNextStartedActivityForResult();
            assertEquals((i == 0 ? action : "com.android.camera.action.CROP") + "|" + (code + 2 * i), asked.intent.getAction() + "|" + asked.requestCode);
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A JPEG is written at EXTRA_OUTPUT when the request gives one, otherwise into the
            // cache as pick.jpg; the reply carries its file Uri and a 30×30 "data" bitmap.
            File photo = jpeg(output != null ? new File(output.getPath()) : new File(img.getCacheDir(), "pick.jpg"));
            s.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))
                    .putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        }
        // uploads is the expected total size of issuesInfos, not an increment.
        waitFor(() -> ReflectionHelpers.<List<?>>getField(img, "issuesInfos").size() == uploads);
    }

    /** Waits for the tab's list to show all texts; returns what the tab shows. */
    private static String assertTab(FragmentActivity a, Class<? extends Fragment> tab, String... texts) {
        Fragment f = fragment(a, tab);
        String[] shown = new String[1];
        waitFor(() -> {
            shown[0] = shown(f.getView());
            for (String t : texts) if (!shown[0].contains(t)) return false;
            return true;
        });
        // Returning the last capture lets callers also assert on what the tab does not show.
        return shown[0];
    }

    private static String texts(Object in, int... ids) {
        String out = "";
        // Every id adds its text followed by "|", so for two ids the result is "a|b|".
        for (int id : ids) out += text(in, id) + "|";
        return out;
    }

    /** How many replies the detail's tabs took: each callback first logs under its tag (报名 activity tab, 达人约详情成功数据 pictures tab). */
    private static int replies(String logTag) {
        // Counts the log lines under the given tag that ShadowLog has recorded so far.
        return ShadowLog.getLogsForTag(logTag).size();
    }

    private static String extras(Intent intent, String... keys) {
        String out = "";
        for (String key : keys) out += intent.getStringExtra(key) + "|";
        return out;
    }

    /** Lays the view out on a large screen and returns all texts it shows, each followed by "|". */
    private static String shown(View v) {
        // A 6000 px height makes long lists lay out and bind more rows before their texts are
        // read.
        v.measure(1080 | View.MeasureSpec.EXACTLY, 6000 | View.MeasureSpec.EXACTLY);
        v.layout(0, 0, 1080, 6000);
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Unlike the capture in AppStart, empty TextViews are counted too, each as an empty value
        // followed by "|".
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Dates are shifted with Calendar and fixed at noon, so for example 40 days ahead moves
        // into the right later month.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 12:00:00";
    }

    // ---- seeding over HTTP against the backend stand-in

    /** A call author, registered and logged in over HTTP; returns the session id. */
    private static String author(String phone) throws Exception {
        // The SMS code is requested first, then read from BackendServer and sent with the
        // registration.
        api("register/getSmsPassword", "cellPhone", phone);
        api("register", "cellPhone", phone, "password", "secret1", "smsCheckCode", BackendServer.smsCode(phone));
        return api("login/memberLogin", "loginName", phone, "password", "secret1").getString("sessionid");
    }

    /**
     * Uploads one picture per note and adds the call as the author (session sid, named in the path as `;jsessionid=`
     * like the app does), ending `days` from today at noon; returns its id.
     */
    private static String seedCall(String sid, String name, String type, int days, int people, String cost, String... notes) throws Exception {
        // The session goes in the path as ";jsessionid="; api() still adds a sessionid query
        // parameter taken from the app's preferences.
        String as = ";jsessionid=" + sid;
        List<Object> form = new ArrayList<>(Arrays.asList("name", name, "type", type, "notes", "Bring friends", "address", "Street 1",
                "endDate", date(days), "allPeopleNum", String.valueOf(people), "cost", cost));
        for (int i = 0; i < notes.length; i++) {
            // The temp file stays empty for an "unsized" note; for any other note it is filled
            // with a JPEG.
            File picture = File.createTempFile("seed", ".jpg"); // left empty (not a readable picture) for an "unsized" note
            String path = api("talentCall/uploadFile" + as, "uploadify", notes[i].startsWith("unsized") ? picture : jpeg(picture)).getString("path");
            String item = "callImgMappingList[" + i + "].";
            // Each note adds indexed keys, for example callImgMappingList[0].imgOrder=0 together
            // with that note's upload path and text.
            Collections.addAll(form, item + "imgOrder", String.valueOf(i), item + "imageContent.imagePath", path, item + "imageContent.notes", notes[i]);
        }
        // ok() asserts that the reply's code is "1" before the new call's id is read.
        return ok(api("talentCall/add" + as, form.toArray())).getString("id");
    }
}
