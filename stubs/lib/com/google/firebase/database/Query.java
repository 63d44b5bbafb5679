// Stand-in for firebase-database's Query (the library is not served), written from the app's callers: listeners and
// the orderings, ranges and limits the app builds, over the in-memory tree (MemoryTree). Listeners fire on the main
// thread: once at once with the current data, then on every change at or below the query's path.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class Query {
    final MemoryTree tree;
    final String[] path;
    final QuerySpec spec;

    Query(MemoryTree tree, String[] path, QuerySpec spec) {
        this.tree = tree;
        this.path = path;
        this.spec = spec;
    }

    boolean sameQuery(Query other) {
        return Arrays.equals(path, other.path) && spec.equals(other.spec);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }

    public String getPath() {
        return path.length == 0 ? "/" : "/" + String.join("/", path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        tree.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        tree.removeListener(this, listener);
    }

    /**
     * The Task is already complete with the in-memory data; Firebase's get() asks the server when
     * online and completes later.
     */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(tree.snapshot(this));
    }

    /** Everything is held in memory already, so there is nothing to keep synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String childPath) {
        String[] segments = MemoryTree.split(childPath);
        if (segments.length == 0) throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
        return new Query(tree, path, spec.orderBy(QuerySpec.BY_CHILD, segments));
    }

    public Query orderByKey() {
        return new Query(tree, path, spec.orderBy(QuerySpec.BY_KEY, null));
    }

    public Query limitToLast(int limit) {
        return new Query(tree, path, spec.limit(limit, true));
    }

    public Query startAt(String value) {
        return new Query(tree, path, spec.start(value, null, true));
    }

    public Query startAfter(String value) {
        return new Query(tree, path, spec.start(value, null, false));
    }

    public Query endAt(String value) {
        return new Query(tree, path, spec.end(value, null, true));
    }

    public Query endAt(double value) {
        return new Query(tree, path, spec.end(value, null, true));
    }

    public Query endAt(double value, String key) {
        return new Query(tree, path, spec.end(value, key, true));
    }

    public Query equalTo(String value) {
        return equalTo((Object) value);
    }

    public Query equalTo(double value) {
        return equalTo((Object) value);
    }

    private Query equalTo(Object value) {
        if (spec.start != null || spec.end != null) {
            throw new IllegalArgumentException("Can't call equalTo() and startAt()/endAt() together");
        }
        return new Query(tree, path, spec.start(value, null, true).end(value, null, true));
    }
}
