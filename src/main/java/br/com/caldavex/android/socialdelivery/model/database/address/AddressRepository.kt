/*
 * Stores and queries Address rows in the default Realm, scoped by account. Each write goes through
 * saveAddress, which stamps the account id and upserts by primary key. Reads return detached
 * copies, so callers can change them but must save them back. The sync and selection methods load
 * the account's current list, change status or isSelected on those copies, and save each one in
 * its own transaction.
 */
package br.com.caldavex.android.socialdelivery.model.database.address

import android.util.Log
import br.com.caldavex.android.socialdelivery.model.enum_.AddressStatusEnum
import io.realm.Realm
import io.realm.Sort

/**
 * One shared instance is reached through instance or getInstance; the private constructor prevents
 * other instances.
 */
class AddressRepository private constructor() {

    companion object {
        private val M_INSTANCE = AddressRepository()
        val instance: AddressRepository @JvmName("instance") get() = M_INSTANCE

        @Synchronized
        fun getInstance(): AddressRepository {
            return M_INSTANCE
        }
    }

    /**
     * Overwrites the caller's accountId before upserting; an exception from the copy is logged
     * inside the transaction, so the transaction still completes.
     */
    fun saveAddress(address: Address, accountId: Long){
        address.accountId = accountId

        val realm = Realm.getDefaultInstance()

        realm.executeTransaction { r ->
            try {
                r.copyToRealmOrUpdate(address)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        realm.close()

    }

    /**
     * Deletes the row whose id equals addressId; when none matches, findFirst yields null and
     * nothing is removed.
     */
    fun deleteAddressByAccountId(addressId: Long){

        val realm = Realm.getDefaultInstance()

        realm.executeTransaction { r ->
            try {
                val address: Address? = r.where(Address::class.java)
                    .equalTo("id", addressId)
                    .findFirst()

                address?.deleteFromRealm()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        realm.close()
    }


    fun getAddressListByAccountId(accountId: Long): ArrayList<Address> {

        var addressList: List<Address> = ArrayList()

        Realm.getDefaultInstance().use { realm ->
            try {
                // Rows come back newest id first, e.g. ids 3, 7, 5 return as 7, 5, 3; on failure
                // the list stays empty.
                addressList =
                    realm.copyFromRealm(
                        realm.where(Address::class.java)
                            .and()
                            .sort("id", Sort.DESCENDING)
                            .and()
                            .equalTo("accountId", accountId)
                            .findAll()
                    )
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }

        return addressList as ArrayList<Address>
    }


    /**
     * Marks every current address of the account INACTIVE, then saves each incoming one, keeping
     * isSelected only from an existing row with the same id. An incoming address that reuses an id
     * overwrites its inactivated row. Returns true in all cases.
     */
    fun syncronizeAddressListByAccountId(addressList: ArrayList<Address>, accountId: Long): Boolean{

        //current addresses
        val addressListByAccountId: ArrayList<Address> = getAddressListByAccountId(accountId)

        //inactivate old addresses
        addressListByAccountId.forEach {
            it.status = AddressStatusEnum.INACTIVE.name
            saveAddress(it, accountId)
        }

        addressList.forEach { address ->

            //update new address
            address.isSelected = addressListByAccountId.firstOrNull { it.id == address.id }?.isSelected ?: false

            //save new address
            saveAddress(address, accountId)

        }

        return true
    }


    /**
     * Only rows whose type equals the new address's type are marked INACTIVE before it is saved;
     * rows of other types stay untouched.
     */
    fun syncronizeAddressByTypeAndAccountId(address: Address, accountId: Long){

        //inactivate old address
        val addressListByAccountId: ArrayList<Address> = getAddressListByAccountId(accountId)

        val addresNotSelected = addressListByAccountId.filter {
            it.type == address.type
        }

        addresNotSelected.forEach {
            it.status = AddressStatusEnum.INACTIVE.name
            saveAddress(it, accountId)
        }

        saveAddress(address, accountId)
    }


    fun setSelectedAddressByAccountId(accountId: Long, address: Address){

        //update current addresses
        val addressListByAccountId: ArrayList<Address> = getAddressListByAccountId(accountId)

        addressListByAccountId.forEach {
            // Only the row with the matching id becomes selected and all others are cleared; if
            // that id is not in the account's list, none stays selected.
            it.isSelected = address.id == it.id
            saveAddress(it, accountId)
        }
    }

    fun getSelectedAddressByAccountId(accountId: Long): Address?{

        var selectedAddress: Address? = null

        Realm.getDefaultInstance().use<Realm, Unit> { realm ->
            try {
                // With several selected rows, the descending sort makes the highest id win; null
                // means the account has no selected address.
                val address = realm.where(Address::class.java)
                    .and()
                    .sort("id", Sort.DESCENDING)
                    .and()
                    .equalTo("accountId", accountId)
                    .and()
                    .equalTo("isSelected", true)
                    .findFirst()

                if(address != null)
                    selectedAddress = realm.copyFromRealm(address)

            }catch (e: Exception){
                Log.e("REALMERROR", e.toString(), e)
            }
        }
        return selectedAddress
    }
}
