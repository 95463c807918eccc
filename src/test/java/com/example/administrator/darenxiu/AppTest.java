package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import Tool.MyCookieStore;
import Tool.UrlTool;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Base of the app's tests: a fresh backend stand-in and a logged-out app for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshState() {
        BackendServer.start();
        BackendServer.reset();
        UrlTool.ISCon = false;
        UrlTool.VIP = false;
        MyCookieStore.cookieStore = null;
        // a static that outlives a test: ButterKnife's click debounce (its re-enabling post may be dropped)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        prefs().edit().clear().commit();
    }

    /** The app's preferences ("test"): sessionid, loginname. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", 0);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent waitForStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Waits for a toast with the given text. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Fills the join form (ParticipationApplyActivity) but for the pay way. */
    protected static void fillApplyForm(Activity p) {
        type(p, R.id.apply_name_editText, "Li Lei");
        type(p, R.id.apply_phonenumber_editText, "13800138000");
        click(p, R.id.apply_gender_man_button);
        type(p, R.id.apply_identitycard_editText, "110101199001011234");
    }

    /** Taps pay: the progress dialog shows until the payment ends with the toast. */
    protected static void pay(Activity p, String toast) {
        p.findViewById(R.id.payfor).performClick(); // no idling yet: no answer has come
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForToast(toast);
        assertFalse(progress.isShowing());
    }

    /** Registers the phone with the password through RegisterActivity (SMS code read from the backend). */
    protected static void register(String phone, String password) {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.register_mobile, phone);
        click(reg, R.id.register_verification_code);
        type(reg, R.id.register_captcha, waitForCode(phone));
        type(reg, R.id.match_password, password);
        click(reg, R.id.register_next);
        waitForStarted(reg);
    }

    /** Waits for the screen to show that a code was sent (the latest toast); returns the phone's code. */
    protected static String waitForCode(final String phone) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast()) && BackendServer.smsCode(phone) != null;
            }
        });
        return BackendServer.smsCode(phone);
    }

    /** Types the account into LogActivity and taps log in; returns the screen. */
    protected static LogActivity logIn(String phone, String password) {
        LogActivity log = start(LogActivity.class);
        type(log, R.id.log_impor_taccounts, phone);
        type(log, R.id.log_impor_password, password);
        click(log, R.id.log_button);
        return log;
    }

    /** Logs in through LogActivity; returns the intent of the screen it opened. */
    protected static Intent login(String phone, String password) {
        Intent next = waitForStarted(logIn(phone, password));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().getString("sessionid", null) != null;
            }
        });
        return next;
    }

    /** A new user, registered and logged in. */
    protected static void registerAndLogin(String phone) {
        register(phone, "secret1");
        login(phone, "secret1");
    }

    /**
     * Calls the backend's endpoint http://api.example/app/PATH with the logged-in session (prefs "test"
     * sessionid): a url-encoded POST of the keys and values, or with a file (a File value) a multipart upload
     * whose plain-text reply comes back as {"path": ...}. Returns the JSON reply.
     */
    protected static JSONObject api(String path, Object... keysAndValues) {
        try {
            String sid = prefs().getString("sessionid", "");
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/app/" + path + "?sessionid=" + sid).openConnection();
            c.setDoOutput(true);
            boolean file = keysAndValues.length == 2 && keysAndValues[1] instanceof File;
            c.setRequestProperty("Content-Type", file ? "multipart/form-data; boundary=XyZ"
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                if (file) {
                    out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + keysAndValues[0]
                            + "\"; filename=\"p.jpg\"\r\n\r\n").getBytes("UTF-8"));
                    out.write(Files.readAllBytes(((File) keysAndValues[1]).toPath()));
                    out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
                } else {
                    StringBuilder body = new StringBuilder("sessionid=" + sid);
                    for (int i = 0; i < keysAndValues.length; i += 2) {
                        body.append('&').append(URLEncoder.encode((String) keysAndValues[i], "UTF-8")).append('=')
                                .append(URLEncoder.encode((String) keysAndValues[i + 1], "UTF-8"));
                    }
                    out.write(body.toString().getBytes("UTF-8"));
                }
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                String reply = in.useDelimiter("\\A").hasNext() ? in.next() : "";
                return file ? new JSONObject().put("path", reply) : new JSONObject(reply);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts that the backend's reply has code "1"; returns it. */
    protected static JSONObject ok(JSONObject reply) {
        assertEquals(reply.toString(), "1", reply.optString("code"));
        return reply;
    }

    /** Writes a small real JPEG picture to the file, as a camera, album or crop app would. */
    protected static File jpeg(File file) {
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * On a publish screen (add = its 添加 button): cancels the camera, then takes a photo and cancels its crop;
     * each time no further screen is asked for and no picture is added to the screen's list (mList).
     */
    protected static void cancelPhoto(Activity a, int add) {
        int pictures = ReflectionHelpers.<List<?>>getField(a, "mList").size();
        shadowOf(a).clearNextStartedActivities();
        for (int i = 0; i < 2; i++) {
            click(a, add);
            ShadowDialog.getLatestDialog().findViewById(R.id.xiangji).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
            if (i == 1) {
                jpeg(new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
                shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
                asked = shadowOf(a).getNextStartedActivityForResult(); // the crop
            }
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            assertNull(shadowOf(a).getNextStartedActivityForResult());
            assertEquals(pictures, ReflectionHelpers.<List<?>>getField(a, "mList").size());
        }
    }

    /** Makes the next request sent with the app's cookie store fail, as a dropped network would; the flag turns false then. */
    protected static AtomicBoolean networkDownOnce() {
        final CookieStore real = MyCookieStore.cookieStore;
        final AtomicBoolean down = new AtomicBoolean(true);
        MyCookieStore.cookieStore = new CookieStore() {
            public List<Cookie> getCookies() {
                if (down.getAndSet(false)) throw new IllegalStateException("network down");
                return real.getCookies();
            }
            public void addCookie(Cookie c) { real.addCookie(c); }
            public boolean clearExpired(Date d) { return real.clearExpired(d); }
            public void clear() { real.clear(); }
        };
        return down;
    }

    /** Stands in for the media provider, which scans the camera's output file before the camera opens (target SDK 23). */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The text of the TextView id in an Activity or a View. */
    protected static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void waitForText(final Object in, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(in, id));
            }
        });
    }

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
