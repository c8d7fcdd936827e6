// Stand-in for com.xwray.groupie.ExpandableItem (Groupie, not served): an item heading an ExpandableGroup, told of it.
package com.xwray.groupie;

public interface ExpandableItem {

    void setExpandableGroup(ExpandableGroup onToggleListener);
}
