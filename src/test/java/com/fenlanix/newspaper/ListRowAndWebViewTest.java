/*
 * Tests the list row, the read buttons and the page screen together. One test checks that a row's
 * image arrives from a real PNG file through RequestBuilder's background load. Another checks that
 * a row's two read buttons start the page screen and an external viewer. The last two check that
 * webView hides or uses its save button. Data comes from useDatabase and launch in
 * NewspaperScreenTest, which write the JSON file that DatabaseReference reads and then idle the
 * main looper.
 */
package com.fenlanix.newspaper;

import static com.fenlanix.newspaper.NewspaperScreenTest.launch;
import static com.fenlanix.newspaper.NewspaperScreenTest.rowsShowing;
import static com.fenlanix.newspaper.NewspaperScreenTest.useDatabase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.newspaper.ui.NewspaperDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ListRowAndWebViewTest {
    /**
     * Robolectric's application, whose shadow records every activity the screens start and can be
     * told to refuse unresolvable intents.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void rowShowsTheImageOfItsEntry() throws Exception {
        // A real 7 by 5 PNG on disk gives the row a file: address that RequestBuilder's URL stream
        // can open and decode.
        File image = File.createTempFile("entry", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", image);
        // One FinancialExpress entry whose image field is that file's URI, so the screen shows
        // exactly one row.
        useDatabase(image.toURI().toString(), "FinancialExpress", "1");
        ImageView row = launch(FinancialExpress.class).findViewById(R.id.action_image);
        // RequestBuilder decodes on its own thread and posts the bitmap to the main looper, which
        // runs only when idled; this polls up to 100 times at 50 ms, about five seconds, before
        // giving up.
        for (int wait = 0; wait < 100 && row.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 7 shows that the drawable is the decoded test image; if it never arrived,
        // getBitmap is called on a null drawable and the test fails with a NullPointerException.
        assertEquals(7, ((BitmapDrawable) row.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void readOpensThePageAndDocsViewsItInDocs() throws Exception {
        // One HIndustan_Times entry, HIndustan_Times-1, so findViewById below reaches that single
        // row's buttons.
        useDatabase("", "HIndustan_Times", "1");
        HIndustan_Times screen = launch(HIndustan_Times.class);

        screen.findViewById(R.id.readbtn).performClick();
        // getNextStartedActivity takes the oldest recorded start, here the one made by the first
        // button.
        Intent read = shadowOf(application).getNextStartedActivity();
        assertEquals(webView.class.getName(), read.getComponent().getClassName());
        assertEquals("https://epaper.example/HIndustan_Times-1", read.getStringExtra("url"));
        assertEquals("HIndustan_Times-1", read.getStringExtra("id"));
        assertEquals("HIndustan_Times-1 title", read.getStringExtra("name"));

        screen.findViewById(R.id.readbtn2).performClick();
        Intent docs = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, docs.getAction());
        assertEquals(Uri.parse("https://epaper.example/HIndustan_Times-1"), docs.getData());
        // The intent names one package, so only that app may handle it.
        assertEquals("com.google.android.apps.docs", docs.getPackage());

        // From here on, Robolectric throws ActivityNotFoundException for intents that no installed
        // activity resolves, so the next click must catch it and show the toast.
        shadowOf(application).checkActivities(true);
        screen.findViewById(R.id.readbtn2).performClick();
        assertEquals("Google Docs not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webViewLoadsTheGivenAddressWithoutSaveButton() {
        // Started with a url but no id, so onCreate takes the early return.
        webView page = Robolectric.buildActivity(webView.class,
                new Intent(application, webView.class).putExtra("url", "https://www.thehindu.com")).setup().get();
        // ShadowWebView records the last loadUrl argument instead of loading anything.
        assertEquals("https://www.thehindu.com", shadowOf(page.page).getLastLoadedUrl());
        assertEquals(View.GONE, page.saveButton.getVisibility());
    }

    @Test
    public void savingAFavouriteShowsItInItsNewspapersStrip() throws Exception {
        // Two TimesOfIndia entries exist, so the saved id TimesOfIndia-2 names one of them.
        useDatabase("", "TimesOfIndia", "2");
        Intent open = new Intent(application, webView.class).putExtra("url", "https://epaper.example/TimesOfIndia-2")
                .putExtra("id", "TimesOfIndia-2").putExtra("name", "TimesOfIndia-2 title");
        // The id extra keeps the save button visible, and one click writes one row.
        Robolectric.buildActivity(webView.class, open).setup().get().saveButton.performClick();

        // A fresh helper on the same application opens the same database file that the click
        // wrote.
        Cursor saved = new NewspaperDbHelper(application).getReadableDatabase()
                .rawQuery("SELECT NEWSID,NEWSNAME FROM NEWSPAPERS", null);
        saved.moveToFirst();
        // Robolectric gives each test empty app storage, so a count of 1 means the single click
        // stored exactly one row.
        assertEquals(1, saved.getCount());
        assertEquals("TimesOfIndia-2", saved.getString(0));
        assertEquals("TimesOfIndia-2 title", saved.getString(1));
        saved.close();

        // The TimesOfIndia screen launched afterwards reads that row and shows its title once in
        // the favourites strip.
        assertEquals(1, rowsShowing(launch(TimesOfIndia.class), R.id.fvrecycview, "TimesOfIndia-2 title"));
    }
}
