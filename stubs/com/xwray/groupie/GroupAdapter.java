// Stand-in for com.xwray.groupie.GroupAdapter (Groupie, not served): a RecyclerView adapter over the flattened rows of
// its groups. The view type of a row is its item's layout, inflated for new holders; binding calls item.bind. Changes
// the groups report (an item's notifyChanged, rows added or removed) become RecyclerView notifications.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();

    public GroupAdapter() {
    }

    public void add(Group group) {
        if (group == null) {
            throw new RuntimeException("Group cannot be null");
        }
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        int before = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < before + size) {
                return group.getItem(position - before);
            }
            before += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only "
                + before + " items");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
                return (VH) item.createViewHolder(itemView);
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        // Binds with the position alone. In Groupie the holder is also given the adapter's click
        // listeners, payloads reach the item's bind, and recycled holders are unbound through
        // their item; this stub has no listeners, no payloads and no unbind step.
        Item item = getItem(position);
        holder.bind(item);
        item.bind(holder, position);
    }

    private int getAdapterPosition(Group group) {
        int before = 0;
        for (Group g : groups) {
            if (g == group) {
                return before;
            }
            before += g.getItemCount();
        }
        return -1;
    }

    // ---------------------------------------------------------------- notices from the groups

    @Override
    public void onChanged(Group group) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(Group group, int position) {
        int start = getAdapterPosition(group);
        if (start >= 0) {
            notifyItemChanged(start + position);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) {
            notifyItemRangeInserted(start + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int start = getAdapterPosition(group);
        if (start >= 0) {
            notifyItemRangeRemoved(start + positionStart, itemCount);
        }
    }
}
