/*
 * Drives ContentActivity under Robolectric against a local HTTP server on server_url's port that
 * serves files below stubs/server/data. Each test calls start, which seeds the "rapport"
 * preferences with a domain and stored banner ids and then runs the activity through setup. The
 * helpers tap views and read the slider's page ids or the grid's cell texts. waitFor keeps the
 * main looper turning until the network replies and images arrive.
 */
package com.galtaza.teamonetransformers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.galtaza.teamonetransformers.activities.*;
import com.galtaza.teamonetransformers.challenges.activities.ChallengeListActivity;
import com.galtaza.teamonetransformers.fragments.*;
import com.galtaza.teamonetransformers.fragments.activities.ActivitiesFragment;
import com.galtaza.teamonetransformers.magazine.activities.MagazineListActivity;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs. The server stand-in has banners 12, 15 and four menu entries for "demo". */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    ContentActivity activity;
    ActivityController<ContentActivity> app;

    ContentActivity start(String domain, String bannerIds) throws Exception {
        try {
            // The port comes from server_url. The data path is relative to the working directory.
            StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort(), Paths.get("stubs/server/data"));
        } catch (BindException startedByEarlierTest) {
        }
        // These singletons outlive a test's application and looper: drop those of earlier tests.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // commit() writes synchronously, so the activity reads these values in onCreate. The
        // employee id, auth key and version stay unset.
        RuntimeEnvironment.getApplication().getSharedPreferences("rapport", Context.MODE_PRIVATE).edit()
                .putString("employee_name", "Asha Rao").putString("designation", "Area Manager")
                .putString("domain_name", domain).putLong("profile_pic", 7).putString("banner_ids", bannerIds).commit();
        // setup() runs the whole start-up, so onCreate has already sent the banner request by the
        // time this returns.
        return activity = (app = Robolectric.buildActivity(ContentActivity.class).setup()).get();
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // For up to 10 seconds, each round advances the main looper by 100 ms to run posted
        // callbacks and sleeps 20 ms so the network and image threads can progress.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The final check is returned, so callers can assert on a timeout rather than hang.
        return done.getAsBoolean();
    }

    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    String bannerPages() {
        // Collects each page's bannerId argument in order, so pages for 12 and 15 give "12,15".
        ActivitiesFragment.ActivitiesSliderAdapter pages = (ActivitiesFragment.ActivitiesSliderAdapter) this.<ViewPager>view(R.id.view_pager_slider).getAdapter();
        String ids = "";
        for (int i = 0; i < pages.getCount(); i++) {
            ids += (i > 0 ? "," : "") + pages.getItem(i).getArguments().getLong("bannerId");
        }
        return ids;
    }

    void tap(int id) {
        view(id).performClick();
        // Clicks commit fragment changes asynchronously. Running them here lets assertions see the
        // new front fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    RecyclerView openGrid() {
        // The grid fragment owns rvMenus, so the grid exists only after this tap.
        tap(R.id.floatingMenu);
        return view(R.id.rvMenus);
    }

    static String cells(RecyclerView grid) {
        String shown = "";
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only child views that have been laid out count, so this lists the cells actually
            // shown.
            shown += (i > 0 ? "," : "") + ((TextView) grid.getChildAt(i)).getText();
        }
        return shown;
    }

    Object front() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void startShowsHomeScreenWithFloatingMenu() throws Exception {
        start("", "");
        assertSame(ActivitiesFragment.getFragment(), front());
        // With no stored ids the slider still has one page, and its id is 0.
        assertEquals("0", bannerPages());
        assertEquals(View.VISIBLE, view(R.id.floatingMenu).getVisibility());
    }

    @Test
    public void sliderHasOnePagePerStoredIdAndWrapsAtBothEnds() throws Exception {
        start("", "12,15,20");
        assertEquals("12,15,20", bannerPages());
        ViewPager pager = view(R.id.view_pager_slider);
        // With 3 pages the last index is 2. A fake drag with no movement ends idle without
        // settling, so the pager wraps from 2 to 0 and then from 0 back to 2.
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals(0, pager.getCurrentItem());
        pager.beginFakeDrag();
        pager.endFakeDrag();
        assertEquals(2, pager.getCurrentItem());
    }

    CharSequence opens(int tile, Class<? extends Activity> screen) {
        tap(tile);
        // Builds the screen from the intent ContentActivity started. If that screen's content is a
        // TextView, its text is returned, otherwise null.
        Activity opened = Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().get();
        View content = ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
        return content instanceof TextView ? ((TextView) content).getText() : null;
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        start("", "");
        opens(R.id.llUser, ProfileActivity.class);
        opens(R.id.llChallenges, ChallengeListActivity.class);
        opens(R.id.llAppreciation, MyAppreciatedActivity.class);
        opens(R.id.rewards, RewardsActivity.class);
        // Both tiles open the same screen, and only the "magazine_type" extra differs.
        assertEquals("Magazine", opens(R.id.llMagazine, MagazineListActivity.class));
        assertEquals("Contest", opens(R.id.llDetailingContest, MagazineListActivity.class));
        // This tile swaps the container in place instead of starting a screen, and the floating
        // button hides while that fragment shows.
        tap(R.id.llCampaignsAndContest);
        assertTrue(front() instanceof CampaignsAndContestFragment);
        assertEquals(View.GONE, view(R.id.floatingMenu).getVisibility());
        activity.onBackPressed();
        assertSame(ActivitiesFragment.getFragment(), front());
        assertEquals(View.VISIBLE, view(R.id.floatingMenu).getVisibility());
    }

    @Test
    public void profilePictureAndBannerImagesArriveFromServer() throws Exception {
        start("demo", "12,15");
        ImageView profilePic = view(R.id.profilePic);
        // The drawable that shows before loading. Both images must change from their initial state
        // for the check to pass.
        Object placeholder = profilePic.getDrawable();
        assertEquals(R.drawable.default_profilepic, shadowOf(profilePic.getDrawable()).getCreatedFromResId());
        ViewGroup pager = view(R.id.view_pager_slider);
        assertTrue(waitFor(() -> profilePic.getDrawable() != placeholder && ((ImageView) pager.getChildAt(0)).getDrawable() != null));
    }

    @Test
    public void startStoresServerBannersAndRefreshesSlider() throws Exception {
        start("demo", "");
        assertTrue(waitFor(() -> bannerPages().equals("12,15")));
        assertEquals("12,15", activity.getSharedPreferences("rapport", Context.MODE_PRIVATE).getString("banner_ids", null));
    }

    @Test
    public void gridShowsDomainEntriesReversedInThreeColumnsUnderAppTitle() throws Exception {
        start("demo", "");
        // A different title is set first, so the later check proves the grid reset it to app_name.
        activity.setTitle("home");
        RecyclerView grid = openGrid();
        // Pausing and resuming must leave the button visible.
        app.pause().resume();
        assertEquals(View.VISIBLE, view(R.id.floatingMenu).getVisibility());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(waitFor(() -> grid.getChildCount() == 4));
        assertFalse(progress.isShowing());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The order is the reverse of the server's order, as the test name says.
        assertEquals("Events,Surveys,Quiz,Leaderboard", cells(grid));
    }

    @Test
    public void backOnGridBringsFreshGridAndMenuButtonGoesHome() throws Exception {
        start("demo", "");
        RecyclerView grid = openGrid();
        assertTrue(waitFor(() -> grid.getChildCount() == 4));
        Object first = front();
        // On the grid, Back is handled by a broadcast receiver and produces a new grid fragment.
        // idle() runs that exchange.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, front());
        assertEquals("plusButtonListFragment", ((PlusButtonFragment) front()).getTag());
        assertTrue(waitFor(() -> this.<RecyclerView>view(R.id.rvMenus).getChildCount() == 4));
        // With the grid in front, the floating button pops back to the home fragment.
        tap(R.id.floatingMenu);
        assertSame(ActivitiesFragment.getFragment(), front());
    }

    @Test
    public void gridMakesNoRequestWithoutNetwork() throws Exception {
        start("", "");
        // With no active network, the grid sends no request and shows no dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(openGrid().getAdapter());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void gridStaysEmptyWithoutPayload() throws Exception {
        // The server has no data for this domain, so the answer has no payload. The dialog closes
        // and the grid gets no adapter.
        start("unknown", "");
        RecyclerView grid = openGrid();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !progress.isShowing()));
        assertNull(grid.getAdapter());
    }
}
