package com.lorreto.audio.jobs;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.bluetooth.ScanDeviceActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import device.StandInSoundCard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the tuning job tests share: the app started to its tuning tab with a stand-in card connected,
 * taps on the effect grid, the page tabs and the controls of the page showing, what reached the card,
 * and a login.
 */
final class TuningSteps {

    /**
     * No instances; every step is static.
     */
    private TuningSteps() {
    }

    /**
     * From the app's first start with the stand-in card, on the tuning tab once the card is
     * connected as the given product.
     */
    static Activity onTuningTab(String product) throws Exception {
        return onTuningTab(AppHost.DEVICE_NAME, product);
    }

    /**
     * The same with the stand-in card under another Bluetooth name.
     */
    static Activity onTuningTab(String bluetoothName, String product) throws Exception {
        AppHost.boot(bluetoothName);
        Activity main = AppHost.startToMain();
        // The wait needs both the connection and the product name, so the tab opens only once the
        // card is known as the expected product.
        assertTrue(AppHost.runUntil(() -> BluetoothConnectionManager.getInstance().isConnected()
                && product.equals(LorretoApplication.getInstance().getProductName())));
        AppHost.run(1500);
        return tuningTab(main);
    }

    /**
     * From the app's first start with the catalogue's card (DeviceSteps.CATALOGUE_CARD): its rule,
     * layout and presets come down as the app offers, the user switches it off and on, it
     * connects; then the tuning tab.
     */
    static Activity onTuningTabWithCatalogueCard() throws Exception {
        AppHost.boot();
        BluetoothDevice device = DeviceSteps.catalogueCard();
        Activity main = AppHost.startToMain();
        // The banner is looked up again after the wait, because the lambda only checks that it is
        // there.
        DeviceSteps.waitFor(() -> DeviceSteps.banner(main) != null);
        DeviceSteps.banner(main).performClick();
        ScanDeviceActivity scan = (ScanDeviceActivity) AppHost.follow(main, ScanDeviceActivity.class);
        View connected = scan.findViewById(R.id.rl_connected);
        DeviceSteps.waitFor(() -> connected.getVisibility() == View.VISIBLE);
        connected.performClick();
        // Choosing the connected card brings up a dialog; confirming it lets the scan screen
        // finish.
        DeviceSteps.waitFor(() -> DeviceSteps.inDialog(R.id.tv_sava_dialog_message) != null);
        DeviceSteps.tapInDialog(R.id.tv_sava_dialog_confirg);
        DeviceSteps.waitFor(scan::isFinishing);
        // A disconnect and then a connect broadcast for the audio profile, 300 ms apart, as a user
        // switching the card off and on.
        audioState(device, BluetoothProfile.STATE_DISCONNECTED);
        AppHost.run(300);
        audioState(device, BluetoothProfile.STATE_CONNECTED);
        DeviceSteps.waitFor(() -> BluetoothConnectionManager.getInstance().isConnected()
                && DeviceSteps.CATALOGUE_CARD.equals(LorretoApplication.getInstance().getProductName()));
        AppHost.run(1000);
        return tuningTab(main);
    }

    /** Taps the main screen's tab "音效调节". */
    private static Activity tuningTab(Activity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        AppHost.run(500);
        return main;
    }

    /** What Android broadcasts when the card's audio connection changes. */
    static void audioState(BluetoothDevice device, int state) {
        // Sent through the application, so every receiver registered for A2DP connection changes
        // gets it, with the state and the device as extras.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    /**
     * Waits until the card holds the value for the parameter; the app first handles what the tap
     * left on its main loop (as between two taps of a user), whether or not the value is there.
     */
    static void waitForParam(StandInSoundCard card, int paramNo, int value) throws InterruptedException {
        AppHost.run(200);
        assertTrue("param " + paramNo + " = " + value, AppHost.runUntil(() -> Integer.valueOf(value).equals(card.getParam(paramNo))));
    }

    /** Runs the app until the card got no new frame for a while: what the last step sent is through. */
    static void settle(StandInSoundCard card) throws InterruptedException {
        // The loop ends once a 300 ms run adds no frame; if frames keep arriving, it keeps
        // looping.
        int frames;
        do {
            frames = card.getFrames().size();
            AppHost.run(300);
        } while (card.getFrames().size() != frames);
    }

    /** Waits until a parameter frame the card got after the first {@code from} ones carries the parameter. */
    static void waitForSent(StandInSoundCard card, int from, int paramNo) throws InterruptedException {
        assertTrue("param " + paramNo + " sent", AppHost.runUntil(() -> {
            // The list is copied before slicing, so frames the card gets during the scan do not
            // disturb the loop.
            List<byte[]> frames = new ArrayList<>(card.getFrames());
            for (byte[] frame : frames.subList(from, frames.size())) {
                // Only frames whose first byte is 0x94 or 0x96 are read. Byte 4 gives the number
                // of entries, capped at 19, and each entry takes 3 bytes from byte 5 on, with the
                // parameter number first. A count of 2 checks bytes 5 and 8.
                for (int i = 0; i < Math.min(frame[4] & 0xFF, 19) && ((frame[0] & 0xFF) == 0x94 || (frame[0] & 0xFF) == 0x96); i++) {
                    if ((frame[5 + 3 * i] & 0xFF) == paramNo) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    /** Taps a row of the effect grid. */
    static void tapRow(Activity main, int row) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.fr1_recycle);
        // A row has no holder until the list has laid it out, so the test waits for one before
        // clicking.
        assertTrue(AppHost.runUntil(() -> grid.findViewHolderForAdapterPosition(row) != null));
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Taps a tab of the tuning pages. */
    static void page(Activity main, int index) throws InterruptedException {
        TabLayout pages = main.findViewById(R.id.frag1_tab);
        ((ViewGroup) pages.getChildAt(0)).getChildAt(index).performClick();
        AppHost.run(500);
    }

    /** Drags the seek bar's thumb to the fraction of its width and lets go, as a finger does. */
    static void drag(SeekBar bar, float fraction) {
        // x falls inside the track between the paddings: fraction 0.5 on a bar 400 wide with 20
        // padding each side gives 20 + 360 * 0.5 = 200.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * fraction;
        float y = bar.getHeight() / 2f;
        // Start and end share the same y, so the finger lands on the spot and lifts without
        // moving.
        swipe(bar, x, y, y);
    }

    /** A finger put down on the view at (x, fromY), moved to (x, toY) and lifted there. */
    static void swipe(View view, float x, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        // The down, move and up events are 50 ms apart, inside one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Taps the switch of a toggle row or check box row, or the view itself. */
    static void tap(Activity main, int id) {
        View view = shown(main, id);
        View toggle = view.findViewById(R.id.toggleButton);
        View check = view.findViewById(R.id.iv_checkbox);
        (toggle != null ? toggle : check != null ? check : view).performClick();
    }

    /** The view with the id on the page showing now. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Activity activity, int id) {
        // The search starts at the window's decor view, so it covers every page, and find skips
        // the pages that are not shown.
        T view = find(activity.getWindow().getDecorView(), id);
        assertNotNull(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        // A view that is not shown is skipped with its whole subtree, so the same id on a hidden
        // page never matches.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first: the first match in child order wins.
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** On the save screen, picks the category in that row of its list (the backend's categories). */
    static void pickCategory(Activity save, int row) {
        save.findViewById(R.id.rl_frg6_sava_category).performClick();
        PopupWindow categories = shadowOf(save.getApplication()).getLatestPopupWindow();
        RecyclerView rows = categories.getContentView().findViewById(R.id.select);
        // The popup's list is measured and laid out by hand at 720 by 1000, so its rows exist as
        // children and can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1000);
        // getChildAt takes a laid-out child's index, which equals the row only while the rows from
        // the top all fit.
        rows.getChildAt(row).performClick();
    }

    /** Logs in on the login screen with the SMS code the backend sends. */
    static void logIn(Activity login, String phone) throws Exception {
        // The backend is started first, so it can issue the SMS code that the next steps read
        // back.
        BackendServer backend = AppHost.startBackend();
        ((TextView) login.findViewById(R.id.editPhone)).setText(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        // Waits until the backend has issued a code for this phone; the code is then typed in.
        assertTrue(AppHost.runUntil(() -> backend.issuedCode(phone) != null));
        ((TextView) login.findViewById(R.id.editCode)).setText(backend.issuedCode(phone));
        ((CompoundButton) login.findViewById(R.id.cb_login)).setChecked(true);
        // Login is pressed only after cb_login has been ticked.
        login.findViewById(R.id.btnLogin).performClick();
        // The login counts as done once the login screen finishes.
        assertTrue(AppHost.runUntil(login::isFinishing));
        AppHost.run(500);
    }
}
