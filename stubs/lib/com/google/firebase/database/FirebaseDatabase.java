// Stand-in for firebase-database's FirebaseDatabase (the library is not served), written from the app's callers. It
// reaches no Firebase host: the database is one in-memory tree per app process (MemoryTree), started from the data
// file initial-data.json beside these classes.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final MemoryTree tree;

    private FirebaseDatabase(MemoryTree tree) {
        this.tree = tree;
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, which throws IllegalStateException
     * without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(MemoryTree.get());
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(tree, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(tree, MemoryTree.split(path));
    }
}
