// Stand-in for firebase-database's GenericTypeIndicator (the library is not served): an anonymous subclass names the
// generic type getValue converts to, e.g. object : GenericTypeIndicator<Map<String, Int>>() {}.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
