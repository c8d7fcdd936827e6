/*
 * Singleton that stores and reads Vehicle records in the default Realm. Each method opens its own
 * Realm instance and closes it through use, so reads return copies detached with copyFromRealm
 * rather than live objects. Failures are logged and swallowed: writes then do nothing, and reads
 * fall back to null or an empty list.
 */
package br.com.caldavex.android.socialdelivery.model.database.vehicle

import android.util.Log
import io.realm.Realm
import io.realm.Sort

class VehicleRepository private constructor() {
    companion object {
        /**
         * Created eagerly; both instance and getInstance() return this same object.
         */
        private val M_INSTANCE: VehicleRepository = VehicleRepository()
        val instance: VehicleRepository @JvmName("instance") get() = M_INSTANCE

        @Synchronized
        fun getInstance() = VehicleRepository.M_INSTANCE
    }

    fun saveVehicle(vehicle: Vehicle) {
        Realm.getDefaultInstance().use { it.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                try {
                    // Inserts the vehicle, or replaces the stored row that has the same
                    // licensePlate primary key.
                    realm.copyToRealmOrUpdate(vehicle)
                } catch (exception: Exception) {
                    Log.e("REALMERROR", exception.toString(), exception)
                }
            }
        }) }
    }

    fun deleteVehicle(vehicle: Vehicle) {
        Realm.getDefaultInstance().use { it.executeTransaction(object : Realm.Transaction {
            override fun execute(realm: Realm) {
                try {
                    // Deletes by matching the plate, so a detached copy works as input; no match
                    // is a no-op.
                    realm
                            .where(Vehicle::class.java)
                            .equalTo("licensePlate", vehicle.licensePlate)
                            .findFirst()?.deleteFromRealm()
                } catch (exception: Exception) {
                    Log.e("REALMERROR", exception.toString(), exception)
                }
            }
        }) }
    }

    fun findLastVehicleByAccountId(accountId: Long): Vehicle? {
        var item: Vehicle? = null
        Realm.getDefaultInstance().use { realm ->
            try {
                // Sorting by lastInteraction descending makes findFirst return the account's most
                // recently used vehicle.
                val localItem = realm.where(Vehicle::class.java).and().sort("lastInteraction", Sort.DESCENDING).and().equalTo("accountId", accountId).findFirst()
                item = if(localItem != null) realm.copyFromRealm(localItem) else null
            } catch (exception: Exception) {
                Log.e("REALMERROR", exception.toString(), exception)
            }
        }
        return item
    }

    fun findAllVehiclesByAccountId(accountId: Long): ArrayList<Vehicle> {
        var list: List<Vehicle> = emptyList()
        Realm.getDefaultInstance().use { realm ->
            try {
                // The account's vehicles, ordered by model name descending, are copied out before
                // the Realm closes.
                list = realm.copyFromRealm(realm.where(Vehicle::class.java).and().sort("model", Sort.DESCENDING).and().equalTo("accountId", accountId).findAll())
            } catch (exception: Exception) {
                Log.e("REALMERROR", exception.toString(), exception)
            }
        }
        return ArrayList(list)
    }
}
