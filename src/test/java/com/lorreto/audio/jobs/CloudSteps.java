package com.lorreto.audio.jobs;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.adapter.MyTablayoutPagerAdapter;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import device.StandInSoundCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the cloud-tab ("云音效") job tests share: the app started with the stand-in card connected,
 * the main tabs and the cloud tab's own tabs, the rows of the list a tab shows, its "more" menu, the
 * login screen and the toasts.
 */
final class CloudSteps {

    /** The account of the catalogue's author of the community's cloud effects. */
    static final String AUTHOR_PHONE = "13900000001";

    private CloudSteps() {
    }

    /** From the app's first start with the stand-in card, on the main screen once the card's type is known. */
    static Activity start() throws Exception {
        AppHost.boot();
        Activity main = AppHost.startToMain();
        assertTrue(AppHost.runUntil(() -> BluetoothConnectionManager.getInstance().isConnected()
                && LorretoApplication.getInstance().getGenreId() != -1));
        AppHost.run(1000);
        return main;
    }

    /** Taps one of the main screen's tabs (1 "音效调节", 2 "云音效", 3 "我的"). */
    static void mainTab(Activity main, int index) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        AppHost.run(300);
    }

    /** Taps one of the cloud tab's tabs (0 最新, 1 最热, 2 已下载, 3 已上传, 4 本地); returns the page it shows. */
    static View cloudTab(Activity main, int index) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.tab_top);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        AppHost.run(500);
        ViewPager pager = main.findViewById(R.id.vp_clound);
        // Fails at once if the index tapped did not move the pager there.
        assertEquals(index, pager.getCurrentItem());
        return ((MyTablayoutPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The row at the position once the list shows it, scrolled to. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // A row has a view holder only while laid out, so the list is scrolled there and the test
        // waits for it.
        list.scrollToPosition(position);
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Whether a view on the screen shows the text. */
    static boolean shows(View view, String text) {
        // Hidden text views do not count, so text in a GONE part is not taken as shown.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Scrolls the list from its top to its last row, as a fling that comes to rest there. */
    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        // From the top, the smooth scroll travels the whole list and so reaches its end as a user
        // would; 1.5 s lets it come to rest.
        list.scrollToPosition(0);
        AppHost.run(100);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.run(1500);
    }

    /** Taps a row's "more" and returns the menu it opens. */
    static View more(View row) {
        row.findViewById(R.id.iv_more).performClick();
        // The latest popup is the menu just opened; earlier ones may still be recorded.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu.getContentView();
    }

    /** Confirms the dialog showing. */
    static void confirm() {
        assertNotNull(AppHost.shownDialog());
        AppHost.shownDialog().findViewById(R.id.tv_sava_dialog_confirg).performClick();
    }

    /** How many parameter frames (0x94) the card got. */
    static long paramFrames(StandInSoundCard card) {
        // Bytes are signed: unmasked, 0x94 reads -108 and would never equal 0x94.
        return card.getFrames().stream().filter(frame -> (frame[0] & 0xFF) == 0x94).count();
    }

    static boolean toastShown(String text) throws InterruptedException {
        // Only the latest toast is compared, so a toast with the same text still latest from
        // before makes this pass at once.
        return AppHost.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On the login screen the app opened from the screen: logs in with the SMS code the backend sends, back on that screen. */
    static void logIn(Activity from, String phone) throws Exception {
        Activity login = AppHost.follow(from, LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
        // The backend is started here so the SMS code it issues can be read back.
        BackendServer backend = AppHost.startBackend();
        ((TextView) login.findViewById(R.id.editPhone)).setText(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        assertTrue(AppHost.runUntil(() -> backend.issuedCode(phone) != null));
        ((TextView) login.findViewById(R.id.editCode)).setText(backend.issuedCode(phone));
        ((CompoundButton) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // The login screen finishing marks a successful login.
        assertTrue(AppHost.runUntil(login::isFinishing));
        AppHost.returnTo(from);
        // The pause lets the screen it came from take up the new login before the next tap.
        AppHost.run(1000);
    }
}
