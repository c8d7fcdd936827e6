/*
 * Maps a value to a code through the sd_areas_array resource, whose entries are split on a pipe.
 */
package br.com.caldavex.android.socialdelivery.adress

import android.content.Context

import br.com.caldavex.android.socialdelivery.R

class AddressLocationManager(val context: Context) {

    companion object {
        fun builder(context: Context) = AddressLocationManager(context)
    }

    fun getAdminArea(value: String?): String? {

        val areas = context.resources.getStringArray(R.array.sd_areas_array)

        // The first trimmed entry containing value wins, and an empty value matches the first
        // entry.
        if(value != null && areas.any{ it.trim().contains(value)})
            return areas.first{ it.trim().contains(value)}.split("|")[1]

        return null
    }

}
