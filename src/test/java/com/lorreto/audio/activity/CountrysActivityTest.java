/*
 * Drives the login screen's country-code row through CountrysActivity and back under Robolectric.
 * The login screen's click is caught as a start-for-result request. That request's intent then
 * builds the picker, and the picker's result goes back through the login shadow's receiveResult,
 * so both screens run in one test without a real activity stack.
 */
package com.lorreto.audio.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's country code opens CountrysActivity; the country picked there comes back as
 * the login screen's code.
 */
@RunWith(RobolectricTestRunner.class)
public class CountrysActivityTest {

    /**
     * Runs before each test, so every screen here is built after AppHost.bindBleService has run.
     */
    @Before
    public void setUp() {
        AppHost.bindBleService();
    }

    @Test
    public void pickedCountryCodeShowsOnLogin() {
        AppHost.bindBleService();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());

        // Tapping the row must start CountrysActivity for a result under
        // LoginActivity.REQUEST_COUNTRY_CODE; the caught request is reused below both to build the
        // picker and to route its result back.
        login.findViewById(R.id.ll_country_code).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountrysActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_COUNTRY_CODE, request.requestCode);

        CountrysActivity countrys = Robolectric.buildActivity(CountrysActivity.class, request.intent).setup().get();
        // The picker's list: typing "日本" into et_searchview narrows its adapter to one row, so
        // position 0 below is that country.
        ListView list = countrys.findViewById(R.id.name_listview);
        ((EditText) countrys.findViewById(R.id.et_searchview)).setText("日本");
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a row view for position 0 only to pass it to performItemClick; the click
        // must finish the picker with result code 12 and the code "81" in the "code" extra, with
        // no leading "+".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertTrue(countrys.isFinishing());
        ShadowActivity picked = shadowOf(countrys);
        assertEquals(12, picked.getResultCode());
        assertEquals("81", picked.getResultIntent().getStringExtra("code"));

        // The login screen adds the "+" when it shows the returned code, so "81" becomes "+81".
        shadowOf(login).receiveResult(request.intent, picked.getResultCode(), picked.getResultIntent());
        assertEquals("+81", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());
    }
}
