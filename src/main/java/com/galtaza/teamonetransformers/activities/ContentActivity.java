/*
 * Hosts a single fragment container, starting with ActivitiesFragment, and a floating button that
 * opens or closes a PlusButtonFragment over it. Each onCreate also fetches banners for the
 * signed-in employee, using the credentials from SharedPreferenceUtil. It saves their ids as a
 * comma-separated string and tells the current ActivitiesFragment through isTaskCompleted. Public
 * methods let other code show or hide the floating button and notification title, reset the title
 * or open the profile screen.
 */
package com.galtaza.teamonetransformers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.galtaza.teamonetransformers.R;
import com.galtaza.teamonetransformers.fragments.PlusButtonFragment;
import com.galtaza.teamonetransformers.fragments.activities.ActivitiesFragment;
import com.galtaza.teamonetransformers.util.CommonUtil;
import com.galtaza.teamonetransformers.util.RapportApplication;
import com.galtaza.teamonetransformers.util.SharedPreferenceUtil;
import com.rapport.network.response.banner.BannerResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The app's start: the home screen, the screens it opens and the floating menu button. */
public class ContentActivity extends FragmentActivity {
    private View floatingMenu, notificationTitle;
    private boolean magazineClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        notificationTitle = findViewById(R.id.notificationTitle);
        floatingMenu = findViewById(R.id.floatingMenu);
        floatingMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, not just
                // the top one, so any screen under the plus menu closes as well.
                if (fm.findFragmentById(R.id.fragment_container) instanceof PlusButtonFragment) {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    CommonUtil.doFragmentTransaction(fm, R.id.fragment_container, PlusButtonFragment.newInstance(), "plusButtonListFragment", null);
                }
            }
        });
        // After recreation the FragmentManager restores the fragment it had, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // This is added without a back-stack entry, so popping the stack always comes back to
            // it.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ActivitiesFragment.newInstance()).commit();
        }
        // Runs on every onCreate, including after rotation.
        refreshBanners();
    }

    // Stores the ids of the domain's banners and tells the home screen. A failed fetch changes nothing.
    private void refreshBanners() {
        RapportApplication.getRestClient().getActivityService().banners(SharedPreferenceUtil.getDomainName(this), SharedPreferenceUtil.getEmployeeID(this), SharedPreferenceUtil.getAuthKey(this), SharedPreferenceUtil.getVersion(this), new Callback<BannerResponse>() {
            @Override
            public void success(BannerResponse bannerResponse, Response response) {
                // A null payload leaves the stored ids and the fragment untouched.
                if (bannerResponse.getPayload() == null) {
                    return;
                }
                StringBuilder ids = new StringBuilder();
                for (BannerResponse.Payload.Banner banner : bannerResponse.getPayload().getBanners()) {
                    // The separator goes before every id but the first: ids 4, 7, 9 give "4,7,9".
                    // An empty list stores "".
                    ids.append(ids.length() > 0 ? "," : "").append(banner.getBannerId());
                }
                SharedPreferenceUtil.setBannersIds(ContentActivity.this, ids.toString());
                // The ids are saved either way; only the notification depends on a fragment
                // instance being present.
                if (ActivitiesFragment.getFragment() != null) {
                    ActivitiesFragment.getFragment().isTaskCompleted(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    // Back goes to the started grid as "bak_pressed"; with no receiver it pops the back stack.
    @Override
    public void onBackPressed() {
        // sendBroadcast returns false only when no registered receiver matches the action, so a
        // matching receiver takes over back handling entirely.
        if (!LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("bak_pressed"))) {
            super.onBackPressed();
        }
    }

    public void showHideFloatingMenu(boolean show) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        floatingMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showHideNotificationTitle(boolean show) {
        notificationTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void appTitle() {
        setTitle(R.string.app_name);
    }

    public void magazineClicked(boolean clicked) {
        magazineClicked = clicked;
    }

    public void profile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }
}
