/*
 * Robolectric tests that drive the account screens against BackendServer. They type into fields by
 * id and click buttons, then wait for the next started activity, a toast or a stored preference.
 * Each test that registers uses its own phone number. Besides the screen flow, they check the
 * static login flags in UrlTool and the saved sessionid and loginname. They also check that the
 * passwords used are absent from the request targets BackendServer records.
 */
package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import Tool.UrlTool;
import backend.BackendServer;

/** Accounts: register, log in (password and QQ), forgot password, log out. */
public class AccountTest extends AppTest {

    @Test
    public void registerWithSmsCodeOpensLogIn() {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.register_mobile, "13800000001");
        click(reg, R.id.register_verification_code);
        // The code is read back from the backend after it has been sent, so the test types the
        // same code a user would receive.
        type(reg, R.id.register_captcha, waitForCode("13800000001"));
        type(reg, R.id.match_password, "secret1");
        click(reg, R.id.register_next);
        assertOpens(LogActivity.class, waitForStarted(reg));
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertNull(BackendServer.lastTarget("secret1")); // the password went in the body, not the URL
    }

    @Test
    public void registerRefusesShortPhoneAndWrongCode() {
        RegisterActivity reg = start(RegisterActivity.class);
        // Ten digits fail the length check before any request, so the backend holds no code for
        // that number afterwards.
        type(reg, R.id.register_mobile, "1380000000");
        click(reg, R.id.register_verification_code);
        assertTrue(ShadowToast.showedToast("电话号码必须为11位"));
        assertNull(BackendServer.smsCode("1380000000"));

        type(reg, R.id.register_mobile, "13800000002");
        click(reg, R.id.register_verification_code);
        waitForCode("13800000002");
        // A real code was issued, so this rejection comes from the server's check of a wrong code.
        // It arrives asynchronously, hence waitForToast here rather than showedToast.
        type(reg, R.id.register_captcha, "wrong");
        type(reg, R.id.match_password, "secret1");
        click(reg, R.id.register_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void logInOpensMainAndSavesSession() {
        register("13800000003", "secret1");
        // The flag is set beforehand so that the later assertFalse shows the login reply cleared
        // it, rather than it never having been set.
        UrlTool.VIP = true;
        LogActivity log = logIn("13800000003", "secret1");
        assertOpens(MainActivity.class, waitForStarted(log));
        assertTrue(UrlTool.ISCon);
        assertFalse(UrlTool.VIP); // vipFlag "2"
        // The session may be stored after the next screen is started, so the test polls for it
        // instead of reading it at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().getString("sessionid", null) != null;
            }
        });
        assertFalse(prefs().getString("sessionid", "").isEmpty());
        assertEquals("13800000003", prefs().getString("loginname", null));
        assertNull(BackendServer.lastTarget("secret1"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        register("13800000004", "secret1");
        LogActivity log = logIn("13800000004", "secret2");
        // The toast carries the server's own message for a bad password; no screen follows and the
        // connected flag stays false.
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(log).getNextStartedActivity());
        assertFalse(UrlTool.ISCon);
    }

    @Test
    public void qqLogInOpensMain() {
        LogActivity log = start(LogActivity.class);
        click(log, R.id.log_qq);
        assertOpens(MainActivity.class, waitForStarted(log));
        assertTrue(UrlTool.ISCon);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "QQ用户".equals(prefs().getString("loginname", null)); // the stand-in's default nickname
            }
        });
    }

    @Test
    public void forgotPasswordResetsIt() {
        register("13800000005", "secret1");
        MessageCodeActivity code = start(MessageCodeActivity.class);
        type(code, R.id.retrievepassword_mobile, "13800000005");
        click(code, R.id.retrievepassword_verification_code);
        type(code, R.id.retrievepassword_captcha, waitForCode("13800000005"));
        click(code, R.id.retrievepassword_next);
        Intent next = waitForStarted(code);
        assertOpens(ResetPasswordActivity.class, next);

        // The intent the code screen started is reused, so the reset screen receives whatever
        // extras the code screen put into it.
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
        type(reset, R.id.restpassword_newpassword, "newpass1");
        type(reset, R.id.restpassword_confirmpassword, "newpass1");
        click(reset, R.id.restpassword_confirm);
        assertOpens(LogActivity.class, waitForStarted(reset));
        assertTrue(ShadowToast.showedToast("密码重置成功"));
        assertNull(BackendServer.lastTarget("newpass1"));

        // After the reset, the old password must be refused and the new one accepted.
        LogActivity old = logIn("13800000005", "secret1");
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());
        assertOpens(MainActivity.class, login("13800000005", "newpass1"));
    }

    @Test
    public void forgotPasswordRefusesWrongCodeShortAndUnequalPasswords() {
        register("13800000006", "secret1");
        MessageCodeActivity code = start(MessageCodeActivity.class);
        type(code, R.id.retrievepassword_mobile, "13800000006");
        click(code, R.id.retrievepassword_verification_code);
        waitForCode("13800000006");
        type(code, R.id.retrievepassword_captcha, "wrong");
        click(code, R.id.retrievepassword_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(code).getNextStartedActivity());

        // The screen is started directly with a cellPhone extra, so its local password checks can
        // be tested without going through the code step.
        ResetPasswordActivity reset = start(ResetPasswordActivity.class,
                new Intent().putExtra("cellPhone", "13800000006"));
        // Both fields are equal, so only the six-character minimum can reject these five
        // characters.
        type(reset, R.id.restpassword_newpassword, "short");
        type(reset, R.id.restpassword_confirmpassword, "short");
        click(reset, R.id.restpassword_confirm);
        assertTrue(ShadowToast.showedToast("请输入包含6位和6位以上的密码"));
        type(reset, R.id.restpassword_newpassword, "newpass1");
        // Both passwords are long enough but unequal, so only the match rule can reject them.
        type(reset, R.id.restpassword_confirmpassword, "newpass2");
        click(reset, R.id.restpassword_confirm);
        assertTrue(ShadowToast.showedToast("两次输入密码不匹配"));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void logOutOpensLogIn() {
        registerAndLogin("13800000007");
        assertTrue(UrlTool.ISCon);
        Options_Activity options = start(Options_Activity.class);
        click(options, R.id.tuichu_log);
        // The flag is checked right after the click with no wait, so logging out must clear it
        // synchronously.
        assertFalse(UrlTool.ISCon);
        assertOpens(LogActivity.class, shadowOf(options).getNextStartedActivity());
    }
}
