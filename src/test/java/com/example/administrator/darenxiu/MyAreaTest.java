/*
 * Tests the user's own area: the two pop-up menus on the show and call screens, the
 * published-items screen, collections, orders with cancel and continue-paying, and the profile
 * with its name, declaration, gender, talent type and avatar. Each test seeds data through api
 * calls as the logged-in user, starts screens with Robolectric and checks rows, started intents,
 * dialogs, toasts and server state. UrlTool.ISCon and UrlTool.ID are static state shared with the
 * screens: the tests set ISCon and read ID after a row is opened. The helpers open a menu entry
 * and report the class it starts, open an avatar source, lay out a RecyclerView so a row can be
 * reached, poll the server for a new photo path, and add calls and orders.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import Tool.UrlTool;
import ZenraVel.DatrnlYueFargment.MyCollect_DatrnlShow_fargment;
import ZenroRo.MyCollect_DatrnlYue_fargment;
import backend.BackendServer;

/** My area: the two menus, my shows and calls, my collections, my orders and paying them, the profile. */
public class MyAreaTest extends AppTest {

    @Test
    public void menusOpenMyScreensAndPublishingWhenLoggedIn() {
        registerAndLogin("13800000071");
        // The menus branch on this shared flag, so login must have set it before any menu is
        // opened.
        assertTrue(UrlTool.ISCon);
        TalentShowActivity shows = start(TalentShowActivity.class);
        // This array and screens are parallel: entry i must start screens[i]. The show entry and
        // the call entry both open MyIssuse_Activity.
        int[] mine = {R.id.my_show_layout, R.id.my_yue_layout, R.id.my_collect_layout, R.id.my_indent_layout, R.id.my_user_layout};
        Class<?>[] screens = {MyIssuse_Activity.class, MyIssuse_Activity.class, MyCollect_Activity.class,
                MyOrderFormActivity.class, PersonalinFormeation_Activity.class};
        for (int i = 0; i < mine.length; i++) assertEquals(screens[i].getName(), menuEntry(shows, R.id.talent_one, mine[i]));
        TalentYueActivity calls = start(TalentYueActivity.class);
        // The call screen has its own button ids, talent__yue_one and talent_yue_two, for the same
        // two menus.
        assertEquals(MyOrderFormActivity.class.getName(), menuEntry(calls, R.id.talent__yue_one, R.id.my_indent_layout));
        assertEquals(IssuesShow_Activity.class.getName(), menuEntry(calls, R.id.talent_yue_two, R.id.issue_show_layout));
        assertEquals(Options_Activity.class.getName(), menuEntry(shows, R.id.talent_two, R.id.setting_up_layout));
    }

    @Test
    public void menusSendLoggedOutUsersToLogInAndNonVipCallersToTheNotice() {
        // No login happens in this test, so each "my" entry is expected to start the login screen.
        TalentShowActivity shows = start(TalentShowActivity.class);
        for (int id : new int[]{R.id.my_show_layout, R.id.my_yue_layout, R.id.my_collect_layout, R.id.my_indent_layout, R.id.my_user_layout}) {
            assertEquals(LogActivity.class.getName(), menuEntry(shows, R.id.talent_one, id));
        }
        assertEquals(LogActivity.class.getName(), menuEntry(shows, R.id.talent_two, R.id.issue_show_layout));
        assertEquals(LogActivity.class.getName(), menuEntry(shows, R.id.talent_two, R.id.issue_yue_layout));
        // Settings is the one entry that opens without login.
        assertEquals(Options_Activity.class.getName(), menuEntry(shows, R.id.talent_two, R.id.setting_up_layout));
        UrlTool.ISCon = true; // logged in, not VIP: publishing a call shows the VIP notice instead
        // Null means no activity was started; a dialog is shown in its place.
        assertEquals(null, menuEntry(shows, R.id.talent_two, R.id.issue_yue_layout));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The wozhidaole button must close the notice.
        notice.findViewById(R.id.wozhidaole).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void myShowsAndCallsListWhatIPublishedUnderMyProfile() {
        registerAndLogin("13800000072");
        // Sets a known name and declaration so the header of the my-published screen can be
        // checked.
        ok(api("register/modifyUserInfo", "userName", "Lily", "declaration", "Lakes and hills"));
        // optString returns an empty string if the reply has no id, so a failed publish shows up
        // as a mismatch with UrlTool.ID later on.
        String show = ok(api("talentShow/add", "name", "Lake at dawn", "type", "3")).optString("id");
        String call = addCall("Hike together");
        MyIssuse_Activity my = start(MyIssuse_Activity.class);
        waitForText(my, R.id.showandryue_name, "Lily");
        assertEquals("Lakes and hills", text(my, R.id.showandryue_shouandyue_com));
        // The published show is expected at position 1 of this list, not position 0.
        View row = row((RecyclerView) my.findViewById(R.id.show_recyclerView), 1);
        assertEquals("Lake at dawn", text(row, R.id.collect_show_item_hot_con));
        row.performClick();
        assertOpens(DatenlShowTherrLevelActivity.class, shadowOf(my).getNextStartedActivity());
        // Opening a row stores the item's id in the static UrlTool.ID, and the detail screen is
        // started without it in the intent.
        assertEquals(show, UrlTool.ID);
        ((TabLayout) my.findViewById(R.id.showandryue_talenyuethree__tablayout)).getTabAt(1).select();
        row = row((RecyclerView) my.findViewById(R.id.issuse_yue_RecyclerView), 1);
        assertEquals("Hike together", text(row, R.id.collect_show_item_hot_con));
        assertEquals("Lily", text(row, R.id.collect_show_item_hot_name));
        row.performClick();
        assertOpens(DatenlYueTherrLevelActivity.class, shadowOf(my).getNextStartedActivity());
        assertEquals(call, UrlTool.ID);
    }

    @Test
    public void emptyListsShowTheirText() {
        registerAndLogin("13800000073");
        final MyIssuse_Activity my = start(MyIssuse_Activity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // An empty account needs both the label and the no-data view visible.
                return my.findViewById(R.id.issuse_show_textView).getVisibility() == View.VISIBLE
                        && my.findViewById(R.id.issuse_show_zhanwushuju).getVisibility() == View.VISIBLE;
            }
        });
        final MyCollect_Activity collect = start(MyCollect_Activity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both fragments use the same view id, so each lookup starts from its own
                // fragment's view.
                return fragment(collect, MyCollect_DatrnlShow_fargment.class).getView().findViewById(R.id.yue_zanwushouchang).getVisibility() == View.VISIBLE
                        && fragment(collect, MyCollect_DatrnlYue_fargment.class).getView().findViewById(R.id.yue_zanwushouchang).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void myCollectionsListCollectedShowsAndCallsInTheirCurrentState() {
        registerAndLogin("13800000074");
        String show = ok(api("talentShow/add", "name", "Noodle house", "type", "2")).optString("id");
        String call = addCall("Night market");
        // In userCare/add, type "2" marks a show and type "1" marks a call.
        ok(api("userCare/add", "contentId", show, "type", "2"));
        ok(api("userCare/add", "contentId", call, "type", "1"));
        // One like given after collecting must appear as "1" in the collected row, so the list
        // shows the current state, not the state at collecting time.
        ok(api("talentShow/goodReview", "showId", show));
        MyCollect_Activity collect = start(MyCollect_Activity.class);
        View row = row((RecyclerView) fragment(collect, MyCollect_DatrnlShow_fargment.class).getView().findViewById(R.id.my_collect_yue_recyclerView), 1);
        assertEquals("Noodle house", text(row, R.id.collect_show_item_hot_con));
        assertEquals("1", text(row, R.id.collect_show_item_hot_dianzhan));
        row.performClick();
        assertOpens(DatenlShowTherrLevelActivity.class, shadowOf(collect).getNextStartedActivity());
        assertEquals(show, UrlTool.ID);
        row = row((RecyclerView) fragment(collect, MyCollect_DatrnlYue_fargment.class).getView().findViewById(R.id.my_collect_yue_recyclerView), 1);
        assertEquals("Night market", text(row, R.id.collect_show_item_hot_con));
        row.performClick();
        assertOpens(DatenlYueTherrLevelActivity.class, shadowOf(collect).getNextStartedActivity());
        assertEquals(call, UrlTool.ID);
    }

    @Test
    public void myOrdersListOrdersAndCancelTurnsOneToRefunding() {
        registerAndLogin("13800000075");
        // addOrder books 2 people on a call that costs 10 each, so the row's fee reads "20元".
        JSONObject order = addOrder(addCall("Tea farm trip"));
        MyOrderFormActivity orders = start(MyOrderFormActivity.class);
        final View row = row((RecyclerView) orders.findViewById(R.id.my_order_RecyclerView), 0);
        assertEquals("Tea farm trip", text(row, R.id.me_order_titl));
        assertEquals(order.optString("sn"), text(row, R.id.my_ordrer_ordernub));
        // The row's time column shows the order's endDate, not the time it was created.
        assertEquals(order.optString("endDate"), text(row, R.id.my_ordrer_ordertime));
        assertEquals("未付款", text(row, R.id.my_ordrer_orderrmb));
        assertEquals("20元", text(row, R.id.my_ordrer_feiyong));
        // Reads the activity's private mList by reflection, because guoqi is not shown in any
        // view.
        assertNull(ReflectionHelpers.getField(ReflectionHelpers.<List<?>>getField(orders, "mList").get(0), "guoqi")); // ends in 5 days: not expired
        // Cancel opens a confirm dialog, and order_queding sends the request.
        row.findViewById(R.id.my_ordrer_ordercancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.order_queding).performClick();
        // The dialog closes once the cancel request completes, and only then is the row rebound.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The row is fetched again because the adapter rebinds after cancelling.
        View shown = row((RecyclerView) orders.findViewById(R.id.my_order_RecyclerView), 0);
        assertEquals("退款中", text(shown, R.id.my_ordrer_activity));
        // An order being refunded must not offer continue-paying.
        assertEquals(View.GONE, shown.findViewById(R.id.my_ordrer_jixuzhifu).getVisibility());
        for (int i = 0; i < 5; i++) addOrder(addCall("Trip " + i)); // unpaid, listed above the refunding one
        RecyclerView reloaded = (RecyclerView) start(MyOrderFormActivity.class).findViewById(R.id.my_order_RecyclerView);
        // Five newer unpaid orders sit at positions 0 to 4, so the refunding order is at position
        // 5.
        assertEquals("退款中", text(row(reloaded, 5), R.id.my_ordrer_orderrmb));
        // A 300 px high list shows about one row, so scrolling recycles each view holder across
        // orders that have different statuses.
        reloaded.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        reloaded.layout(0, 0, 1080, 300); // about a row high: scrolling down and back reuses rows for other orders
        // Steps -40 to -1 each scroll down 100 px, 4000 px in all, and steps 0 to 39 scroll back
        // up by the same amount. After each step every visible row's continue-paying button is
        // checked, which catches visibility left over from an earlier bind.
        for (int step = -40; step < 40; step++) {
            reloaded.scrollBy(0, step < 0 ? 100 : -100);
            for (int i = 0; i < reloaded.getChildCount(); i++) {
                View r = reloaded.getChildAt(i);
                // The status text is used as the assertion message, so a failure names the row's
                // state. Only the unpaid status ("未付款") may show the button.
                assertEquals(text(r, R.id.my_ordrer_orderrmb), text(r, R.id.my_ordrer_orderrmb).equals("未付款") ? View.VISIBLE : View.GONE,
                        r.findViewById(R.id.my_ordrer_jixuzhifu).getVisibility());
            }
        }
    }

    @Test
    public void continuePayingOpensPaymentWhichPaysThroughTheStandInAndSaysUnpaid() {
        registerAndLogin("13800000076");
        ParticipationApplyActivity join = start(ParticipationApplyActivity.class, new Intent().putExtra("id", addCall("River rafting"))
                .putExtra("name", "River rafting").putExtra("cost", "10").putExtra("canJoinedNum", "5"));
        fillApplyForm(join);
        click(join, R.id.payment_wx);
        pay(join, "未支付");
        // Resetting toasts makes the final check see only the toast from the payment screen.
        ShadowToast.reset();
        MyOrderFormActivity orders = start(MyOrderFormActivity.class);
        row((RecyclerView) orders.findViewById(R.id.my_order_RecyclerView), 0).findViewById(R.id.my_ordrer_jixuzhifu).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertOpens(Payment_Activity.class, next);
        // The continue-paying intent must carry the orderId of the first order in order/myList's
        // pager.
        assertEquals(ok(api("order/myList")).optJSONArray("pager").optJSONObject(0).optString("orderId"), next.getStringExtra("orderId"));
        Payment_Activity pay = start(Payment_Activity.class, next);
        // Paying before a method is chosen must be refused with a toast.
        click(pay, R.id.payment_activity_pay);
        assertTrue(ShadowToast.showedToast("请选择支付方式！"));
        ((RadioButton) pay.findViewById(R.id.payment_activity_wx)).setChecked(true);
        click(pay, R.id.payment_activity_pay);
        assertSame(pay, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext()); // made on the screen in use
        waitForToast("未支付");
    }

    @Test
    public void profileShowsMeAndNameAndDeclarationChangeThroughTheEditScreen() {
        registerAndLogin("13800000077");
        // A controller is used here so the test can pause and stop the profile screen while the
        // edit screen runs, then restart and resume it.
        ActivityController<PersonalinFormeation_Activity> c = Robolectric.buildActivity(PersonalinFormeation_Activity.class).setup();
        PersonalinFormeation_Activity me = c.get();
        // Until a name is set, the phone number is shown as the user name.
        waitForText(me, R.id.uesr_Name, "13800000077");
        assertFalse(BackendServer.lastTarget("initUserInfo").contains(prefs().getString("sessionid", ""))); // sent as a cookie
        assertEquals("13800000077", text(me, R.id.shoujihaoma));
        assertEquals("未设置", text(me, R.id.gerenxin_xingbie));
        int[] rows = {R.id.personalinformation_name, R.id.personalinformation_xuanyan};
        String[] values = {"Mia", "Food first"};
        for (int i = 0; i < rows.length; i++) {
            click(me, rows[i]);
            Intent next = shadowOf(me).getNextStartedActivity();
            // The edit screen gets code "1" for the name row and "2" for the declaration row.
            assertEquals(String.valueOf(i + 1), next.getStringExtra("code"));
            // Pausing and stopping the profile mirrors it going into the background; the new
            // values are expected only after restart and resume.
            c.pause().stop();
            final XiugaiGrenXinxi edit = start(XiugaiGrenXinxi.class, next);
            type(edit, R.id.xiugaigerenxinxi, values[i]);
            click(edit, R.id.xiugaiqueding);
            // The edit screen finishes once its save completes, and the test waits for that before
            // bringing the profile back.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return edit.isFinishing();
                }
            });
            c.restart().resume();
        }
        waitForText(me, R.id.uesr_Name, "Mia");
        waitForText(me, R.id.daren_xuanyan, "Food first");
    }

    @Test
    public void genderAndTalentTypeChangeThroughTheirDialogs() {
        registerAndLogin("13800000078");
        PersonalinFormeation_Activity me = start(PersonalinFormeation_Activity.class);
        click(me, R.id.personalinformation_xingbie);
        // Choosing xingbie_nv must show "女" here, and the server then stores gender as "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.xingbie_nv).performClick();
        waitForText(me, R.id.gerenxin_xingbie, "女");
        click(me, R.id.personalinformation_leixing);
        ShadowDialog.getLatestDialog().findViewById(R.id.meishidaren).performClick();
        waitForText(me, R.id.daren_leixing, "美食");
        // The talent-type dialog must close after a choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", ok(api("register/initUserInfo")).optString("gender"));
    }

    @Test
    public void avatarFromAlbumOrCameraIsCroppedUploadedAndShown() throws Exception {
        registerAndLogin("13800000079");
        // Registers MediaScanner under the MediaStore authority, so the screen's media calls go to
        // it.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        final PersonalinFormeation_Activity me = start(PersonalinFormeation_Activity.class);
        ShadowActivity screen = shadowOf(me);
        // The initial drawable is kept so a later change of picture can be detected by identity.
        final Drawable placeholder = ((ImageView) me.findViewById(R.id.img_touxiang)).getDrawable();
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        ShadowActivity.IntentForResult album = avatarSource(me, R.id.bendi);
        // Request codes: 110 is the album, 111 the camera, 112 the crop after an album pick and
        // 113 the crop after a camera shot.
        assertEquals(110, album.requestCode);
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(112, crop.requestCode);
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // A JPEG is written to the crop's EXTRA_OUTPUT path before the crop result is delivered.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // This crop result carries a 300 by 300 bitmap in its "data" extra.
        screen.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Passing null lets any uploaded path count as the first photo.
        final String first = waitForUploadedPhoto(null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) me.findViewById(R.id.img_touxiang)).getDrawable() != placeholder; // the uploaded picture
            }
        });

        ShadowActivity.IntentForResult camera = avatarSource(me, R.id.xiangji);
        assertEquals(111, camera.requestCode);
        File photo = jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The camera is told to write tack_photo.jpg in external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "tack_photo.jpg"), photo);
        // The camera returns no data intent, so the crop must be built from the known photo file.
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = screen.getNextStartedActivityForResult();
        assertEquals(113, crop.requestCode);
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // This crop result also has no data, yet an upload with a new path is still expected.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The second upload must yield a path other than the first.
        waitForUploadedPhoto(first);
    }

    @Test
    public void cancellingTheAlbumOrACropKeepsTheScreenAndUploadsNothing() throws Exception {
        registerAndLogin("13800000080");
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        PersonalinFormeation_Activity me = start(PersonalinFormeation_Activity.class);
        ShadowActivity screen = shadowOf(me);
        // A cancelled album pick must start nothing further.
        screen.receiveResult(avatarSource(me, R.id.bendi).intent, Activity.RESULT_CANCELED, null);
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        screen.receiveResult(avatarSource(me, R.id.bendi).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Cancels the crop that follows a valid album pick.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult camera = avatarSource(me, R.id.xiangji);
        jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        screen.receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())); // an earlier crop's file
        screen.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        Thread.sleep(500); // an upload would have reached the server by now
        // Null means the server saw no request to uploadFile.
        assertNull(BackendServer.lastTarget("uploadFile"));
    }

    @Test
    public void profileWithoutPhoneSaysUnbound() {
        LogActivity log = start(LogActivity.class);
        click(log, R.id.log_qq); // a QQ user, who has no phone
        waitForStarted(log);
        PersonalinFormeation_Activity me = start(PersonalinFormeation_Activity.class);
        waitForText(me, R.id.uesr_Name, "QQ用户");
        // A profile with no phone number shows "未绑定" in the phone row.
        assertEquals("未绑定", text(me, R.id.shoujihaoma));
    }

    // ---- helpers

    /** Opens the menu behind the activity's button, taps the entry and returns the started screen's class name (null if none). */
    private static String menuEntry(Activity a, int button, int entry) {
        click(a, button);
        // The popup is read from the application's shadow, as the latest popup window shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(entry).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Dismissing the menu means the next call's latest popup is a freshly opened one.
        menu.dismiss();
        // The class name comes from the explicit component of the started intent.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps the avatar row, then the dialog's camera (xiangji) or album (bendi) entry; returns the started request. */
    private static ShadowActivity.IntentForResult avatarSource(Activity me, int entry) {
        click(me, R.id.personalinformation_touxiang);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return shadowOf(me).getNextStartedActivityForResult();
    }

    /** Waits until the list holds the row, lays the list out and returns the row's view. */
    private static View row(final RecyclerView list, final int position) {
        // Waits until the adapter holds more than position items, so for position 5 that is at
        // least six.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        // A 4000 px high layout binds enough rows for the positions used here;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the server's photoPath is an uploaded file other than previous; returns it. */
    private static String waitForUploadedPhoto(final String previous) {
        // A one-element array lets the anonymous Callable hand its last read back out, since
        // captured locals must be final.
        final String[] path = new String[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                path[0] = ok(api("register/initUserInfo")).optString("photoPath");
                // equals(null) is false, so with no previous path any uploaded path is accepted.
                return path[0].startsWith("http://api.example/uploaded/") && !path[0].equals(previous);
            }
        });
        return path[0];
    }

    /**
     * Publishes a call with 5 places at 10 each, ending five days ahead (432,000,000 ms), so
     * orders on it are not yet expired, and returns its id or an empty string.
     */
    private static String addCall(String name) {
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 5 * 86400000L));
        return ok(api("talentCall/add", "name", name, "type", "3", "allPeopleNum", "5", "cost", "10", "endDate", end,
                "address", "West gate", "notes", "Bring water")).optString("id");
    }

    /**
     * Books 2 people on the call as the logged-in user and returns the server's order object,
     * whose sn and endDate the order row must show.
     */
    private static JSONObject addOrder(String callId) {
        return ok(api("order/add", "callId", callId, "peopleNum", "2", "name", "Lily", "cellPhone", "13900000000",
                "idCardNo", "110101199001011234", "gender", "2"));
    }
}
