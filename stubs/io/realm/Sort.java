// Stand-in for io.realm.Sort (realm-android-library): the sort orders RealmQuery.sort takes.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
