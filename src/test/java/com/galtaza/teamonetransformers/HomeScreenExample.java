/*
 * Runs AppTest's start path outside its assertions and prints the home screen's name, designation,
 * banner pages and menu grid.
 */
package com.galtaza.teamonetransformers;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start, the host's part only. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {

    @Test
    public void run() throws Exception {
        // The helpers are used directly, without JUnit running AppTest. start sets the fields they
        // rely on.
        AppTest app = new AppTest();
        app.start("demo", "");
        // This waits until the slider shows more than its single page with id 0. A timeout is
        // ignored, so whatever is present gets printed.
        AppTest.waitFor(() -> !app.bannerPages().equals("0"));
        System.out.println("Name: " + app.<TextView>view(R.id.userName).getText());
        System.out.println("Designation: " + app.<TextView>view(R.id.designation).getText());
        System.out.println("Banner pages: " + app.bannerPages());
        RecyclerView grid = app.openGrid();
        // The wait result is ignored here too. An empty grid prints an empty list.
        AppTest.waitFor(() -> grid.getChildCount() > 0);
        System.out.println("Menu grid: " + AppTest.cells(grid));
    }
}
