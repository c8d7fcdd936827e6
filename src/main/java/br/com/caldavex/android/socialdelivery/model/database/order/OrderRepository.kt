/*
 * Reads and writes Order records in the default Realm database for the signed-in customer. Each
 * method opens the default Realm, runs one query or transaction, and closes it through use, so no
 * Realm instance is kept between calls. Query results are detached with copyFromRealm before the
 * Realm closes, so callers can keep the Order objects afterwards. Failures are logged under
 * REALMERROR and turned into an empty list, zero, null or a blank Order rather than thrown. One
 * shared repository is reached through the companion object.
 */
package br.com.caldavex.android.socialdelivery.model.database.order

import android.content.Context
import android.util.Log

import br.com.caldavex.android.socialdelivery.model.enum_.PaymentStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.ThirdPartyOrderStatus
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator

import io.realm.Realm
import io.realm.Sort

import java.util.Date

/**
 * The private constructor leaves the companion's single instance as the only way to get a
 * repository.
 */
class OrderRepository private constructor() {

    fun saveOrder(order: Order) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            try {
                // This is an upsert. An existing row with the same primary key is replaced instead
                // of raising a duplicate error, so saving the same order twice leaves one row.
                realm.copyToRealmOrUpdate(order)
            } catch (e: Exception) {
                // The exception is caught inside the transaction lambda, so executeTransaction
                // never sees it and commits rather than rolling back.
                Log.e("REALMERROR", e.toString(), e)
            }
        } }
    }

    fun removeOrders() {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            try {
                // Establishment rows are cleared together with orders in one transaction.
                realm.where(Establishment::class.java).findAll().deleteAllFromRealm()
                realm.where(Order::class.java).findAll().deleteAllFromRealm()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        } }
    }

    fun findAllOrders(context: Context): List<Order> {
        val userId = SPAccountAuthenticator.getUserId(context)
        Realm.getDefaultInstance().use { realm ->
            try {
                // Keeps only this customer's non-draft orders, newest dateMillis first. The copy
                // is taken while the Realm is still open, because managed results become invalid
                // once use closes it.
                return realm.copyFromRealm(realm.where(Order::class.java)
                        .equalTo("customerUserId", userId)
                        .notEqualTo("status", ThirdPartyOrderStatus.DRAFT.name)
                        .sort("dateMillis", Sort.DESCENDING)
                        .findAll())

            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
                return ArrayList()
            }

        }
    }

    fun findOpenOrders(context: Context, companyId: Long? = null): List<Order> {
        val userId = SPAccountAuthenticator.getUserId(context)
        Realm.getDefaultInstance().use { realm ->
            try {
                // An order counts as open if it is not delivered, cancelled or draft, or if it is
                // delivered but its payment is still PENDING. For example, a DELIVERED order with
                // PENDING payment is listed, while a DELIVERED order with any other payment status
                // is not. The outer group wraps the whole OR.
                var order = realm.where(Order::class.java).beginGroup().equalTo("customerUserId", userId)
                        .notEqualTo("status", ThirdPartyOrderStatus.DELIVERED.name)
                        .notEqualTo("status", ThirdPartyOrderStatus.CANCELLED.name)
                        .notEqualTo("status", ThirdPartyOrderStatus.DRAFT.name)
                        .or()
                        .beginGroup()
                        .equalTo("customerUserId", userId)
                        .equalTo("status", ThirdPartyOrderStatus.DELIVERED.name)
                        .equalTo("paymentStatus", PaymentStatusEnum.PENDING.name)
                        .endGroup()
                        .endGroup()
                        .sort("lastUpdate", Sort.DESCENDING)

                if (companyId != null)
                    // This is added as an AND after the outer group. It restricts both OR branches
                    // to one company through the linked establishment.
                    order = order.equalTo("establishment.companyId", companyId)

                return realm.copyFromRealm(order.findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
                return emptyList()
            }
        }
    }

    fun countOpenOrders(context: Context): Int {
        val userId = SPAccountAuthenticator.getUserId(context)
        Realm.getDefaultInstance().use { realm ->
            try {
                // Counts inside the database without copying objects. There is no company filter,
                // so the count covers every establishment.
                return realm.where(Order::class.java).equalTo("customerUserId", userId)
                        .notEqualTo("status", ThirdPartyOrderStatus.DELIVERED.name)
                        .notEqualTo("status", ThirdPartyOrderStatus.CANCELLED.name)
                        .notEqualTo("status", ThirdPartyOrderStatus.DRAFT.name)
                        .or()
                        .beginGroup()
                        .equalTo("customerUserId", userId)
                        .equalTo("status", ThirdPartyOrderStatus.DELIVERED.name)
                        .equalTo("paymentStatus", PaymentStatusEnum.PENDING.name)
                        .endGroup().count().toInt()
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
                // Any query failure reads as zero open orders.
                return 0
            }
        }
    }

    fun findOrdersInProcessed(context: Context, companyId: Long? = null): List<Order> {
        val userId = SPAccountAuthenticator.getUserId(context)
        Realm.getDefaultInstance().use { realm ->
            try {
                // The inner group keeps the PENDING-or-PROCESSED choice apart from the payment
                // condition, so both statuses still require PENDING payment.
                var order = realm.where(Order::class.java).equalTo("customerUserId", userId)
                        .beginGroup()
                        .equalTo("status", ThirdPartyOrderStatus.PENDING.name)
                        .or()
                        .equalTo("status", ThirdPartyOrderStatus.PROCESSED.name)
                        .endGroup()
                        .equalTo("paymentStatus", PaymentStatusEnum.PENDING.name)
                        .sort("lastUpdate", Sort.DESCENDING)

                if (companyId != null)
                    order = order.equalTo("establishment.companyId", companyId)

                return realm.copyFromRealm(order.findAll())
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
                return emptyList()
            }
        }
    }

    fun findOrderById(orderId: Long): Order {
        // Starts as a blank Order, so an unknown id or a failed query returns this object instead
        // of null.
        var order = Order()
        // Explicit type arguments are needed because the lambda assigns to order rather than
        // returning a value.
        Realm.getDefaultInstance().use<Realm, Unit> { realm ->
            try {
                val realmResult = realm.where(Order::class.java).equalTo("id", orderId).findFirst()
                if (realmResult != null)
                    order = realm.copyFromRealm(realmResult)

            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }

        }
        return order
    }

    fun findLastOrder(context: Context, companyId: Long? = null): Order? {
        val userId = SPAccountAuthenticator.getUserId(context)
        var order: Order? = null
        Realm.getDefaultInstance().use<Realm, Unit> { realm ->
            try {
                // Sorting by id descending and taking the first row picks the highest id. The
                // result stays null when the customer has no matching order.
                var realmResult = realm.where(Order::class.java)
                        .equalTo("customerUserId", userId)
                        .sort("id", Sort.DESCENDING)
                if (companyId != null)
                    realmResult = realmResult.equalTo("establishment.companyId", companyId)

                val result = realmResult.findFirst()
                if (result != null)
                    order = realm.copyFromRealm(result)
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
            }
        }

        return order
    }

    fun findLastUpdate(userId: Long): Date? {
        Realm.getDefaultInstance().use { realm ->
            try {
                // Returns the latest lastUpdate among this customer's orders. maximumDate yields
                // null when no rows match.
                return realm.where(Order::class.java).equalTo("customerUserId", userId).maximumDate("lastUpdate")
            } catch (e: Exception) {
                Log.e("REALMERROR", e.toString(), e)
                return null
            }
        }
    }

    companion object {
        /**
         * Created eagerly when the companion is initialized.
         */
        private val M_INSTANCE = OrderRepository()
        /**
         * Without the JvmName, this getter would compile to getInstance() and clash with the
         * function below.
         */
        val instance: OrderRepository @JvmName("instance") get() = M_INSTANCE

        /**
         * Returns the same object as the instance property.
         */
        @Synchronized
        fun getInstance(): OrderRepository {
            return M_INSTANCE
        }
    }

}
