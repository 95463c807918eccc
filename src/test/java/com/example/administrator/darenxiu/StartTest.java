/*
 * Runs the app's opening path under Robolectric: the guide pages hand over to MainActivity, each
 * main entry opens its screen, every layout under res/layout inflates, and the progress dialog
 * shows the message set on it. Each test reads results from Robolectric shadows after acting on a
 * started activity.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import Tool.MyProgrssDialog;
import Tool.UrlTool;

/** The start: guide pages into MainActivity, the hub's entries, every layout the code names, the progress dialog. */
public class StartTest extends AppTest {

    @Test
    public void guidePagesEnterMainActivity() {
        assertTrue(UrlTool.WIDTH > 0);
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        assertEquals(3, ((TabLayout) splash.findViewById(R.id.spleash_tabLayout)).getTabCount());
        ((ViewPager) splash.findViewById(R.id.spleash_viewPager)).setCurrentItem(2, false);
        click(splash, R.id.sp_textView);
        // getNextStartedActivity takes the recorded intent off the shadow's queue.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(SplashScreenActivity.getInstance());
    }

    @Test
    public void mainActivityOpensShowsCallsAndMessages() {
        MainActivity main = start(MainActivity.class);
        // The two arrays pair up by index, so they must stay the same length and order.
        int[] entries = {R.id.main_show, R.id.main_yue, R.id.main_information};
        Class<?>[] screens = {TalentShowActivity.class, TalentYueActivity.class, Information_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        MainActivity main = start(MainActivity.class);
        LayoutInflater inflater = LayoutInflater.from(main);
        FrameLayout parent = new FrameLayout(main);
        // The path is relative to the test's working directory.
        String[] files = new File("res/layout").list();
        assertTrue(files.length > 50);
        for (String file : files) {
            // Turns a file name such as item_x.xml into the field name item_x.
            String name = file.replace(".xml", "");
            // An R.layout field that does not exist makes getField throw, which fails the test.
            // getInt(null) works because the field is static. With attachToRoot set to false, the
            // parent only supplies layout parameters.
            assertNotNull(name, inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false));
        }
    }

    @Test
    public void progressDialogShowsTheMessageSetOnIt() {
        MyProgrssDialog.createProgrssDialog(start(MainActivity.class)).setMessage("保存中").show();
        // getLatestDialog returns the dialog shown most recently, which is the one shown just
        // above.
        assertEquals("保存中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loadingTv)).getText().toString());
    }
}
