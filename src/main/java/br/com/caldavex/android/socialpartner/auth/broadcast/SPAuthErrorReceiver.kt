/*
 * Broadcast receiver that answers any delivered intent with a short toast.
 */
package br.com.caldavex.android.socialpartner.auth.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

open class SPAuthErrorReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Toast.makeText(context, "Result back", Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Action string under which the receiver can be registered or targeted.
         */
        val RECEIVER_NAME = "br.com.caldavex.android.socialpartner.SPAuthErrorReceiver"
    }

}
