// Stand-in for com.xwray.groupie.ExpandableGroup (Groupie, not served): a heading item (an ExpandableItem) whose child
// groups are shown only while the group is expanded; onToggleExpanded opens or closes it.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes from child groups are not filtered here. Groupie's ExpandableGroup passes a child's
 * changes on only while it is expanded, or when they come from the heading.
 */
public class ExpandableGroup extends NestedGroup {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded;

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.isExpanded = isExpanded;
        expandableItem.registerGroupDataObserver(this);
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    public void add(Group group) {
        if (group == null) {
            throw new NullPointerException("Group cannot be null");
        }
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded) {
            notifyItemRangeInserted(getItemCount() - group.getItemCount(), group.getItemCount());
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void onToggleExpanded() {
        int oldCount = getItemCount();
        isExpanded = !isExpanded;
        int newCount = getItemCount();
        if (oldCount > newCount) {
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        } else {
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        }
    }

    @Override
    public int getGroupCount() {
        return isExpanded ? 1 + children.size() : 1;
    }

    @Override
    public Group getGroup(int position) {
        return position == 0 ? parent : children.get(position - 1);
    }
}
