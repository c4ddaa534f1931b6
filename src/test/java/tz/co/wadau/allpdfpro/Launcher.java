/*
 * Drives the app under Robolectric as a device would and records what it shows. show resolves an
 * intent to this app's activity through the package manager, then builds and sets up that
 * activity. It alternates looper idling with real sleeps so background work can post back, then
 * draws the decor view to a PNG and walks its views for text. The same steps serve the launcher
 * intent and the optional file-view intent.
 */
package tz.co.wadau.allpdfpro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (not a test: pom.xml keeps it out of the test run). It starts the manifest's launcher
 * activity as the host does, lets the main looper run, saves the screen to
 * target/launcher/main.png and prints the texts on it. Given -Dpdf=/path/file.pdf, it then opens
 * that file as another app would (ACTION_VIEW with its uri and application/pdf) and does the same
 * with that screen (target/launcher/viewer.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // What a device does and Robolectric leaves undone: it starts the manifest's providers
        // (Picasso's, merged from its library) and has a primary shared storage volume.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("emulated/0").toPath());

        show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), "main");
        // Without -Dpdf the property is empty, and only the launcher screen is taken.
        String pdf = System.getProperty("pdf", "");
        if (!pdf.isEmpty()) {
            show(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(pdf)), "application/pdf"), "viewer");
        }
    }

    /** Starts the activity of the app that takes the intent, as the host would, and shows its screen. */
    private static void show(Intent intent, String name) throws Exception {
        // Limiting the intent to this package means only this app's activities match. NEW_TASK is
        // what a start from outside an activity needs.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        // Setting the resolved class as the component makes the intent the activity sees an
        // explicit one, as after a real resolution.
        intent.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
        // Thirty rounds of 100 ms of looper time and 100 ms of real time, about 3 s in all, give
        // loads on other threads time to post their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view takes the screen size set by the qualifiers: 360 x 640 dp, which at
        // xhdpi's factor of 2 is about 720 x 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the run.
        File png = new File("target/launcher/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(info.name + " (" + intent + ") saved to " + png.getAbsolutePath() + ", its texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // A view that isn't shown, by itself or through an ancestor, is skipped with all its
        // children; the rest print depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
