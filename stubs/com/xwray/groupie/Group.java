// Stand-in for com.xwray.groupie.Group (Groupie, not served): a run of adapter rows, one item or a nest of groups.
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);

    /** The item's position inside this group, or -1. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(GroupDataObserver groupDataObserver);
}
