/*
 * Drives the app from splash through the guide pages into MainActivity. It then registers a user
 * over HTTP, publishes one show and one call with that user, and opens the shows and calls lists
 * so they display backend content. Each screen passes through show(), which prints its visible
 * texts and then tries to render it into a 480×800 PNG. Activities are never launched by
 * Robolectric itself: each click only records an intent, which the test reads back and builds into
 * the next activity by hand.
 */
package com.example.administrator.darenxiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer;

/**
 * Starts the app (README: run by name, outside the normal test run): the backend stand-in, then
 * SplashScreenActivity through MyApplication, the guide pages into MainActivity; prints each screen's
 * texts and writes a PNG of it under target/screens/ where native graphics work.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The backend is started before any screen is built, so that requests sent by the screens
        // have a server to answer them.
        BackendServer.start();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash, "splash");
        ((ViewPager) splash.findViewById(R.id.spleash_viewPager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        show(splash, "guide3");
        // The click on the last guide page only records the started intent; that intent is read
        // back and MainActivity is built with it explicitly.
        splash.findViewById(R.id.sp_textView).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main, "main");

        // a user who publishes a show and a call, so that the lists show the backend's content
        AppTest.registerAndLogin("13800000000");
        // One JPEG file serves both uploads; each upload reply's "path" is what the later add call
        // references in imageContent.imagePath.
        File picture = AppTest.jpeg(new File("target/screens/picture.jpg"));
        String show = AppTest.api("talentShow/uploadFile", "uploadify", picture).getString("path");
        AppTest.api("talentShow/add", "name", "湖边的日落", "type", "3", "showImgMappingList[0].imgOrder", "0",
                "showImgMappingList[0].imageContent.imagePath", show, "showImgMappingList[0].imageContent.notes", "傍晚的湖");
        String call = AppTest.api("talentCall/uploadFile", "uploadify", picture).getString("path");
        // The end date is 7 × 86,400,000 ms = 604,800,000 ms, or seven days, from now, so the call
        // is still open when the list shows it.
        AppTest.api("talentCall/add", "name", "周末一起爬山", "type", "3", "notes", "带上水", "address", "香山",
                "endDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 7 * 86400000L)),
                "allPeopleNum", "10", "cost", "20", "callImgMappingList[0].imgOrder", "0",
                "callImgMappingList[0].imageContent.imagePath", call, "callImgMappingList[0].imageContent.notes", "山顶见");
        // Each click records the intent of the list screen; open() builds that screen and gives
        // its requests time to answer before show() captures it.
        main.findViewById(R.id.main_show).performClick();
        show(open(shadowOf(main).getNextStartedActivity()), "shows");
        main.findViewById(R.id.main_yue).performClick();
        show(open(shadowOf(main).getNextStartedActivity()), "calls");
    }

    /** Starts the screen and lets its requests answer. */
    private static Activity open(Intent intent) throws Exception {
        // The activity class is resolved by name from the intent's component, so open() works for
        // any started activity; asSubclass throws if the named class is not an Activity.
        Activity screen = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // 100 rounds of idle plus a 20 ms sleep give replies from other threads about two seconds
        // to arrive and run their main-looper callbacks; nothing is checked, so later replies are
        // simply missing from the capture.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return screen;
    }

    /**
     * Texts are collected before layout, so they are printed even when drawing fails; every
     * failure in the drawing part is caught and reported as "no screenshot" instead of failing the
     * run.
     */
    private static void show(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        try {
            // Exact 480×800 specs and a layout at the origin make the decor view exactly the size
            // of the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
            // For PNG the quality argument has no effect, since the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("   screenshot: target/screens/" + name + ".png");
        } catch (Throwable t) {
            System.out.println("   no screenshot: " + t);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree, and empty
        // TextViews are not printed; each remaining text is added as " [text]".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
