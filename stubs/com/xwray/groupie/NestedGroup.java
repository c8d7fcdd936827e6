// Stand-in for com.xwray.groupie.NestedGroup (Groupie, not served): a group made of groups; it flattens their rows and
// passes their change notices up with its own offsets.
package com.xwray.groupie;

public abstract class NestedGroup implements Group, GroupDataObserver {

    /**
     * Holds one observer, so registering a second replaces the first. Groupie's NestedGroup keeps
     * a list of observers and tells each of them.
     */
    private GroupDataObserver parentDataObserver;

    /** The groups whose rows are shown now, in order. */
    public abstract int getGroupCount();

    public abstract Group getGroup(int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += getGroup(i).getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        int before = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (position < before + size) {
                return group.getItem(position - before);
            }
            before += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(Item item) {
        int before = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) {
                return before + position;
            }
            before += group.getItemCount();
        }
        return -1;
    }

    /** Rows before the group among the shown groups, or -1 when the group is not shown. */
    protected int getItemCountBeforeGroup(Group group) {
        int before = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group shown = getGroup(i);
            if (shown == group) {
                return before;
            }
            before += shown.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        this.parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        if (this.parentDataObserver == groupDataObserver) {
            this.parentDataObserver = null;
        }
    }

    // ---------------------------------------------------------------- notices from the children

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    @Override
    public void onItemChanged(Group group, int position) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0 && parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, before + position);
        }
    }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) {
            notifyItemRangeInserted(before + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        int before = getItemCountBeforeGroup(group);
        if (before >= 0) {
            notifyItemRangeRemoved(before + positionStart, itemCount);
        }
    }

    // ---------------------------------------------------------------- notices to the parent

    protected void notifyChanged() {
        if (parentDataObserver != null) {
            parentDataObserver.onChanged(this);
        }
    }

    protected void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    protected void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (parentDataObserver != null && itemCount > 0) {
            parentDataObserver.onItemRangeRemoved(this, positionStart, itemCount);
        }
    }
}
