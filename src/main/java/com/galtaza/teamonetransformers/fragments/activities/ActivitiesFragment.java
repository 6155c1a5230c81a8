/*
 * Shows a home dashboard: the user's name, designation and profile photo read from shared
 * preferences, a paged banner slider, and tiles that open other screens. Banner ids come from a
 * comma-separated preference string. updateBanners parses that string into Banner objects, and
 * initSlider installs a new pager adapter for them. This happens in onCreateView, in every
 * onResume, and whenever isTaskCompleted receives true. newInstance also records the instance in a
 * static field that getFragment returns, so outside code can reach the current dashboard. The
 * lifecycle callbacks toggle ContentActivity's floating menu, and onResume sends a local
 * "set_activity_view" broadcast.
 */
package com.galtaza.teamonetransformers.fragments.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rapport.network.response.banner.BannerResponse;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.galtaza.teamonetransformers.R;
import com.galtaza.teamonetransformers.activities.ContentActivity;
import com.galtaza.teamonetransformers.activities.MyAppreciatedActivity;
import com.galtaza.teamonetransformers.activities.RewardsActivity;
import com.galtaza.teamonetransformers.challenges.activities.ChallengeListActivity;
import com.galtaza.teamonetransformers.fragments.BannerSliderFragment;
import com.galtaza.teamonetransformers.fragments.CampaignsAndContestFragment;
import com.galtaza.teamonetransformers.magazine.activities.MagazineListActivity;
import com.galtaza.teamonetransformers.util.CircularViewPagerHandler;
import com.galtaza.teamonetransformers.util.CommonUtil;
import com.galtaza.teamonetransformers.util.CustomProgressDialog;
import com.galtaza.teamonetransformers.util.SharedPreferenceUtil;
import com.galtaza.teamonetransformers.util.TaskCompleted;
import com.xpointers.xpcommon.components.XpSupportFragment;
import com.xpointers.xpcommon.util.XpCommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesFragment extends XpSupportFragment implements TaskCompleted {

    private LinearLayout llUser;
    private LinearLayout llCampaignsAndContest, llDetailingContest, llChallenges, llMagazine, llAppreciationStats, llMileStones, llMyMetricStats, llbadges, llRewards;
    private TextView designation, userName;

    private ViewPager view_pager_slider;

    /**
     * Set only by newInstance. An instance created any other way is not recorded, and getFragment
     * returns null until newInstance has run.
     */
    private static ActivitiesFragment aFragment;
    private ImageView profilePic;
    private CustomProgressDialog progressDialog;

    public static ActivitiesFragment getFragment() {
        return aFragment;
    }

    public static ActivitiesFragment newInstance() {
        aFragment = new ActivitiesFragment();
        return aFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ContentActivity) getActivity()).magazineClicked(true);


    }


    @Override
    public void onResume() {
        super.onResume();
        ((ContentActivity) getActivity()).showHideFloatingMenu(true);
        // Sent on every resume, so any local listener for "set_activity_view" learns each time
        // this screen comes back.
        Intent i = new Intent("set_activity_view");
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        // On first display this runs after onCreateView has already called updateBanners, so the
        // slider gets a new adapter twice.
        updateBanners();

    }

    @Override
    public void onPause() {
        super.onPause();
        ((ContentActivity) getActivity()).showHideFloatingMenu(false);
    }

    @Override
    public void onStop() {

        super.onStop();
        ((ContentActivity) getActivity()).showHideFloatingMenu(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Resets the refresh flag in preferences each time the fragment is created.
        SharedPreferenceUtil.setRefresh(getActivity(), false);
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.loader_big);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_activities,
                container, false);
        initContext(view.getContext());
        initFragmentManager();
        // Sets the filter preference to "ZONE" on every view creation, overwriting any earlier
        // choice.
        SharedPreferenceUtil.setFilter(getActivity(), "ZONE");
        initViews(view);

        initClickListener();
        CommonUtil.hideKeyboard(getActivity(), view);
        // The stored profile picture id, a long, is turned into a thumbnail URL by
        // loadProfileImageFromId.
        loadProfileImageFromId(SharedPreferenceUtil.getProfilePic(getActivity()));
        updateBanners();
        return view;
    }

    /**
     * Initializes the Views
     */
    private void initViews(View view) {


        profilePic = (ImageView) view.findViewById(R.id.profilePic);
        designation = (TextView) view.findViewById(R.id.designation);
        userName = (TextView) view.findViewById(R.id.userName);
        userName.setText(SharedPreferenceUtil.getEmployeeName(getActivity()));
        designation.setText(SharedPreferenceUtil.getDesignation(getActivity()));

        view_pager_slider = (ViewPager) view.findViewById(R.id.view_pager_slider);
        llMagazine = (LinearLayout) view.findViewById(R.id.llMagazine);
        llCampaignsAndContest = (LinearLayout) view.findViewById(R.id.llCampaignsAndContest);
        llDetailingContest = (LinearLayout) view.findViewById(R.id.llDetailingContest);
        llChallenges = (LinearLayout) view.findViewById(R.id.llChallenges);
        llAppreciationStats = (LinearLayout) view.findViewById(R.id.llAppreciation);
        llRewards = (LinearLayout) view.findViewById(R.id.rewards);
        llUser = (LinearLayout) view.findViewById(R.id.llUser);


    }

    /**
     * Sets the click call back listeners to UI elements
     */
    private void initClickListener() {
        // The user header hands off to the host activity's profile screen instead of starting an
        // activity itself.
        llUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ContentActivity) getActivity()).profile();

            }
        });

        llCampaignsAndContest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCampaignsAndContest();
            }
        });
        llChallenges.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ChallengeListActivity.class);
                startActivity(i);
            }
        });
        llMagazine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The magazine and detailing-contest tiles open the same list activity. Only the
                // "magazine_type" extra differs: "Magazine" here, "Contest" below.
                openMagazine("Magazine");
            }
        });
        llDetailingContest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMagazine("Contest");
            }
        });
        llAppreciationStats.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(), MyAppreciatedActivity.class);
                startActivity(i);
            }
        });

        llRewards.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), RewardsActivity.class);
                startActivity(i);
            }
        });

    }

    private void loadProfileImageFromId(long source) {

        // The image is resized to a 250dp square in pixels, and centerCrop then fills that square
        // without distorting it.
        int px_250 = (int) XpCommonUtil.convertDpToPixel(250, getActivity());

        // MemoryPolicy.NO_CACHE skips the memory-cache lookup, so every load of the picture
        // bypasses Picasso's in-memory copy. The placeholder shows while the image loads.
        Picasso.with(getActivity())
                .load(CommonUtil.thumbURL(source, getActivity()))
                .resize(px_250, px_250)
                .centerCrop()
                .placeholder(R.drawable.default_profilepic)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(profilePic);


    }


    private void updateBanners() {
        List<BannerResponse.Payload.Banner> bannerIds = new ArrayList<>();
        // fetching banners from shared preferences.
        String strIds = SharedPreferenceUtil.getBannersIds(getActivity());
        // An empty string gives one banner with id 0, so the pager always has at least one page.
        // For example, "12,34" gives banners 12 and 34. An entry that is not a plain number, such
        // as " 34" or the empty piece in "12,,34", makes Long.parseLong throw
        // NumberFormatException.
        if (!strIds.isEmpty()) {
            Log.d(ActivitiesFragment.class.getName(), "banners founds from shared preferences." + strIds);
            String arr[] = strIds.split(",");
            for (int i = 0; i < arr.length; i++) {
                BannerResponse.Payload.Banner banner = new BannerResponse.Payload.Banner();
                banner.setBannerId(Long.parseLong(arr[i]));
                bannerIds.add(banner);
            }
        } else {
            BannerResponse.Payload.Banner banner = new BannerResponse.Payload.Banner();
            banner.setBannerId(0L);
            bannerIds.add(banner);
        }
        initSlider(bannerIds);
    }

    @Override
    public void isTaskCompleted(boolean completed) {
        // Only a completed task rebuilds the slider. A false result leaves the current banners in
        // place.
        if (completed)
            updateBanners();
    }

    /**
     * Serves one BannerSliderFragment per banner, using the child fragment manager passed in.
     */
    public class ActivitiesSliderAdapter extends FragmentStatePagerAdapter {
        private List<BannerResponse.Payload.Banner> banners;

        public ActivitiesSliderAdapter(FragmentManager childFragmentManager, List<BannerResponse.Payload.Banner> bannerIds) {
            super(childFragmentManager);
            this.banners = bannerIds;
        }

        @Override
        public Fragment getItem(int position) {
            return BannerSliderFragment.newInstance(banners.get(position).getBannerId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed whenever the
            // data set changes, so pages are rebuilt rather than reused.
            return POSITION_NONE;
        }

    }

    private void initSlider(List<BannerResponse.Payload.Banner> bannerIds) {
        // Returns early when the fragment is not attached, because the child fragment manager and
        // the pager view are not usable then. This can happen when isTaskCompleted arrives after
        // detaching.
        if (!isAdded()) {
            return;
        }
        ActivitiesSliderAdapter activitiesSliderAdapter = new ActivitiesSliderAdapter(getChildFragmentManager(), bannerIds);

        view_pager_slider.setClipToPadding(false);
        // These padding values are raw pixels, not dp. With clipping off, the edges of the
        // neighbouring pages show inside the padding, and pages sit 15px apart.
        view_pager_slider.setPadding(35, 20, 35, 20);
        view_pager_slider.setPageMargin(15);
        view_pager_slider.setAdapter(activitiesSliderAdapter);
        // Each call replaces the previous page-change listener with a new one bound to this pager.
        view_pager_slider.setOnPageChangeListener(new CircularViewPagerHandler(view_pager_slider));

    }

    /**
     * This will open Campaign and contest fragment
     */
    private void openCampaignsAndContest() {
        // Replaces the content of fragment_container with the campaigns screen, tagged
        // "activitiesFragmentTag". The mainFM field it uses comes from initFragmentManager.
        CommonUtil.doFragmentTransaction(mainFM, R.id.fragment_container, CampaignsAndContestFragment.newInstance(), "activitiesFragmentTag", null);

    }

    private void openMagazine(String type) {
        Intent i = new Intent(getActivity(), MagazineListActivity.class);
        i.putExtra("magazine_type", type);
        startActivity(i);
    }
}
