/*
 * Collects the settings for a list dialog (its items, the item-selection listener, the preselected
 * position and how the selected entry looks) and makes the base builder create an SPListDialog
 * through getDialogInstance. Every setter returns this, so calls can be chained in any order, and
 * a later call to the same setter replaces the earlier value. The Integer fields stay null until
 * their setter runs, and the getters hand back whatever is stored.
 */
package br.com.caldavex.android.socialpartner.custom.dialog;

import android.content.Context;

import java.util.ArrayList;

public class SPListDialogBuilder extends SPDialogBuilder {

    private SPDialogClickListener mItemSelectListener;
    private ArrayList<String> mItems;
    private Integer mSelectedBackgroundResId;
    private Integer mSelectedPosition;
    private Integer mSelectedTextColor;

    public SPListDialogBuilder(Context context) {
        super(context);
    }

    @Override protected SPDialog getDialogInstance() {
        return new SPListDialog();
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder onItemSelected(SPDialogClickListener mItemSelectListener) {
        this.mItemSelectListener = mItemSelectListener;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder items(ArrayList<String> mItems) {
        this.mItems = mItems;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder items(int arrayResId) {
        // Reads a string-array resource from the builder's context and copies it into a new list,
        // then hands it to items(ArrayList), so it replaces any list set before.
        final String[] array = getContext().getResources().getStringArray(arrayResId);
        final ArrayList<String> items = new ArrayList<>(array.length);
        for (String str : array) items.add(str);
        return items(items);
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder selectedBackground(int backgroundResId) {
        this.mSelectedBackgroundResId = backgroundResId;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder selectedPosition(Integer position) {
        this.mSelectedPosition = position;
        return this;
    }

    @SuppressWarnings("WeakerAccess")
    public SPListDialogBuilder selectedTextColor(int textColor) {
        this.mSelectedTextColor = textColor;
        return this;
    }

    SPDialogClickListener getItemSelectListener() {
        return mItemSelectListener;
    }

    ArrayList<String> getItems() {
        return mItems;
    }

    Integer getSelectedBackgroundResId() {
        return mSelectedBackgroundResId;
    }

    Integer getSelectedPosition() {
        return mSelectedPosition;
    }

    public Integer getSelectedTextColor() {
        return mSelectedTextColor;
    }
}
