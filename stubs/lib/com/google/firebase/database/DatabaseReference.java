// Stand-in for firebase-database's DatabaseReference (the library is not served), written from the app's callers: a
// path in the in-memory tree (MemoryTree) with its writes. Writes apply at once; their Tasks are already complete, so
// success listeners run on the main thread after the events the write caused.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(MemoryTree tree, String[] path) {
        super(tree, path, QuerySpec.DEFAULT);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(tree, MemoryTree.concat(path, MemoryTree.split(pathString)));
    }

    /** A child with a new key that sorts after every key pushed before it; nothing is written. */
    public DatabaseReference push() {
        return new DatabaseReference(tree, MemoryTree.concat(path, new String[] {MemoryTree.nextPushId()}));
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Task<Void> setValue(Object value) {
        if (value instanceof ServerValue) {
            tree.increment(path, ((ServerValue) value).delta);
            return Tasks.forResult(null);
        }
        tree.set(path, ValueMapper.toNode(value));
        return Tasks.forResult(null);
    }

    /** Each key is a path below this reference; all of them change in one step, a null value removes its path. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String[], Object> nodes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            nodes.put(MemoryTree.split(e.getKey()), ValueMapper.toNode(e.getValue()));
        }
        tree.update(path, nodes);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void runTransaction(Transaction.Handler handler) {
        tree.transaction(this, handler);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && Arrays.equals(path, ((DatabaseReference) o).path);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(path);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
