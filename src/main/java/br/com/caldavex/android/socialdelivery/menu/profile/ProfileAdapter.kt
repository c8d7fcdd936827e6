/*
 * Shows profile menu entries in a RecyclerView, inflating one row per entry, filling its icon and
 * title from the enum, and passing a tapped entry to the callback. Each bind and count reads the
 * list field, so after replacing it the adapter must be notified to refresh its rows.
 */
package br.com.caldavex.android.socialdelivery.menu.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialdelivery.R

class ProfileAdapter(
        var list: List<ProfileActions>,
        var callback: (ProfileActions) -> Unit)
    : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sd_item_profile, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The enum's icon is a drawable resource id, resolved here against the row's own context.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(holder.icon.context, item.icon))
        holder.name.text = item.title

        // A new listener is set on every bind, so a recycled row reports the entry it now shows.
        holder.layout.setOnClickListener {
            callback(item)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat the findViewById calls.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val layout: LinearLayout = view.findViewById(R.id.menu_layout)
        val icon: AppCompatImageView = view.findViewById(R.id.menu_icon)
        val name: AppCompatTextView = view.findViewById(R.id.menu_text)
    }

}
