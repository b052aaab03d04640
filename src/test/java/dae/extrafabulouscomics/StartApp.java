/*
 * Opens the app from its launch intent on a seeded archive, as after a first start, and reports
 * what the main screen shows. It waits for any comic number, names any activity the main activity
 * started, walks the visible view tree for non-empty texts, then draws the decor view into a
 * bitmap. Native graphics mode gives real pixels for that drawing.
 */
package dae.extrafabulouscomics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppTestCase;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, with the stand-in site running (README: the start command):
 * prints the texts on MainActivity's first screen and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The archive as it stands once the first start has seeded it.
        seededModel();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        // Unlike ComicScreenTestCase this waits for any number, not a given one, since the number
        // field fills only once a comic has loaded.
        await(() -> ((TextView) activity.findViewById(R.id.comicNumber)).getText().length() > 0);
        // An activity started on launch, when there is one, is named so the output shows where the
        // app went.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("MainActivity started " + started.getComponent().getClassName());
        }
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid out size; ARGB_8888 keeps full colour and alpha.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
        controller.destroy();
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, so only texts on screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen text: " + ((TextView) view).getText());
        }
        // Recurses depth first through the children in their layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
