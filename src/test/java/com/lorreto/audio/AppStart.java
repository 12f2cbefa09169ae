package com.lorreto.audio;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;


/**
 * Starts the app in its host, as Android would, and shows what the screen shows. Not a test: it
 * asserts nothing, and {@link #main} runs it through Robolectric's runner (the README's start
 * command). The backend replacement and the stand-in sound card run on this machine; the real
 * Application comes from the manifest; the manifest's launcher runs its own flow (on a first launch
 * the privacy dialog, agreed here) until the next screen opens. Its texts are printed and the screen
 * is saved as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Runs this class through JUnit directly, prints each failure's trace to stderr, and exits 0
     * only if the run succeeded.
     */
    public static void main(String[] args) {
        // This must be set before JUnitCore starts the Robolectric runner, which reads it while
        // loading the Android framework classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHost.boot();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        Activity activity = AppHost.launch();
        System.out.println("Started " + activity.getClass().getName());
        // Lets the launcher's flow reach its dialog before the dialog is looked up.
        AppHost.run(500);
        // This is null when the launcher shows no dialog (not a first launch), and then nothing is
        // tapped.
        Dialog dialog = AppHost.shownDialog();
        if (dialog != null) {
            System.out.println("Dialog on " + activity.getClass().getSimpleName() + ":");
            printTexts(dialog.getWindow().getDecorView());
            View agree = dialog.findViewById(R.id.tv_sava_dialog_confirg);
            // The confirm view is taken to be a TextView; a layout without that id throws here.
            System.out.println("Tapping \"" + ((TextView) agree).getText() + "\"");
            agree.performClick();
        }
        activity = AppHost.follow(activity, com.lorreto.audio.activity.MainActivity.class);
        AppHost.run(2000);
        System.out.println("Screen: " + activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        File png = new File("target/app-start.png");
        // createBitmap throws on a zero width or height, so the screen must be laid out by now. At
        // w360dp-h640dp-xhdpi a full-window decor view is 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden views are skipped along with their whole subtree, as are views that are not
        // attached.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
