import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Contacts;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.ContactsProvider;

/**
 * The app's start under Robolectric, its host here: registers the contacts stand-in holding a few
 * contacts, launches the manifest's launcher activity as the launcher would, lets the main looper
 * and the app's threads finish, writes a PNG of the screen under target/ and prints its path.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registers ContactsProvider under the contacts authority so the app sees the people added
        // below.
        Robolectric.setupContentProvider(ContactsProvider.class, "contacts");
        for (String name : new String[] {"Alice", "Bob", "Carol"}) {
            ContentValues person = new ContentValues();
            person.put("name", name);
            app.getContentResolver().insert(Contacts.People.CONTENT_URI, person);
        }
        // The manifest's launcher intent, as the home screen would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // About half a second of sleeping and idling (20 × 25 ms) lets the app's threads post and
        // their posts run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view's size after setup sets the bitmap size; a zero size would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, so the file lands in target/ under the working directory; that folder
        // must already exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start's screen: " + png.getAbsolutePath());
    }
}
