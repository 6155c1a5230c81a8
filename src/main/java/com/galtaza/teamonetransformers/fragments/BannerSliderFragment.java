/*
 * Shows one page of the banner slider: an image that fills the page and is fetched by Picasso from
 * server_url plus "/banner/" plus the banner id.
 */
package com.galtaza.teamonetransformers.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galtaza.teamonetransformers.R;
import com.squareup.picasso.Picasso;
import com.xpointers.xpcommon.components.XpSupportFragment;

public class BannerSliderFragment extends XpSupportFragment {

    public static BannerSliderFragment newInstance(long bannerId) {
        BannerSliderFragment fragment = new BannerSliderFragment();
        Bundle args = new Bundle();
        // The id is kept in the arguments so it survives the fragment being recreated. The tests
        // also read the slider's ids from here.
        args.putLong("bannerId", bannerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(getActivity())
                .load(getString(R.string.server_url) + "/banner/" + getArguments().getLong("bannerId"))
                .into(view);
        return view;
    }
}
