// Stand-in for firebase-database's ServerValue (the library is not served): written from the app's callers. A write of
// increment(delta) adds delta to the number stored at its path in one step (a missing value counts as 0).
package com.google.firebase.database;

public final class ServerValue {
    final long delta;

    private ServerValue(long delta) {
        this.delta = delta;
    }

    public static Object increment(long delta) {
        return new ServerValue(delta);
    }
}
