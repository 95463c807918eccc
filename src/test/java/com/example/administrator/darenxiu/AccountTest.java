package com.example.administrator.darenxiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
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
        type(reg, R.id.register_captcha, waitForCode("13800000001"));
        type(reg, R.id.match_password, "secret1");
        click(reg, R.id.register_next);
        assertEquals(LogActivity.class.getName(), waitForStarted(reg).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("注册成功"));
    }

    @Test
    public void registerRefusesShortPhoneAndWrongCode() {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.register_mobile, "1380000000");
        click(reg, R.id.register_verification_code);
        assertTrue(ShadowToast.showedToast("电话号码必须为11位"));
        assertNull(BackendServer.smsCode("1380000000"));

        type(reg, R.id.register_mobile, "13800000002");
        click(reg, R.id.register_verification_code);
        waitForCode("13800000002");
        type(reg, R.id.register_captcha, "wrong");
        type(reg, R.id.match_password, "secret1");
        click(reg, R.id.register_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void logInOpensMainAndSavesSession() {
        register("13800000003", "secret1");
        UrlTool.VIP = true;
        LogActivity log = logIn("13800000003", "secret1");
        assertEquals(MainActivity.class.getName(), waitForStarted(log).getComponent().getClassName());
        assertTrue(UrlTool.ISCon);
        assertFalse(UrlTool.VIP); // vipFlag "2"
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().getString("sessionid", null) != null;
            }
        });
        assertFalse(prefs().getString("sessionid", "").isEmpty());
        assertEquals("13800000003", prefs().getString("loginname", null));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        register("13800000004", "secret1");
        LogActivity log = logIn("13800000004", "secret2");
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(log).getNextStartedActivity());
        assertFalse(UrlTool.ISCon);
    }

    @Test
    public void qqLogInOpensMain() {
        LogActivity log = start(LogActivity.class);
        click(log, R.id.log_qq);
        assertEquals(MainActivity.class.getName(), waitForStarted(log).getComponent().getClassName());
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
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, next);
        type(reset, R.id.restpassword_newpassword, "newpass1");
        type(reset, R.id.restpassword_confirmpassword, "newpass1");
        click(reset, R.id.restpassword_confirm);
        assertEquals(LogActivity.class.getName(), waitForStarted(reset).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("密码重置成功"));

        LogActivity old = logIn("13800000005", "secret1");
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(old).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), login("13800000005", "newpass1").getComponent().getClassName());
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

        ResetPasswordActivity reset = start(ResetPasswordActivity.class,
                new Intent().putExtra("cellPhone", "13800000006"));
        type(reset, R.id.restpassword_newpassword, "short");
        type(reset, R.id.restpassword_confirmpassword, "short");
        click(reset, R.id.restpassword_confirm);
        assertTrue(ShadowToast.showedToast("请输入包含6位和6位以上的密码"));
        type(reset, R.id.restpassword_newpassword, "newpass1");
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
        assertFalse(UrlTool.ISCon);
        assertEquals(LogActivity.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the account into LogActivity and taps log in; returns the screen. */
    private static LogActivity logIn(String phone, String password) {
        LogActivity log = start(LogActivity.class);
        type(log, R.id.log_impor_taccounts, phone);
        type(log, R.id.log_impor_password, password);
        click(log, R.id.log_button);
        return log;
    }

    /** Waits for the screen to show that a code was sent (the latest toast); returns the phone's code. */
    private static String waitForCode(String phone) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return BackendServer.smsCode(phone);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", Activity.MODE_PRIVATE);
    }
}
