// Stand-in for com.google.android.libraries.places.api.model.TypeFilter (Places SDK): kinds of autocomplete results.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
