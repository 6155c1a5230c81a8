/*
 * Turns a list of menu entries into text cells for a RecyclerView, one cell per entry showing its
 * menu name. The adapter keeps the caller's list and does not copy it, so changes the caller makes
 * to that list appear after the adapter is notified.
 */
package com.galtaza.teamonetransformers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtaza.teamonetransformers.R;
import com.rapport.network.rest.response.ConfigMenuResponse;

import java.util.ArrayList;

public class FloatingActionButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ConfigMenuResponse.Payload> menus;
    private Context context;

    public FloatingActionButtonAdapter(ArrayList<ConfigMenuResponse.Payload> menus, Context context) {
        this.menus = menus;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The layout is
        // inflated with the parent's layout params but is not attached, because RecyclerView
        // attaches it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_floating_menu, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(menus.get(position).getMenuName());
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }
}
