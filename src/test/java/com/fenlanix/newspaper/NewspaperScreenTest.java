/*
 * Drives the newspaper screens from a generated JSON file. useDatabase writes the tree and points
 * DatabaseReference at it. launch builds a screen and idles the main looper so that posted
 * database answers are delivered. saveFavourite inserts favourites the same way webView's save
 * button does, and rowsShowing counts matching text inside one list. useDatabase must run before
 * launch, because DatabaseReference reads the file only when a listener is added.
 */
package com.fenlanix.newspaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.newspaper.ui.NewspaperDbHelper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NewspaperScreenTest {
    /**
     * Each screen class paired with the key it is expected to read; the first test loops over all
     * eight.
     */
    private static final Object[][] SCREENS = {{DainikJagran.class, "DainikJagran"},
            {Deccan_chronicle.class, "Deccan_chronicle"}, {EconomicTimes.class, "EconomicTimes"},
            {FinancialExpress.class, "FinancialExpress"}, {HIndustan_Times.class, "HIndustan_Times"},
            {IndianExpress.class, "IndianExpress"}, {Jansatta.class, "Jansatta"},
            {TimesOfIndia.class, "TimesOfIndia"}};

    private final Application application = RuntimeEnvironment.getApplication();

    /** Writes the database file that the screens read: each key with entries named key-1, key-2... */
    static void useDatabase(String image, String... keysAndCounts) throws IOException {
        // The arguments after image are key and count pairs; an odd number of them fails at
        // keysAndCounts[k + 1], and a count of 0 writes an empty object for that key.
        StringBuilder json = new StringBuilder("{");
        for (int k = 0; k < keysAndCounts.length; k += 2) {
            // Keys and the image go into the JSON unescaped, so they must contain no quote or
            // backslash.
            json.append(k > 0 ? "," : "").append('"').append(keysAndCounts[k]).append("\":{");
            for (int i = 1; i <= Integer.parseInt(keysAndCounts[k + 1]); i++) {
                String id = keysAndCounts[k] + "-" + i;
                json.append(i > 1 ? "," : "").append(String.format("\"%1$s\":{\"id\":\"%1$s\","
                        + "\"name\":\"%1$s title\",\"url\":\"https://epaper.example/%1$s\",\"image\":\"%2$s\"}", id, image));
            }
            json.append('}');
        }
        File file = File.createTempFile("database", ".json");
        // The file is removed when the JVM exits, not after the test, so each call leaves a new
        // file until then.
        file.deleteOnExit();
        Files.write(file.toPath(), json.append('}').toString().getBytes(StandardCharsets.UTF_8));
        // The property stays set for the rest of the JVM, but every test calls this first, and the
        // file is reread for each request, so a later call replaces the data for screens launched
        // after it.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    static <T extends Activity> T launch(Class<T> screen) {
        // setup() runs create, start and resume; the database answers are posted to the main
        // looper, so idling it delivers them and the rows exist when this returns. Images load on
        // other threads and are not awaited.
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The same insert as webView's save button, naming the row with the id followed by a space and
     * title so that it matches useDatabase's names.
     */
    static void saveFavourite(String id) {
        new NewspaperDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO NEWSPAPERS (NEWSID,NEWSNAME) VALUES (?,?)", new Object[]{id, id + " title"});
    }

    static int rowsShowing(Activity screen, int list, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // search for Jansatta- counts both the Jansatta-1 and the Jansatta-2 rows.
        screen.findViewById(list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    @Test
    public void eachScreenListsTheEntriesUnderItsOwnKey() throws IOException {
        useDatabase("", "DainikJagran", "2", "Deccan_chronicle", "2", "EconomicTimes", "2",
                "FinancialExpress", "2", "HIndustan_Times", "2", "IndianExpress", "2",
                "Jansatta", "2", "TimesOfIndia", "2");
        for (Object[] screen : SCREENS) {
            Activity activity = launch(((Class<?>) screen[0]).asSubclass(Activity.class));
            // With two entries per key, exactly two rows contain the key followed by a hyphen, on
            // every screen.
            assertEquals(screen[1] + " rows", 2, rowsShowing(activity, R.id.mainrecyclerview_th, screen[1] + "-"));
            // Takes another screen's key to show that no entries leak across; the Jansatta screen
            // checks DainikJagran instead of itself.
            String other = screen[1].equals("Jansatta") ? "DainikJagran" : "Jansatta";
            assertEquals(0, rowsShowing(activity, R.id.mainrecyclerview_th, other));
        }
    }

    @Test
    public void favouriteStripShowsTheSavedEntriesOfItsKey() throws IOException {
        useDatabase("", "Jansatta", "2");
        saveFavourite("Jansatta-2");
        Jansatta screen = launch(Jansatta.class);
        // One saved entry of this key makes the strip visible.
        assertEquals(View.VISIBLE, screen.favoritesRecyclerView.getVisibility());
        assertEquals(1, rowsShowing(screen, R.id.fvrecycview, "Jansatta-2 title"));
        // Only the saved entry appears, not the other entry of the same key.
        assertEquals(0, rowsShowing(screen, R.id.fvrecycview, "Jansatta-1 title"));
    }

    @Test
    public void favouriteStripStaysHiddenWithoutASavedEntryOfItsKey() throws IOException {
        useDatabase("", "DainikJagran", "1", "Jansatta", "1");
        // With no favourites saved at all, the strip stays hidden.
        assertEquals(View.GONE, launch(DainikJagran.class).favouriteRecyclerView.getVisibility());

        // A favourite of another key must not count for DainikJagran.
        saveFavourite("Jansatta-1");
        DainikJagran screen = launch(DainikJagran.class);
        assertEquals(View.GONE, screen.favouriteRecyclerView.getVisibility());
        // Every saved name ends in title, so zero matches means the strip holds no rows.
        assertEquals(0, rowsShowing(screen, R.id.fvrecycview, "title"));
    }

    @Test
    public void noConnectionBannerFollowsTheNetwork() throws IOException {
        useDatabase("", "EconomicTimes", "1");
        // Robolectric starts with an active network, so the banner is hidden.
        assertEquals(View.GONE, launch(EconomicTimes.class).noConnectionLayout.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at launch, the newly launched screen shows the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EconomicTimes screen = launch(EconomicTimes.class);
        assertEquals(View.VISIBLE, screen.noConnectionLayout.getVisibility());

        // The screen is expected to react to this broadcast; delivery happens on the main looper,
        // hence the idle before each check.
        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.noConnectionLayout.getVisibility());

        application.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.noConnectionLayout.getVisibility());
    }

    @Test
    public void screenToastsWhileLoadingAndBackStartsTheMainScreen() throws IOException {
        useDatabase("", "Deccan_chronicle", "1");
        Deccan_chronicle screen = launch(Deccan_chronicle.class);
        // The loading toast carries a custom view holding txtvw; getLatestToast gives the last
        // toast shown, here the one from launch.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.txtvw);
        assertEquals("Wait Page Is Loading! ", toast.getText().toString());

        // Only the class of the started activity is checked.
        screen.backButton.performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
