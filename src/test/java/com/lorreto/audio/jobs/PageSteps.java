package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the message, sign-in and page job tests: the "我的" tab, a login through the login screen
 * with the code the backend sends, other users acting on the backend, the system's permission
 * prompt, and a web engine for the app's web views.
 */
final class PageSteps {

    private PageSteps() {
    }

    static void mineTab(Activity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        AppHost.run(200);
    }

    /**
     * From the "我的" tab's "请登录": the login screen, the phone number, the SMS code the backend
     * sends, the agreement ticked, login; back on the main screen once its profile shows.
     */
    static void login(Activity main, String phone) throws Exception {
        mineTab(main);
        // tvPleaseLogin is only there while logged out.
        main.findViewById(R.id.tvPleaseLogin).performClick();
        login(main, open(main, LoginActivity.class), phone);
    }

    /** On the login screen the app opened over the main screen. */
    static void login(Activity main, Activity login, String phone) throws Exception {
        ((TextView) login.findViewById(R.id.editPhone)).setText(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        // The code exists once the backend has handled the send request.
        assertTrue(AppHost.runUntil(() -> code(phone) != null));
        ((TextView) login.findViewById(R.id.editCode)).setText(code(phone));
        ((CompoundButton) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppHost.runUntil(login::isFinishing));
        AppHost.returnTo(main);
        TextView name = main.findViewById(R.id.userName);
        // A name starting with 用户 shows that the login reached the main screen's profile.
        assertTrue(AppHost.runUntil(() -> name.getText().toString().startsWith("用户")));
    }

    static String code(String phone) {
        try {
            return AppHost.startBackend().issuedCode(phone);
        } catch (IOException e) {
            // Unchecked, so code() can be called inside runUntil lambdas, which cannot throw
            // IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app until it starts a screen of the given type. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Activity next = AppHost.follow(from, type);
        // The unchecked cast runs only after an exact class match; a subclass fails this check.
        assertEquals(type, next.getClass());
        return (T) next;
    }

    /** A tap on the view of the given id; the app's click handlers take one tap a frame, so a frame passes. */
    static void tap(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        AppHost.run(100);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger's tap (down, up) on the middle of a view inside a container that reads touches itself. */
    static void touch(View container, View inside) {
        // left and top are relative to the parent, so inside must be a direct child of container
        // for these coordinates to land on it.
        float x = inside.getLeft() + inside.getWidth() / 2f, y = inside.getTop() + inside.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, so it reads as a tap, not a long press.
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The dialog fragment of the given tag showing on the activity now, or null. */
    static Dialog shownDialog(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // getDialog is null until the fragment has created its dialog. A dialog that is not
        // showing also counts as null.
        Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The phone's network goes (null) or comes back (the network it had). */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = cm.getActiveNetworkInfo();
        // Returns the previous network, so the caller can restore it by passing it back; passing
        // null means no network.
        shadowOf(cm).setActiveNetworkInfo(info);
        return had;
    }

    /** A finger's tap on the text's link that begins with the given text. */
    static void tapLink(TextView view, String link) {
        // One character into the link, so the hit lands inside its span rather than on the
        // boundary. If the text is absent, indexOf gives -1 and the tap lands at offset 0.
        int offset = view.getText().toString().indexOf(link) + 1;
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // One pixel past the character's left edge, for the same reason.
        float x = view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 1;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The system's answer to the permission prompt the activity showed last, handed back as the
     * system hands it (an activity result the activity turns into onRequestPermissionsResult).
     */
    static void answerPermissions(Activity activity, boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // The prompt must be the next started activity; another start after the prompt makes the
        // action check fail.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The grant or denial is also recorded on the app, so later permission checks agree with
        // the answer.
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
        }
        Intent answer = new Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // This who string routes the result to onRequestPermissionsResult instead of
        // onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    /**
     * A call to the backend as another client makes it (another user, or this user on another
     * device): form fields in pairs; returns the envelope.
     */
    static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields come as name, value pairs, e.g. ("token","t","type","2") gives token=t&type=2.
        // Only values are URL-encoded, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(AppHost.startBackend().getBaseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Error replies (status 400 and up) are parsed too, so the caller always gets the
        // envelope.
        return new JsonParser().parse(read(http)).getAsJsonObject();
    }

    static JsonElement data(String path, String... fields) throws IOException {
        JsonObject reply = post(path, fields);
        // Any other status fails, with the whole reply as the message.
        assertEquals(reply.toString(), 2000000, reply.get("status").getAsInt());
        return reply.get("data");
    }

    /** Another user, logged in on another phone; returns the token. */
    static String otherUser(String phone) throws IOException {
        data("api/user/sendSms.json", "phone", phone, "type", "2", "areaCode", "86");
        return data("api/newUser/phoneLogin.json", "phoneNumber", phone, "code", code(phone), "source", "", "areaCode", "86")
                .getAsJsonObject().get("token").getAsString();
    }

    /**
     * On the backend: the user (on another phone) comments on a shared sound; another user replies
     * to the comment and likes it. Returns the other user's name.
     */
    static String othersReplyToAndLike(String myPhone, String otherPhone) throws IOException {
        String me = otherUser(myPhone);
        // The first sound of genre 0, category 0. The call fails if the backend has none.
        String sound = data("api/sound/getSoundList.json", "token", me, "genreId", "0", "categoryId", "0",
                "pageNumber", "1", "pageSize", "1").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        data("api/comment/comment.json", "token", me, "soundId", sound, "content", "好听", "type", "1");
        // The first comment in the list is taken as the one just posted.
        String comment = data("api/comment/getCommentList.json", "token", me, "soundId", sound, "pageNumber", "1",
                "pageSize", "20").getAsJsonObject().getAsJsonArray("commentList").get(0).getAsJsonObject().get("id").getAsString();
        String other = otherUser(otherPhone);
        // Type 2 with parentId makes this a reply to that comment.
        data("api/comment/comment.json", "token", other, "soundId", sound, "content", "谢谢", "type", "2",
                "parentId", comment, "replyId", "0");
        data("api/comment/support.json", "token", other, "commentId", comment);
        return data("api/newUser/getPersonInfo.json", "token", other).getAsJsonObject().get("nickname").getAsString();
    }

    private static String read(HttpURLConnection http) throws IOException {
        // Bodies of error replies come from the error stream.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The web engine of this host: a page on this machine that answers loads (its clients hear the
     * page start, progress to 100 and finish); any other address, or any address while the phone has
     * no network, fails as a host with no network beyond this machine fails (the client hears a
     * main-frame error). Local content always loads.
     */
    @Implements(WebView.class)
    public static class LoopbackWebEngine extends ShadowWebView {
        @RealObject
        private WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // These calls set how the next load reports to the client, so they must come before
            // super.loadUrl.
            boolean loads = reachable(url);
            if (loads) {
                performSuccessfulPageLoadClientCallbacks();
            } else {
                performNoPageLoadClientCallbacks();
            }
            super.loadUrl(url, headers);
            if (!loads) {
                // Posted to the main looper, so the error reaches the client after loadUrl has
                // returned.
                new Handler(Looper.getMainLooper()).post(() -> fail(url));
            }
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        private static boolean reachable(String url) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected() || !"127.0.0.1".equals(Uri.parse(url).getHost())) {
                return false;
            }
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                // Any HTTP response, even 404, counts as reachable; only a connection failure does
                // not.
                http.getResponseCode();
                http.disconnect();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        private void fail(String url) {
            WebViewClient client = getWebViewClient();
            // Without a client, the failure is reported to no one.
            if (client == null) {
                return;
            }
            client.onReceivedError(view, new WebResourceRequest() {
                public Uri getUrl() {
                    return Uri.parse(url);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return false;
                }

                public boolean hasGesture() {
                    return false;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return java.util.Collections.emptyMap();
                }
            }, new WebResourceError() {
                public int getErrorCode() {
                    // A host lookup error on the main frame, as a load fails on a machine with no
                    // outside network.
                    return WebViewClient.ERROR_HOST_LOOKUP;
                }

                public CharSequence getDescription() {
                    return "net::ERR_NAME_NOT_RESOLVED";
                }
            });
        }
    }
}
