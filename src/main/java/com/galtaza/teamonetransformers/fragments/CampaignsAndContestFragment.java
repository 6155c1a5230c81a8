/*
 * Screen for the campaigns-and-contest tile: the container shows only the campaigns_and_contest
 * text, and Back returns to the home fragment.
 */
package com.galtaza.teamonetransformers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtaza.teamonetransformers.R;
import com.xpointers.xpcommon.components.XpSupportFragment;

public class CampaignsAndContestFragment extends XpSupportFragment {

    public static CampaignsAndContestFragment newInstance() {
        return new CampaignsAndContestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(R.string.campaigns_and_contest);
        return view;
    }
}
