/*
 * Shows a list of strings in a RecyclerView inside an SPDialog. The builder's items and optional
 * highlight settings go into the fragment arguments, are read back in initFromArguments, and are
 * drawn by the inner adapter. Tapping a row cancels the dialog and sends the row's adapter
 * position under BUNDLE_KEY_SELECTED_INDEX to the item-select listener. That listener is kept in a
 * field rather than in the arguments.
 */
package br.com.caldavex.android.socialpartner.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialpartner.R

class SPListDialog : SPDialog() {

    companion object {

        val BUNDLE_KEY_SELECTED_INDEX = "selectedIndex"
    }

    /**
     * These keys are private; only this class writes and reads them.
     */
    private val ARG_ITEMS = "items"

    private val ARG_SELECTED_POSITION = "selectedPosition"
    private val ARG_SELECTED_BACKGROUND_RES_ID = "selectedBackgroundResId"
    private val ARG_SELECTED_TEXT_COLOR = "selectedTextColor"


    private var mItems: ArrayList<String>? = null

    private var mSelectedPosition: Int? = null
    private var mSelectedBackgroundResId: Int? = null
    private var mSelectedTextColor: Int? = null

    /**
     * Assigned from the builder in setBuilderParams and never written to the arguments bundle.
     */
    internal var mItemSelectListener: SPDialogClickListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sp_dialog_social_partner_list, container, false)
    }

    override fun setBuilderParams(builder: SPDialogBuilder): Bundle {
        val args: Bundle = super.setBuilderParams(builder)

        builder as SPListDialogBuilder

        args.putStringArrayList(ARG_ITEMS, builder.items)

        // Optional values are only put when they are non-null. This is why initFromArguments uses
        // containsKey to tell an unset value apart from 0.
        if (builder.selectedPosition != null) {
            args.putInt(ARG_SELECTED_POSITION, builder.selectedPosition!!)
        }

        if (builder.selectedBackgroundResId != null) {
            args.putInt(ARG_SELECTED_BACKGROUND_RES_ID, builder.selectedBackgroundResId!!)
        }

        if (builder.selectedTextColor != null) {
            args.putInt(ARG_SELECTED_TEXT_COLOR, builder.selectedTextColor!!)
        }

        arguments = args

        mItemSelectListener = builder.itemSelectListener

        return args
    }

    override fun initFromArguments() {
        super.initFromArguments()

        // Throws if the arguments were never set. setBuilderParams is what assigns them.
        val args: Bundle = arguments!!

        mItems = args.getStringArrayList(ARG_ITEMS)

        if (args.containsKey(ARG_SELECTED_POSITION)) {
            mSelectedPosition = args.getInt(ARG_SELECTED_POSITION)
        }

        if (args.containsKey(ARG_SELECTED_BACKGROUND_RES_ID)) {
            mSelectedBackgroundResId = args.getInt(ARG_SELECTED_BACKGROUND_RES_ID)
        }

        if (args.containsKey(ARG_SELECTED_TEXT_COLOR)) {
            mSelectedTextColor = args.getInt(ARG_SELECTED_TEXT_COLOR)
        }
    }

    override fun setUpViews(rootView: View) {
        super.setUpViews(rootView)

        val itemsRecyclerView = rootView.findViewById<RecyclerView>(R.id.list)
        // Scrolling is turned off for the list so that it does not scroll nested inside the
        // dialog's own layout.
        itemsRecyclerView.isNestedScrollingEnabled = false
        itemsRecyclerView.adapter = SocialPartnerListDialogAdapter()
    }


    private inner class SocialPartnerListDialogAdapter : RecyclerView.Adapter<CaldaVexListDialogItemVH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaldaVexListDialogItemVH {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.sp_item_dialog_list, parent, false)

            return CaldaVexListDialogItemVH(view)
        }

        override fun onBindViewHolder(holder: CaldaVexListDialogItemVH, position: Int) {
            val item: String = mItems!![position]

            holder.labelView.text = item

            // The highlight needs a background resource, and the text color is applied only
            // together with it. For example, if position 2 is selected with a text color but no
            // background, row 2 looks like the other rows.
            if (mSelectedPosition != null && mSelectedPosition == position) {
                if (mSelectedBackgroundResId != null) {
                    holder.labelView.setBackgroundResource(mSelectedBackgroundResId!!)

                    if (mSelectedTextColor != null) {
                        holder.labelView.setTextColor(mSelectedTextColor!!)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Null items give an empty list rather than an error.
            return if (mItems != null) mItems!!.size else 0
        }
    }

    internal inner class CaldaVexListDialogItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var labelView: TextView = itemView.findViewById(R.id.item_dialog_list_label) as TextView

        init {

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The dialog is cancelled before the listener is called. The index reported is
                    // adapterPosition at the moment of the click.
                    cancel()

                    if (mItemSelectListener != null) {
                        val data = Bundle()
                        data.putInt(SPListDialog.BUNDLE_KEY_SELECTED_INDEX, adapterPosition)

                        mItemSelectListener!!.onClick(data)
                    }
                }
            })
        }
    }
}
