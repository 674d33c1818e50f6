package com.calmevia.biblesources;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import sitestub.SiteServer;

/**
 * The start example (mvn -Pstart test), not a test of the suite: it does the host's part. It
 * starts the stand-in site server of stubs/, runs the app's launcher screen under Robolectric as
 * the launcher would, prints what the home screen shows and saves it to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        SiteServer.start();
        // The launch intent comes from the package manager, so the activity starts exactly as the
        // launcher would start it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // setup() runs the lifecycle up to resume. Idling the main looper then runs the work
        // posted during it, so the title and list are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ActionBar bar = home.getSupportActionBar();
        System.out.println("Title:     " + bar.getTitle() + " - " + bar.getSubtitle());
        System.out.println("Button:    " + ((Button) home.findViewById(R.id.OpenLastButton)).getText());
        ListView books = home.findViewById(R.id.BookList);
        System.out.println("Books:     " + books.getAdapter().getCount());
        // This assumes the adapter holds at least five books; fewer would make getItem throw.
        for (int i = 0; i < 5; i++) {
            Book book = (Book) books.getAdapter().getItem(i);
            System.out.println("  " + book.ID + " " + book.Name);
        }

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the view must already be measured.
        // With NATIVE graphics mode, draw renders real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
    }
}
