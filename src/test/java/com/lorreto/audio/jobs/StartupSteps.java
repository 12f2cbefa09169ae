package com.lorreto.audio.jobs;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bean.LoginBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ApiService;
import com.lorreto.audio.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the start-up job tests share. Each of those tests launches the app in a JVM of its own
 * (a class each): the app's DAO singletons keep the database of the first launch in a JVM.
 */
final class StartupSteps {

    private StartupSteps() {
    }

    /**
     * Wraps the checked IOException so callers need not declare it.
     */
    static BackendServer backend() {
        try {
            return AppHost.startBackend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the backend's count under key grew by exactly the given number since before. */
    static boolean grew(Map<String, Integer> before, String key, int by) {
        Integer now = backend().stats().get(key);
        Integer was = before.get(key);
        // A key missing on either side counts as 0. Before 3 and now 5 grew by 2; a key absent
        // before and at 1 now grew by 1.
        return (now == null ? 0 : now) - (was == null ? 0 : was) == by;
    }

    /** Whether some backend count whose key starts with prefix grew by one since before. */
    static boolean grewOne(Map<String, Integer> before, String prefix) {
        // Returns on the first matching key, so a second key that also grew by one is not looked
        // at.
        for (String key : backend().stats().keySet()) {
            if (key.startsWith(prefix) && grew(before, key, 1)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in by SMS code through the app's API client and keeps the session as the login screen does. */
    static void logIn(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        ApiService api = ApiClient.getInstance().getApiService();
        // The code must be requested before issuedCode can hand it back, so this call blocks until
        // the send is done.
        api.sendPhoneCode(phone, 1, "86").toBlocking().first();
        LoginBean login = api.phoneLogin(phone, backend().issuedCode(phone), "official", "86").toBlocking().first().getData();
        // The keys are the ones the login screen writes. The token also goes to the application
        // object, for requests made from memory.
        SpUtils.put(app, "loginStatus", true);
        SpUtils.put(app, "token", login.getToken());
        SpUtils.put(app, "user_login_data", login.getDate());
        LorretoApplication.getInstance().setToken(login.getToken());
    }

    static void tapTab(android.app.Activity main, int position) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
        AppHost.run(100);
    }

    /** Forgets the screens the earlier steps started. */
    static void drainStarted() {
        // Each call takes one started intent off the queue. Emptying it means later checks see
        // only screens started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The texts of a view and its children, joined. */
    static String texts(View view) {
        // A TextView ends the recursion. Other views that are not groups add nothing.
        if (view instanceof TextView) {
            return text(view);
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
