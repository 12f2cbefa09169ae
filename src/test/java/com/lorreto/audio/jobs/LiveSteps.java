package com.lorreto.audio.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;
import com.lorreto.audio.adapter.LiveCategoryAdapter;
import com.lorreto.audio.bean.SpecialEffectLiveListBean;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * What a user does on the live tab, for the live jobs' tests.
 */
final class LiveSteps {

    private LiveSteps() {
    }

    /**
     * The effect list of the live tab's page (0 favourites, then the server's categories).
     */
    static RecyclerView effectList(Activity main, int page) {
        // The ViewPager holds only attached pages as children, so the child index matches the page
        // number only while every page up to it is attached.
        ViewGroup pager = main.findViewById(R.id.vp_f5);
        return pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    static SpecialEffectLiveListBean effect(RecyclerView list, int position) {
        // The position is in the adapter's data, not among the rows on screen.
        return ((LiveCategoryAdapter) list.getAdapter()).getData().get(position);
    }

    /**
     * Taps the live tab's category tab (0 favourites).
     */
    static void openTab(Activity main, int tab) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_f5)).getChildAt(0)).getChildAt(tab).performClick();
        // Gives the tapped category's page time to load.
        AppHost.run(500);
    }

    /**
     * The showing dialog that holds the view, or null.
     */
    static Dialog dialogWith(int id) {
        // getShownDialogs keeps dialogs that have since been dismissed, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * On the login screen the app has opened: a phone number, the SMS code the server sent, the
     * terms agreed, login; back on the screen below.
     */
    static void logIn(Activity from, String phone) throws Exception {
        Activity login = AppHost.follow(from, LoginActivity.class);
        ((TextView) login.findViewById(R.id.editPhone)).setText(phone);
        login.findViewById(R.id.btnGetCode).performClick();
        BackendServer server = AppHost.startBackend();
        // The code is read from the backend's record of issued codes, not from an SMS.
        AppHost.runUntil(() -> server.issuedCode(phone) != null);
        ((TextView) login.findViewById(R.id.editCode)).setText(server.issuedCode(phone));
        ((CompoundButton) login.findViewById(R.id.cb_login)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        AppHost.runUntil(login::isFinishing);
        // Brings the screen below back to the front, so its resume runs before anything is checked
        // there.
        AppHost.returnTo(from);
        AppHost.run(500);
    }
}
