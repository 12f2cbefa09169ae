package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.EditUserMessageActivity;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.bean.UserBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ApiService;
import com.lorreto.audio.utils.SpUtils;
import com.lorreto.audio.view.GroupMineItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the account job tests share: a session made through the app's own API client, the "我的"
 * tab, typing, toasts and the screens the app opens.
 */
final class AccountSteps {

    private AccountSteps() {
    }

    /**
     * The backend the app talks to; code() reads issued codes from it.
     */
    static BackendServer backend() throws IOException {
        return AppHost.startBackend();
    }

    static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    /** The code the backend last sent to a phone number or e-mail address. */
    static String code(String account) throws IOException {
        return backend().issuedCode(account);
    }

    /** Logs a phone number in by SMS code through the app's ApiService; returns the token. */
    static String loginByApi(String phone) throws IOException {
        // The code must be sent (purpose 2) before phoneLogin can use it; job 33 uses purpose 1
        // for registration.
        api().sendPhoneCode(phone, 2, "86").toBlocking().single();
        return api().phoneLogin(phone, code(phone), "test", "86").toBlocking().single().getData().getToken();
    }

    static UserBean profile(String token) {
        return api().getUserInfo(token).toBlocking().single().getData();
    }

    /** The app as a user starts it again after logging in earlier (the session is saved), on the "我的" tab. */
    static Activity startLoggedIn(String token) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // loginStatus and token in SpUtils, plus the token on the application, make the app start
        // as if a session was saved earlier.
        SpUtils.put(app, "loginStatus", true);
        SpUtils.put(app, "token", token);
        LorretoApplication.getInstance().setToken(token);
        Activity main = AppHost.startToMain();
        mineTab(main);
        TextView name = main.findViewById(R.id.userName);
        // Waits until the tab shows a name with this prefix, so callers get a tab filled from the
        // server.
        assertTrue(AppHost.runUntil(() -> name.getText().toString().startsWith("用户")));
        return main;
    }

    static boolean isLogin() {
        return LorretoApplication.getInstance().isLogin();
    }

    /** From the "我的" tab's "请登录" to the login screen. */
    static LoginActivity loginScreen(Activity main) throws Exception {
        mineTab(main);
        tap(main, R.id.tvPleaseLogin);
        return open(main, LoginActivity.class);
    }

    static void mineTab(Activity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // Runs the app 200 ms so the tab switch and its views settle.
        AppHost.run(200);
    }

    /** From the "我的" tab to the profile screen, once it shows the server's profile. */
    static Activity openProfile(Activity main) throws Exception {
        tap(main, R.id.editUserMsg);
        Activity edit = open(main, EditUserMessageActivity.class);
        // The phone row stays empty until the server's profile arrives, so it serves as the ready
        // signal.
        waitFor(() -> !tip(edit, R.id.phoneNumber).isEmpty());
        return edit;
    }

    /** Runs the app until it starts a screen of the given type. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Activity next = AppHost.follow(from, type);
        // follow returns whatever screen started next; this fails if it is of another type.
        assertEquals(type, next.getClass());
        return (T) next;
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    static void deliverResult(Activity child, Activity parent) {
        // Pairs the child's result with the parent's next started-for-result request, so it suits
        // one pending request per call.
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The user comes back to a screen (it resumes). */
    static void returnTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume runs the screen's onResume as a real return would; idle runs what it
        // posts.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the frame it ends (ButterKnife takes no second tap within the same frame). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper ends the frame, so a following tap is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String tip(Activity activity, int id) {
        String tip = ((GroupMineItem) activity.findViewById(id)).getTvTip();
        // A null tip becomes "" so callers can compare with equals or isEmpty.
        return tip == null ? "" : tip;
    }

    /** The dialog showing now that has this view. */
    static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dialogs no longer showing; with no match it fails,
        // naming the view's resource entry.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    static void tapInDialog(int id) {
        inDialog(id).performClick();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A false from runUntil means the condition never held, and the test fails here.
        assertTrue(AppHost.runUntil(condition));
    }

    /** Whether a toast with this text was shown (a plain one, or the app's own layout). */
    static boolean toasted(String text) {
        // showedToast matches only plain toasts; toasts with the app's layout are matched by the
        // text in tv_toast_msg.
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_toast_msg);
            if (message instanceof TextView && text.equals(((TextView) message).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    static void waitForToast(String text) throws InterruptedException {
        assertTrue("toast " + text, AppHost.runUntil(() -> toasted(text)));
    }
}
