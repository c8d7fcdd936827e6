/*
 * Volley success listener that turns a location response into an Establishment. It shows the
 * loader and hands the establishment to the menu activity with an EstablishmentAsyncService, which
 * later hides the loader.
 */
package br.com.caldavex.android.socialdelivery.menu

import br.com.caldavex.android.socialdelivery.model.database.order.Establishment
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import com.android.volley.Response

class EstablishmentLocationListener(private val activity: MenuActivity) : Response.Listener<LocationDTO> {

    override fun onResponse(locationDTO: LocationDTO) {

        val establishment = Establishment.fromLocationDTO(locationDTO)
        activity.showLoading()

        activity.setEstablishment(establishment, EstablishmentAsyncService(activity))
    }
}
