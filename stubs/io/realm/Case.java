// Stand-in for io.realm.Case (realm-android-library): case sensitivity of string conditions in RealmQuery.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
