/*
 * Volley success listener that passes the menu JSON to MenuRepository with a ReloadMenuCallback,
 * which runs the same finish callback plus cart and adapter refreshes.
 */
package br.com.caldavex.android.socialdelivery.menu

import br.com.caldavex.android.socialdelivery.model.database.menu.MenuRepository
import com.android.volley.Response
import org.json.JSONObject

class ReloadMenuResponseListener(private val activity: MenuActivity, private val callbackFinish: () -> Unit) : Response.Listener<JSONObject> {

    override fun onResponse(menuJSON: JSONObject) {
        MenuRepository.getInstance().loadMenu(menuJSON, ReloadMenuCallback(activity, callbackFinish))
    }
}
