/*
 * Exposes the fragment's premmiaAccount property as a mutable property reference tied to one
 * fragment instance. Reads and writes go straight to that receiver, which is cast to the fragment
 * on every call.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import br.com.caldavex.android.socialpartner.model.account.dto.AccountBalanceDTO

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class PremmiaAccountPropertyReference(receiver: QrCodePaymentFragment) : MutablePropertyReference0(
    receiver
) {
    override fun get(): Any? {
        return (this.receiver as QrCodePaymentFragment).premmiaAccount
    }

    /**
     * The value must be an AccountBalanceDTO; any other value, null included, makes the cast
     * throw.
     */
    override fun set(value: Any?) {
        (this.receiver as QrCodePaymentFragment).premmiaAccount = value as AccountBalanceDTO
    }

    override val name: String
        get() = "premmiaAccount"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(QrCodePaymentFragment::class.java)
    }

    /**
     * Gives the JVM name and descriptor of the property's getter, which agrees with the name
     * reported above.
     */
    override fun getSignature(): String {
        return "getPremmiaAccount()Lbr/com/caldavex/android/socialpartner/model/account/dto/AccountBalanceDTO;"
    }
}
