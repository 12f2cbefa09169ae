/*
 * Covers binding third-party accounts from the profile screen. The first path taps the QQ row,
 * sees the sign-in library fail, and finds the row still unbound. The second sets up a session by
 * hand and launches the profile screen alone. It then gives the screen's private authListener a QQ
 * profile as if sign-in had succeeded, and checks the row and the server's QQ name. Tapping the
 * bound row then asks for confirmation and unbinds it.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.content.Intent;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.EditUserMessageActivity;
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
import static org.junit.Assert.assertTrue;

/**
 * Third-party accounts on the profile: the sign-in stand-in reports failure and the row
 * stays unbound; and the bind and unbind branches once the sign-in SDK hands back a profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountThirdPartyJobTest {

    @Test
    public void bindQqReportsTheSignInFailure() throws Exception {
        AppHost.boot();
        Activity edit = openProfile(startLoggedIn(loginByApi("13800000038")));
        // 未绑定 is the row's unbound text; it is checked again after the failure to show nothing
        // changed.
        assertEquals("未绑定", tip(edit, R.id.qq));

        tap(edit, R.id.qq);
        waitForToast("登录异常:third-party sign-in is not available in this build");
        assertEquals("未绑定", tip(edit, R.id.qq));
    }

    @Test
    public void profileBindsAndUnbindsQq() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000138");
        // The session as the login screen and the "我的" tab leave it; the profile screen on its own.
        SpUtils.put(RuntimeEnvironment.getApplication(), "loginStatus", true);
        LorretoApplication.getInstance().setToken(token);
        LorretoApplication.getInstance().setUser(new UserBean());
        EditUserMessageActivity edit = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), EditUserMessageActivity.class));
        // The row is polled because the screen fills it in after the tap-free launch has returned.
        waitFor(() -> tip(edit, R.id.qq).equals("未绑定"));

        // What the sign-in SDK hands back for a QQ user (its stand-in here only reports failure).
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "qq-open-38");
        qq.put("unionid", "qq-union-38");
        qq.put("screen_name", "QQ小红");
        qq.put("profile_image_url", "");
        qq.put("gender", "女");
        // Reflection reaches the private listener the screen holds; calling its onComplete with QQ
        // and the map drives the bind, after which the row shows the QQ name.
        Field listener = EditUserMessageActivity.class.getDeclaredField("authListener");
        listener.setAccessible(true);
        ((UMAuthListener) listener.get(edit)).onComplete(SHARE_MEDIA.QQ, 0, qq);
        waitFor(() -> tip(edit, R.id.qq).equals("QQ小红"));
        assertTrue(toasted("绑定成功"));
        assertEquals("QQ小红", profile(token).getQqName());

        // Tapping a row that is already bound opens a confirmation dialog; confirming unbinds, the
        // row goes back to 未绑定 and the server's QQ name becomes empty.
        tap(edit, R.id.qq);
        tapInDialog(R.id.tv_sava_dialog_confirg);
        waitFor(() -> tip(edit, R.id.qq).equals("未绑定"));
        assertEquals("", profile(token).getQqName());
    }
}
