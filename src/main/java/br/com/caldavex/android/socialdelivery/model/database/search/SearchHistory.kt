/*
 * Realm record of one search query made under an account; each new object gets a random UUID key
 * and the current time.
 */
package br.com.caldavex.android.socialdelivery.model.database.search

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.joda.time.DateTime
import java.util.Date
import java.util.UUID

open class SearchHistory(
        @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
        var accountId: Long = 0L,
        var query: String = "",
        var createdIn: Date = DateTime.now().toDate()
) : RealmObject()
