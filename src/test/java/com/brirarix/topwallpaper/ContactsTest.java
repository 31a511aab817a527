/*
 * Checks that the wallpaper screen's contact button leads to a contact list whose dialog writes
 * the picture only to the tapped contact. openList registers a ContactsProvider under authority
 * "contacts" and inserts three people. It then opens the wallpaper screen for wallpaper01.tw,
 * presses the contact button, builds the started list activity and binds every row.
 * tapSecondRowAndPress taps the second row by position with Bob's id, checks that the dialog shows
 * an image, presses the chosen button and runs the main looper. Each test then reads the contacts'
 * photos back through the provider.
 */
package com.brirarix.topwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Contacts;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirarix.topwallpaper.vol4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ContactsProvider;

/** Put a wallpaper on a contact, from the wallpaper screen's contact button. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Ids follow insertion order: ids[0] is Carol, ids[1] is Alice and ids[2] is Bob. Sorted by
     * name, the list positions are Alice 0, Bob 1 and Carol 2.
     */
    private final long[] ids = new long[3];
    private ActivityController<ListContactsActivity> controller;
    private ListContactsActivity list;

    /** Contacts Carol, Alice, Bob in that order; the list, sorted by name, then binds each row. */
    private ListView openList() {
        Robolectric.setupContentProvider(ContactsProvider.class, "contacts");
        String[] names = {"Carol", "Alice", "Bob"};
        for (int i = 0; i < names.length; i++) {
            ContentValues person = new ContentValues();
            person.put("name", names[i]);
            // parseId takes the numeric last path segment of the returned row URI.
            ids[i] = ContentUris.parseId(app.getContentResolver().insert(Contacts.People.CONTENT_URI, person));
        }
        Intent open = new Intent(app, WallpaperDetailActivity.class).putExtra("id", "wallpaper01.tw");
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.btn_addtocantact).performClick();
        Intent contacts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(ListContactsActivity.class, contacts).setup();
        list = controller.get();
        ListView view = list.getListView();
        // Binding rows 0 to 2 in order leaves Carol as the last row bound, the case that
        // addPutsThePictureOnTheTappedContactOnly guards against.
        for (int i = 0; i < 3; i++) {
            view.getAdapter().getView(i, null, view);
        }
        return view;
    }

    private Object photo(int i) {
        // With placeholder resource 0 and null options, this returns null when the contact has no
        // photo.
        return Contacts.People.loadContactPhoto(app, ContentUris.withAppendedId(Contacts.People.CONTENT_URI, ids[i]), 0, null);
    }

    private void tapSecondRowAndPress(ListView view, int button) {
        // Position 1 is Bob, whose row id is ids[2].
        view.performItemClick(null, 1, ids[2]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.dialog_contact_image)).getDrawable());
        dialog.getButton(button).performClick();
        // Runs the click handlers and anything they posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tapped row (Bob, second by name) gets the photo, not the row bound last (Carol). */
    @Test
    public void addPutsThePictureOnTheTappedContactOnly() throws Exception {
        tapSecondRowAndPress(openList(), DialogInterface.BUTTON_POSITIVE);
        // Wait sleeps 10 ms and runs the main looper up to 500 times, until the success toast
        // appears.
        Wait.until(() -> "Add contact icon successful".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(photo(0));
        assertNull(photo(1));
        // Only Bob received a photo, and its bitmap is 200 pixels wide.
        assertEquals(200, ((Bitmap) photo(2)).getWidth());
        ListView view = list.getListView();
        // Binding the row again shows that the list now displays Bob with a picture.
        View row = view.getAdapter().getView(1, null, view);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.contact_image)).getDrawable());
    }

    @Test
    public void cancelWritesNothing() throws Exception {
        tapSecondRowAndPress(openList(), DialogInterface.BUTTON_NEGATIVE);
        // The pause and extra idle give any background work a chance to post before the
        // assertions. Without them, the null results could pass only because nothing had run yet.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(photo(2));
        assertNull(ShadowToast.getLatestToast());
    }

    /** Leaving the list and coming back to it, Add still has the picture to write. */
    @Test
    public void addWorksAfterLeavingAndComingBack() throws Exception {
        ListView view = openList();
        // The activity goes through a full stop-and-restart cycle, and the ListView captured
        // earlier is still the one that gets tapped.
        controller.pause().stop().restart().start().resume();
        tapSecondRowAndPress(view, DialogInterface.BUTTON_POSITIVE);
        Wait.until(() -> "Add contact icon successful".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(photo(2));
    }
}
