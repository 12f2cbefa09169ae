/*
 * Boots the app host, launches the first screen and lets AppHost run before taking the dialog it
 * shows. The message's ClickableSpans are found through Spanned.getSpans. A tap is made by calling
 * a span's onClick directly, and the intent it started is taken from Robolectric's queue and
 * launched so the opened screen's title can be read.
 */
package com.lorreto.audio.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.ProtocolActivity;
import com.lorreto.audio.activity.mine.TermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The privacy dialog of the first launch: its texts, its links to the two documents (each opening
 * its screen), and refusing closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void firstLaunchDialogLinksTheDocumentsAndRefusingCloses() throws Exception {
        AppHost.boot();
        Activity splash = AppHost.launch();
        AppHost.run(300);
        Dialog dialog = AppHost.shownDialog();
        assertEquals("温馨提示", text(dialog, R.id.tv_sava_dialog_title));
        assertEquals("同意", text(dialog, R.id.tv_sava_dialog_confirg));
        assertEquals("退出应用", text(dialog, R.id.tv_sava_dialog_cancel));

        TextView message = dialog.findViewById(R.id.tv_sava_dialog_message);
        Spanned spanned = (Spanned) message.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // There must be exactly four spans. The test checks the texts of spans 0 and 1 and the
        // screens opened by spans 0 and 3.
        assertEquals(4, links.length);
        assertEquals("《隐私保护条款》", linkText(spanned, links[0]));
        assertEquals("《用户协议》", linkText(spanned, links[1]));
        // The opened screen's title is compared, and it differs from the link's own text.
        assertEquals("隐私条款", opened(message, links[0], TermActivity.class));
        assertEquals("用户协议", opened(message, links[3], ProtocolActivity.class));

        dialog.findViewById(R.id.tv_sava_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String linkText(Spanned text, ClickableSpan link) {
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
    }

    /** Taps the link and starts the screen it opens; returns that screen's title. */
    private static String opened(TextView message, ClickableSpan link, Class<? extends Activity> screen) throws Exception {
        // Calls onClick with the message view as a tap on the span would; no touch events are
        // simulated.
        link.onClick(message);
        // Takes the intent the click queued; if nothing was started this is null and the next line
        // fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is launched here explicitly
        // to read its title.
        Activity opened = AppHost.launch(next);
        return ((TextView) opened.findViewById(R.id.title)).getText().toString();
    }
}
