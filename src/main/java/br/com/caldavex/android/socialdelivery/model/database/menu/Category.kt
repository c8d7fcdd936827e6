/*
 * Realm-stored menu category keyed by id, with parentId indexed for lookups by parent and products
 * kept as a list of Long ids. The filter and loading flags are @Ignore'd, so they are not stored
 * and reset to false whenever the category is read back from Realm.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class Category(
        @PrimaryKey
        var id: Long = 0,
        var name: String = "",
        var order: Int? = null,
        @Index
        var parentId: Long? = null,
        var products: RealmList<Long>? = null,
        @Ignore
        var optionFilter: Boolean = false,
        @Ignore
        var hasFilters: Boolean = false,
        @Ignore
        var loadAll: Boolean = false,
        @Ignore
        var loadImageTry: Boolean = false,
        @Ignore
        var loadImageStatus : Boolean = false
) : RealmObject()
