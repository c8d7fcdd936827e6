// Stand-in for com.xwray.groupie.ViewHolder (Groupie, not served): the RecyclerView holder of an item's view.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Item item;

    public ViewHolder(View rootView) {
        super(rootView);
    }

    void bind(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
