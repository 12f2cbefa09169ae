/*
 * Changes a logged-in user's head image from the enlarged-image screen, playing the parts of the
 * gallery and crop apps through Robolectric's for-result intents. A cancelled pick must not lead
 * to a crop. An accepted pick must start a crop intent, and the test fills that intent's output
 * file with a 300×300 JPEG before returning success. The app then uploads the file, and the test
 * checks the width of the main screen's image and that the server serves back exactly the bytes
 * written.
 */
package com.lorreto.audio.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lorreto.audio.AppHost;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.mine.BigHeadImgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.lorreto.audio.jobs.AccountSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new head image: picked from the album, cropped, uploaded; the "我的" tab shows it. The
 * album and the crop are other apps: the test answers for them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHeadImageJobTest {

    /**
     * The intent action the app uses to ask for a crop.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    /**
     * Opens the photo menu, chooses its second button and returns the pick request, failing unless
     * that request is ACTION_PICK.
     */
    private static ShadowActivity.IntentForResult pickFromAlbum(BigHeadImgActivity big) {
        tap(big, R.id.menu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.photo_btn2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(big).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        return pick;
    }

    @Test
    public void changeHeadImage() throws Exception {
        AppHost.boot();
        String token = loginByApi("13800000035");
        Activity main = startLoggedIn(token);
        tap(main, R.id.userHeadImg);
        BigHeadImgActivity big = open(main, BigHeadImgActivity.class);

        // The user backs out of the album: nothing is cropped or sent.
        ShadowActivity.IntentForResult pick = pickFromAlbum(big);
        shadowOf(big).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Peeks so nothing is consumed; the assertion fails only if the next started request is a
        // crop.
        ShadowActivity.IntentForResult next = shadowOf(big).peekNextStartedActivityForResult();
        assertFalse(next != null && CROP.equals(next.intent.getAction()));

        pick = pickFromAlbum(big);
        shadowOf(big).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/35")));
        ShadowActivity.IntentForResult crop = shadowOf(big).getNextStartedActivityForResult();
        assertEquals(CROP, crop.intent.getAction());
        // The crop result goes to the file the app named in EXTRA_OUTPUT, so the test creates its
        // folders and writes the image there itself.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", cropped);
        // The result carries an empty intent, so the app must take the image from its own output
        // file.
        shadowOf(big).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        waitForToast("上传成功");
        ImageView head = main.findViewById(R.id.userHeadImg);
        // A width of 300 matches the JPEG written above, showing that the main screen displays the
        // uploaded image.
        assertEquals(300, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        try (InputStream stored = new URL(profile(token).getHeadImg()).openStream()) {
            // Equal bytes show that the server stores and serves the upload unchanged.
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(stored));
        }
    }

    /**
     * Reads the stream to its end in 8192-byte chunks; read returns -1 at the end, which stops the
     * loop.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
