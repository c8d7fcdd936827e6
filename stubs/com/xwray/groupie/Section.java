// Stand-in for com.xwray.groupie.Section (Groupie, not served): an optional header group followed by child groups.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no footer, placeholder or diff-based update, which Groupie's Section offers; it has only a
 * header and appended children.
 */
public class Section extends NestedGroup {

    private Group header;
    private final List<Group> children = new ArrayList<>();

    public Section() {
    }

    public void setHeader(Group header) {
        if (header == null) {
            throw new NullPointerException("Header can't be null.  Please use removeHeader() instead!");
        }
        if (this.header != null) {
            int oldCount = this.header.getItemCount();
            this.header.unregisterGroupDataObserver(this);
            this.header = null;
            notifyItemRangeRemoved(0, oldCount);
        }
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyItemRangeInserted(0, header.getItemCount());
    }

    public void add(Group group) {
        if (group == null) {
            throw new NullPointerException("Group cannot be null");
        }
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    @Override
    public int getGroupCount() {
        return (header != null ? 1 : 0) + children.size();
    }

    @Override
    public Group getGroup(int position) {
        if (header != null) {
            return position == 0 ? header : children.get(position - 1);
        }
        return children.get(position);
    }
}
