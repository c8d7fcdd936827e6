// Stand-in for com.xwray.groupie.GroupDataObserver (Groupie, not served): hears a group's row changes, with positions
// inside that group; parents pass them up, the adapter turns them into RecyclerView notifications.
package com.xwray.groupie;

public interface GroupDataObserver {

    void onChanged(Group group);

    void onItemChanged(Group group, int position);

    void onItemRangeInserted(Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
}
