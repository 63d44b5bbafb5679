// Test control of the firebase-database stand-in; the real SDK has no such class and the app never calls it. The tree
// lives as long as the class loader (under Robolectric, across the tests of a run), so a test that wants the data file's
// tree and no listeners left over from earlier tests calls StandInData.restore() first.
package com.google.firebase.database;

public final class StandInData {
    private StandInData() {
    }

    /** Puts the tree back to initial-data.json and drops every registered listener. */
    public static void restore() {
        MemoryTree.get().restoreInitialData();
    }
}
