/*
 * Lists the main account's stored vehicles and hands the user's choice back to the caller as an
 * activity result. onCreate loads vehicles from VehicleRepository, then either builds the adapter
 * or shows the empty view. The add handler opens VehicleAddActivity, and any result that comes
 * back makes updateAdapter reload the list from the repository. A tap returns the vehicle under
 * EXTRA_SELECTED_VEHICLE and finishes. A long press asks for confirmation, deletes the vehicle and
 * sets a result listing every vehicle removed so far. The adapter and holder are inner classes, so
 * each row calls straight back into the activity's click methods.
 */
package br.com.caldavex.android.socialdelivery.vehicle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.databinding.SdActivityVehicleBinding
import br.com.caldavex.android.socialdelivery.databinding.SdItemCardVehicleBinding
import br.com.caldavex.android.socialdelivery.model.database.vehicle.Vehicle
import br.com.caldavex.android.socialdelivery.model.database.vehicle.VehicleRepository
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.giba.Giba

class VehicleActivity : SPAnimatedToolbarActivity() {

    private var mBinding: SdActivityVehicleBinding? = null

    private var mVehicleList: ArrayList<Vehicle> = arrayListOf()
    /**
     * Collects every vehicle deleted while this screen is open, so each delete's result intent
     * carries all removals, not only the latest one.
     */
    private var mVehicleRemovedList: ArrayList<Vehicle> = arrayListOf()

    /**
     * Set only by initViews, which onCreate calls only when the first load is non-empty;
     * updateAdapter checks isInitialized to cover the case where the list started empty.
     */
    private lateinit var mAdapter: VehicleAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding = DataBindingUtil.setContentView(this, R.layout.sd_activity_vehicle)
        mBinding?.handler = VehicleHandler()

        // Vehicles are scoped to the main account id, and the same lookup runs again on every
        // refresh in updateAdapter.
        mVehicleList = VehicleRepository.getInstance().findAllVehiclesByAccountId(SPAccountAuthenticator.getMainAccountId(applicationContext))

        if (mVehicleList.isNotEmpty()) {
            initViews()
        } else {
            setEmptyView()
        }

        SocialDelivery.getInstance(this).onOpen(this, SPFeature.VEHICLE_MANAGEMENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads whatever the requestCode or resultCode, so coming back from VehicleAddActivity,
        // even cancelled, re-reads the repository.
        updateAdapter()
    }
    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun onLeaving() {
        super.onLeaving()
        // Reports the feature as SUCCESS whenever the screen is left, whether or not a vehicle was
        // picked.
        SocialDelivery.getInstance(this).onClose(SPResult(this, SPFeature.VEHICLE_MANAGEMENT, SPStatus.SUCCESS))
    }

    override fun getLoadingView(): View? {
        return findViewById<SPLoadingView>(R.id.loading)
    }

    private fun initViews() {
        mAdapter = VehicleAdapter()
        mAdapter.setList(mVehicleList)

        val recyclerView : RecyclerView = findViewById(R.id.recycler_view)

        recyclerView.adapter = mAdapter
    }

    internal fun onVehicleLongClicked(vehicle: Vehicle) {
        SPDialogBuilder(this)
                .title(R.string.sd_vehicle_dialog_delete_title)
                .message(R.string.sd_vehicle_dialog_delete_subtitle)
                .positiveText(R.string.sd_yes)
                .negativeText(R.string.sd_no)
                .buttonsOrientation(LinearLayout.HORIZONTAL)
                .onPositiveClick(object : SPDialogClickListener{
                    override fun onClick(data: Bundle) {
                        // The result is set before the delete, but the activity stays open, so the
                        // caller only sees it once this screen finishes; a later tap's setResult
                        // replaces it with a fresh intent holding only the selected vehicle.
                        mVehicleRemovedList.add(vehicle)
                        val intent = Intent()
                        intent.putExtra(EXTRA_CANCELLED_VEHICLES, mVehicleRemovedList)
                        setResult(Activity.RESULT_OK, intent)
                        VehicleRepository.getInstance().deleteVehicle(vehicle)
                        updateAdapter()
                    }

                })
                .show(supportFragmentManager)
    }

    internal fun onVehicleClicked(vehicle: Vehicle) {
        val intent = Intent()
        intent.putExtra(EXTRA_SELECTED_VEHICLE, vehicle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun updateAdapter() {
        // Example: the list starts empty, the user adds a vehicle, and the else branch builds the
        // adapter for the first time instead of refreshing one.
        if (::mAdapter.isInitialized) {
            mVehicleList = VehicleRepository.getInstance().findAllVehiclesByAccountId(SPAccountAuthenticator.getMainAccountId(applicationContext))
            mAdapter.setList(mVehicleList)
            setEmptyView()
            mAdapter.notifyDataSetChanged()
        } else {
            mVehicleList = VehicleRepository.getInstance().findAllVehiclesByAccountId(SPAccountAuthenticator.getMainAccountId(this))
            setEmptyView()
            initViews()
        }
    }

    /**
     * Run after each reload so the empty view tracks the current list; mBinding is null-safe in
     * case the content view was not bound.
     */
    private fun setEmptyView() {
        when {
            mVehicleList.isEmpty() -> mBinding?.vehicleEmptyView?.visibility = View.VISIBLE
            else -> mBinding?.vehicleEmptyView?.visibility = View.GONE
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    companion object {

        const val EXTRA_CANCELLED_VEHICLES = "EXTRA_CANCELLED_VEHICLES"

        const val EXTRA_SELECTED_VEHICLE = "EXTRA_SELECTED_VEHICLE"

        fun newIntent(context: Context) : Intent {
            return Intent(context, VehicleActivity::class.java)
        }
    }

    inner class VehicleHandler {

        fun onAddCardClicked() {
            // Request code 1 is not checked on return; onActivityResult refreshes for any result.
            startActivityForResult(VehicleAddActivity.newIntent(this@VehicleActivity), 1)
        }
    }


    inner class VehicleAdapter : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>() {

        var mList: ArrayList<Vehicle> = arrayListOf()

        /**
         * Keeps the caller's list reference instead of copying it, so the adapter and mVehicleList
         * share one list after each refresh.
         */
        fun setList(list: ArrayList<Vehicle>) {
            mList = list
            notifyDataSetChanged()
        }

        fun remove(vehicle: Vehicle) {
            mList.remove(vehicle)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
            val binding = SdItemCardVehicleBinding.inflate(LayoutInflater.from(applicationContext), parent, false)

            return VehicleViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
            holder.bind(mList[position])
        }

        inner class VehicleViewHolder(val binding: SdItemCardVehicleBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Listeners are set again on every bind because holders are recycled across positions
             * and must not keep a previous vehicle.
             */
            fun bind(vehicle: Vehicle) {
                binding.brand.setImageResource(R.drawable.sd_ic_delivery_vehicle_circle)
                binding.name.text = vehicle.model
                binding.description.text = vehicle.licensePlate
                // Returning true consumes the long press, so the plain click listener does not
                // also fire and select the vehicle being deleted.
                binding.root.setOnLongClickListener({
                    onVehicleLongClicked(vehicle)
                    true
                })
                binding.root.setOnClickListener({
                    onVehicleClicked(vehicle)
                })
            }
        }
    }
}
