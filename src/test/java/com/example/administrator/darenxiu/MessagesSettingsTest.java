/*
 * Drives the messages screen and the settings screen with Robolectric against BackendServer. Each
 * test seeds data through api calls where needed, starts the activity, acts on its views and then
 * checks list rows, toasts, alert dialogs or the ImageLoader caches. The feedback helper opens the
 * feedback dialog, fills and confirms it, and runs the main looper. The seedCall helper publishes
 * a call that ends a week ahead and returns its id.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Messages (Information_Activity) and settings (Options_Activity). */
public class MessagesSettingsTest extends AppTest {

    @Test
    public void joiningACallListsItInMessages() throws Exception {
        registerAndLogin("13800000061");
        String callId = seedCall("周末登山");
        // The seeded call's id goes in the id extra, so the order placed by this form belongs to
        // the call the messages list should then name.
        ParticipationApplyActivity apply = start(ParticipationApplyActivity.class, new Intent()
                .putExtra("name", "周末登山").putExtra("cost", "50").putExtra("id", callId).putExtra("canJoinedNum", "10"));
        click(apply, R.id.payment_alipay);
        type(apply, R.id.apply_name_editText, "张三");
        type(apply, R.id.apply_phonenumber_editText, "13800000061");
        click(apply, R.id.apply_gender_man_button);
        type(apply, R.id.apply_identitycard_editText, "110101199001011234");
        click(apply, R.id.payfor);
        // Payment does not complete here, yet the join still yields exactly one message entry
        // below.
        waitForToast("未支付");

        Information_Activity messages = start(Information_Activity.class);
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.information_recycler);
        // Rows appear only after the screen's asynchronous load, so the test waits for a first
        // child before reading it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        View row = list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("周末登山", text(row, R.id.information_name));
        assertTrue(text(row, R.id.information_com).startsWith("成功参加"));
        // The time column must use the yyyy-MM-dd HH:mm:ss layout, four digits then pairs.
        assertTrue(text(row, R.id.information_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertFalse(BackendServer.lastTarget("personMessage").contains(prefs().getString("sessionid", ""))); // sent as a cookie
    }

    @Test
    public void userWithNoMessagesSeesEmptyList() throws Exception {
        registerAndLogin("13800000062");
        String callId = seedCall("湖边烧烤");
        ok(api("order/add", "callId", callId, "name", "李四", "peopleNum", "1",
                "cellPhone", "13800000062", "gender", "1", "idCardNo", "110101199001011234"));
        // A second account is logged in after the first one joins, so the empty list shows that
        // messages belong to the account that joined.
        registerAndLogin("13800000063");
        // Clearing the log lets the wait below match only output written by this screen's load.
        ShadowLog.clear();
        Information_Activity messages = start(Information_Activity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // An empty list gives no child to wait for, so arrival of the response is detected
                // by a "xiaoxi" log line that contains "pager".
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xiaoxi")) if (item.msg.contains("pager")) return true;
                return false;
            }
        });
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.information_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void clearCacheEmptiesImageCaches() throws Exception {
        ImageLoader loader = ImageLoader.getInstance();
        // Fills the memory cache and the disk cache under the same key so that both can be checked
        // after clearing.
        loader.getMemoryCache().put("http://api.example/a.jpg", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        loader.getDiskCache().save("http://api.example/a.jpg", new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        assertNotNull(loader.getDiskCache().get("http://api.example/a.jpg"));
        // The options_huancun row must clear both caches and show a toast.
        click(start(Options_Activity.class), R.id.options_huancun);
        assertTrue(ShadowToast.showedToast("缓存已清除"));
        assertNull(loader.getMemoryCache().get("http://api.example/a.jpg"));
        assertNull(loader.getDiskCache().get("http://api.example/a.jpg")); // LruDiskCache: null when absent
    }

    @Test
    public void feedbackRefusesEmptyTextAndShowsServerReply() {
        Options_Activity options = start(Options_Activity.class);
        // Text made only of spaces counts as empty, so no request is expected.
        feedback(options, "  ");
        assertTrue(ShadowToast.showedToast("请输入反馈内容"));
        feedback(options, "希望增加更多活动类别");
        // The thank-you toast follows the server's reply, so it is awaited, not checked at once.
        waitForToast("感谢您的反馈");
    }

    @Test
    public void agreementAndAboutShowTheirTexts() {
        Options_Activity options = start(Options_Activity.class);
        click(options, R.id.options_xieyi);
        ShadowAlertDialog agreement = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("用户协议", agreement.getTitle().toString());
        assertTrue(agreement.getMessage().toString().contains("达人秀"));
        // The agreement dialog is closed before the about dialog opens.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(options, R.id.options_guanyu);
        ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("关于", about.getTitle().toString());
        assertTrue(about.getMessage().toString().contains("达人秀"));
    }

    private static void feedback(Options_Activity options, String content) {
        click(options, R.id.options_yijianfankui);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((EditText) shadowOf(dialog).getView()).setText(content);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posted, so a toast from the empty-text
        // check is shown before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call (talentCall/add) published by the logged-in user, open for a week; returns its id. */
    private static String seedCall(String name) throws Exception {
        // 7 * 86400000L is 604,800,000 ms, which is seven days. The long literal keeps the sum
        // with currentTimeMillis in long arithmetic.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        // getString throws a JSONException when the reply has no id, so a failed publish stops the
        // test here.
        return ok(api("talentCall/add", "name", name, "type", "3", "allPeopleNum", "10", "cost", "50",
                "endDate", end, "address", "香山", "notes", "一起去")).getString("id");
    }
}
