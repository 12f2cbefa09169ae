/*
 * Covers two paths through the login screen's third-party login. In the first, the ivLogin1 button
 * is refused until the agreement checkbox is ticked. After that, the sign-in library reports
 * failure and the screen stays open with no session. In the second, the screen's private
 * authListener is given a QQ profile as if sign-in had succeeded, which switches the screen into
 * phone-binding mode. A phone code then binds the number and logs in, and the server's profile
 * carries both the phone number and the QQ name.
 */
package com.lorreto.audio.jobs;

import android.content.Intent;
import android.view.View;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.utils.SpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Third-party login: the sign-in stand-in reports failure and the login screen says so;
 * and the branch a social account new to the server takes (bound to a phone on the login screen).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSocialJobTest {

    @Test
    public void thirdPartyLoginReportsTheSignInFailure() throws Exception {
        AppHost.boot();
        LoginActivity login = loginScreen(AppHost.startToMain());

        tap(login, R.id.ivLogin1);
        // Without cb_login ticked, the tap only shows the agreement toast and starts no sign-in.
        assertTrue(toasted("请勾选ACME服务协议和隐私条款"));

        tap(login, R.id.cb_login);
        tap(login, R.id.ivLogin1);
        // The library's failure message follows the 登录异常 prefix; the login screen stays open and
        // no session exists.
        waitForToast("登录异常:third-party sign-in is not available in this build");
        assertFalse(login.isFinishing());
        assertFalse(isLogin());
    }

    /** A social account the server does not know yet is tied to a phone number on the login screen. */
    @Test
    public void socialLoginWithoutPhoneBindsOneAndLogsIn() throws Exception {
        AppHost.boot();
        // The login screen is launched alone, without the main screen, so its finishing later
        // marks the completed login.
        LoginActivity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login, R.id.cb_login);

        // What the sign-in SDK hands back for a QQ user (its stand-in here only reports failure).
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-open-30");
        qq.put("unionid", "qq-union-30");
        qq.put("screen_name", "QQ小明");
        qq.put("profile_image_url", "");
        qq.put("gender", "男");
        // authListener is private, so reflection reads the instance the activity holds; calling
        // its onComplete with SHARE_MEDIA.QQ and the map feeds the activity the callback a
        // successful sign-in would.
        Field listener = LoginActivity.class.getDeclaredField("authListener");
        listener.setAccessible(true);
        ((UMAuthListener) listener.get(login)).onComplete(SHARE_MEDIA.QQ, 0, qq);

        // For a social account the server does not know, the screen turns into binding mode: the
        // title changes, the main button reads 绑定 and the other-login row is invisible.
        waitFor(() -> text(login, R.id.title).equals("关联手机号"));
        assertEquals("绑定", text(login, R.id.btnLogin));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.other_login).getVisibility());

        type(login, R.id.editPhone, "13800000030");
        tap(login, R.id.btnGetCode);
        waitForToast("验证码发送成功");
        type(login, R.id.editCode, code("13800000030"));
        tap(login, R.id.btnLogin);
        waitFor(login::isFinishing);
        assertTrue(isLogin());
        // A share_media_type of 1 in preferences is what this QQ login leaves behind.
        assertEquals(1, SpUtils.get(login, "share_media_type", 0));
        // The token came from the login itself, so it is read from the application rather than
        // from loginByApi.
        UserBean user = profile(LorretoApplication.getInstance().getToken());
        assertEquals("13800000030", user.getUsername());
        assertEquals("QQ小明", user.getQqName());
    }
}
