/*
 * JUnit makes a new instance for each test method, so the field initializer builds a fresh
 * MainActivity every time. The tests check the pager's page, the drawer and what each button
 * starts. Started activities are read back oldest first through the application's shadow, mostly
 * via the click helper.
 */
package com.fenlanix.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The ten buttons expected on the pager's page; each is checked for being shown.
     */
    private static final int[] NEWSPAPER_BUTTONS = {R.id.thehindubtn, R.id.indianexpress_btn,
            R.id.dainiak_jagran, R.id.jansatta, R.id.financial_express, R.id.Economic_Times,
            R.id.times_of_india, R.id.Hindustantimes, R.id.Deccan_chronicle, R.id.Telegram};

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsTheEpaperPageInThePager() {
        View pager = activity.findViewById(R.id.pager);
        for (int id : NEWSPAPER_BUTTONS) {
            // findViewById on the pager searches only its subtree, and isShown needs the view and
            // every ancestor to be visible and attached, so this proves each button sits inside
            // the displayed page.
            assertTrue(pager.findViewById(id).isShown());
        }
    }

    @Test
    public void menuButtonOpensTheMenu() {
        // The drawer starts closed, so its being open afterwards is the button's doing.
        assertFalse(activity.menu.isOpened());
        activity.findViewById(R.id.menubtn).performClick();
        assertTrue(activity.menu.isOpened());
    }

    @Test
    public void newspaperButtonsOpenTheirPages() {
        // These two open the page screen directly with a url extra and no id, so that screen shows
        // no save button.
        assertEquals("https://www.thehindu.com", click(R.id.thehindubtn, webView.class).getStringExtra("url"));
        assertEquals("https://indianexpress.com", click(R.id.indianexpress_btn, webView.class).getStringExtra("url"));
        // The rest start their own newspaper screens; only the started class is checked.
        click(R.id.dainiak_jagran, DainikJagran.class);
        click(R.id.jansatta, Jansatta.class);
        click(R.id.financial_express, FinancialExpress.class);
        click(R.id.Economic_Times, EconomicTimes.class);
        click(R.id.times_of_india, TimesOfIndia.class);
        click(R.id.Hindustantimes, HIndustan_Times.class);
        click(R.id.Deccan_chronicle, Deccan_chronicle.class);
    }

    @Test
    public void chatButtonViewsItsLinkOrToastsWhenNothingOpensIt() {
        activity.findViewById(R.id.Telegram).performClick();
        Intent view = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://chat.example/example_channel"), view.getData());

        // Starting an unresolvable intent now throws, and the button is expected to catch that and
        // show the toast.
        shadowOf(application).checkActivities(true);
        activity.findViewById(R.id.Telegram).performClick();
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks one button and returns the intent it started; if the click started nothing,
     * getNextStartedActivity returns null and the component check throws a NullPointerException.
     */
    private Intent click(int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
