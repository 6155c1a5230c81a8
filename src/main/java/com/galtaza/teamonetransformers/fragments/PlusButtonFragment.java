/*
 * Shows a three-column grid of menu entries fetched from a REST service, if the device reports a
 * network connection when the view is built. onCreateView inflates the layout and calls initViews,
 * which starts the request. The success callback fills the static configMenuList, reverses it and
 * calls initAdapter to install the grid, its spacing and the adapter. While started, the fragment
 * listens for a local "bak_pressed" broadcast and answers it by putting a fresh instance of itself
 * into fragment_container. Every lifecycle callback casts the host to ContentActivity to toggle
 * its floating menu and title, so the fragment only works inside that activity.
 */
package com.galtaza.teamonetransformers.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rapport.network.rest.response.ConfigMenuResponse;
import com.galtaza.teamonetransformers.R;
import com.galtaza.teamonetransformers.activities.ContentActivity;
import com.galtaza.teamonetransformers.adapters.FloatingActionButtonAdapter;
import com.galtaza.teamonetransformers.util.CommonUtil;
import com.galtaza.teamonetransformers.util.CustomProgressDialog;
import com.galtaza.teamonetransformers.util.RapportApplication;
import com.galtaza.teamonetransformers.util.SharedPreferenceUtil;
import com.xpointers.xpcommon.components.XpSupportFragment;
import com.xpointers.xpcommon.util.NetworkUtil;
import com.xpointers.xpcommon.util.XpCommonUtil;

import java.util.ArrayList;
import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlusButtonFragment extends XpSupportFragment {
    private RecyclerView rvMenus;
    /**
     * Static, so it is shared by every instance and outlives any one view. Each successful
     * response replaces it with a new list.
     */
    private static ArrayList<ConfigMenuResponse.Payload> configMenuList;
    private CustomProgressDialog progressDialog;

    public static PlusButtonFragment newInstance() {
        return new PlusButtonFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ContentActivity) getActivity()).showHideNotificationTitle(false);
        ((ContentActivity) getActivity()).showHideFloatingMenu(true);
        // Registered here and unregistered in onStop, so the receiver only acts between start and
        // stop. Keep the two calls paired, or a started instance would stay registered.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(
                "bak_pressed"));
        ((ContentActivity) getActivity()).appTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((ContentActivity) getActivity()).showHideNotificationTitle(false);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        ((ContentActivity) getActivity()).showHideFloatingMenu(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        ((ContentActivity) getActivity()).showHideFloatingMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ContentActivity) getActivity()).showHideFloatingMenu(true);
        ((ContentActivity) getActivity()).appTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floating_action_button, container, false);
        // Runs before initViews, which reads the inherited context field for the network check and
        // the progress dialog.
        initContext(view.getContext());
        initFragmentManager();
        initViews(view);
        return view;
    }

    /**
     * Initializes the Views
     */
    private void initViews(View view) {
        rvMenus = (RecyclerView) view.findViewById(R.id.rvMenus);

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.loader_small);
        // 0 means no network connection
        if (NetworkUtil.getConnectivityStatus(context) != 0) {
            callConfigMenuRestService();

        }

    }

    private void callConfigMenuRestService() {
        // Shown before the request and dismissed in both callbacks, so neither outcome leaves the
        // loader on screen.
        progressDialog.show();
        RapportApplication.getRestClient().getActivityService().configMenu(SharedPreferenceUtil.getDomainName(getActivity()), SharedPreferenceUtil.getEmployeeID(getActivity()), SharedPreferenceUtil.getAuthKey(getActivity()), SharedPreferenceUtil.getVersion(getActivity()), new Callback<ConfigMenuResponse>() {
            @Override
            public void success(ConfigMenuResponse configMenuResponse, Response response) {
                progressDialog.dismiss();

                // The list is replaced before the null check. A response with no payload therefore
                // leaves an empty list, and the adapter is never set.
                configMenuList = new ArrayList<>();
                if(configMenuResponse.getPayload()==null){
                    return;
                }
                for (ConfigMenuResponse.Payload obj :configMenuResponse.getPayload()) {
                    configMenuList.add(obj);
                }
                // Reverses the server order, so a payload of [A, B, C] is shown as C, B, A.
                Collections.reverse(configMenuList);

                initAdapter();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure only removes the loader. No message is shown and the grid stays as it
                // was.
                progressDialog.dismiss();

            }
        });
    }

    /**
     * This will initialize the adapter for the config menus
     */
    private void initAdapter() {
        // Guards against a null or empty list, so the grid is only set up when there is something
        // to show.
        if (null != configMenuList && configMenuList.size() > 0) {
        rvMenus.invalidate();
        // use a grid layout manager with three columns
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvMenus.setLayoutManager(manager);
        // 15dp is turned into pixels. This one value is used for both the horizontal and the
        // bottom spacing.
        final int spacingInPixels = (int) XpCommonUtil.convertDpToPixel(15,context);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildViewHolder(view).getAdapterPosition();

                float totalSpanSize = lm.getSpanSizeLookup().getSpanSize(position);
                // No span size lookup is set, so each item spans 1 and this gives the number of
                // item slots per row, which is 3.
                float remainingSize = lm.getSpanCount() / totalSpanSize;

                float groupIndex = layoutParams.getSpanIndex() / totalSpanSize;
                // This split keeps every gap equal. With spacing s = 45px: column 0 gets left 45,
                // right 15; column 1 gets 30, 30; column 2 gets 15, 45. Each inner gap is 15+30 =
                // 45, the same as the outer edges.
                float left = spacingInPixels * ((remainingSize - groupIndex) / remainingSize);
                float right = spacingInPixels * ((groupIndex + 1) / remainingSize);

                outRect.left = (int) left;
                outRect.right = (int) right;
                // Only a bottom offset is set, so the first row has no space above it.
                outRect.bottom = spacingInPixels;
            }
        };
        rvMenus.addItemDecoration(itemDecoration);

        // create an Object for Adapter
        FloatingActionButtonAdapter menusAdapter = new FloatingActionButtonAdapter(configMenuList, context);

        // set the adapter object to the RecyclerView
        rvMenus.setAdapter(menusAdapter);

        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Replaces whatever fills fragment_container with a new PlusButtonFragment tagged
            // "plusButtonListFragment". The mainFM field it uses comes from initFragmentManager in
            // onCreateView.
            CommonUtil.doFragmentTransaction(mainFM, R.id.fragment_container, PlusButtonFragment.newInstance(), "plusButtonListFragment", null);

        }
    };


}
