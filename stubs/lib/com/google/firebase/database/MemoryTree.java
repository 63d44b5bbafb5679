// Part of the firebase-database stand-in (the library is not served): the one in-memory JSON tree of the app process,
// started from the data file initial-data.json beside this class, with the listeners registered on it. Writes change
// the tree at once; the events they cause (value, child added/changed/moved/removed, transaction completion) run on the
// main thread, as the real SDK delivers them. No server, disk or network is involved.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class MemoryTree {
    private static MemoryTree instance;

    static synchronized MemoryTree get() {
        if (instance == null) instance = new MemoryTree();
        return instance;
    }

    private Object root = loadInitialData();
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        volatile boolean active = true;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    /** Back to the data file, with every listener dropped. */
    synchronized void restoreInitialData() {
        for (Registration r : registrations) r.active = false;
        registrations.clear();
        root = loadInitialData();
    }

    // ---- paths and nodes ----

    static String[] split(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            try {
                ValueMapper.checkKey(s);
            } catch (DatabaseException e) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            segments.add(s);
        }
        return segments.toArray(new String[0]);
    }

    static String[] concat(String[] a, String[] b) {
        String[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    static Object at(Object node, String[] path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Object setAt(Object node, String[] path, int i, Object value) {
        if (i == path.length) return value;
        TreeMap<String, Object> branch = ValueMapper.newBranch();
        if (node instanceof Map) branch.putAll((Map<String, Object>) node);
        Object child = setAt(branch.get(path[i]), path, i + 1, value);
        if (child == null) branch.remove(path[i]);
        else branch.put(path[i], child);
        return branch.isEmpty() ? null : branch;
    }

    private static boolean related(String[] a, String[] b) {
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            if (!a[i].equals(b[i])) return false;
        }
        return true;
    }

    // ---- reads and listeners ----

    synchronized DataSnapshot snapshot(Query query) {
        return new DataSnapshot(query.getRef(), query.spec.view(at(root, query.path)));
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, once);
        registrations.add(r);
        DataSnapshot snapshot = snapshot(query);
        post(() -> {
            if (!r.active) return;
            if (once) forget(r);
            listener.onDataChange(snapshot);
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, listener, false);
        registrations.add(r);
        List<Runnable> events = new ArrayList<>();
        childEvents(r, null, query.spec.view(at(root, query.path)), events);
        post(events);
    }

    synchronized void removeListener(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.query.sameQuery(query)) {
                r.active = false;
                it.remove();
            }
        }
    }

    private synchronized void forget(Registration r) {
        r.active = false;
        registrations.remove(r);
    }

    // ---- writes ----

    synchronized void set(String[] path, Object node) {
        commit(setAt(root, path, 0, node), Collections.singletonList(path));
    }

    /** Adds [delta] to the number at [path] in one step; anything else there counts as 0. */
    synchronized void increment(String[] path, long delta) {
        // Only a Long counts as a number here, so a Double already stored is treated as 0; the
        // real ServerValue.increment adds the delta to a double value, working in doubles.
        Object current = at(root, path);
        set(path, (current instanceof Long ? (Long) current : 0L) + delta);
    }

    synchronized void update(String[] base, Map<String[], Object> nodes) {
        Object newRoot = root;
        List<String[]> changed = new ArrayList<>();
        for (Map.Entry<String[], Object> e : nodes.entrySet()) {
            String[] path = concat(base, e.getKey());
            newRoot = setAt(newRoot, path, 0, e.getValue());
            changed.add(path);
        }
        commit(newRoot, changed);
    }

    void transaction(DatabaseReference ref, Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object after;
        synchronized (this) {
            Transaction.Result result = null;
            try {
                // doTransaction runs exactly once here, on the tree's current value; the real SDK
                // may call it several times, first on locally cached data that can be null, and
                // runs it again when the server's value differs.
                result = handler.doTransaction(new MutableData(at(root, ref.path)));
            } catch (RuntimeException e) {
                error = DatabaseError.fromException(e);
            }
            if (result != null && result.isSuccess()) {
                set(ref.path, result.getNode());
                committed = true;
            }
            after = at(root, ref.path);
        }
        DatabaseError finalError = error;
        boolean finalCommitted = committed;
        DataSnapshot snapshot = new DataSnapshot(ref, after);
        post(() -> handler.onComplete(finalError, finalCommitted, snapshot));
    }

    private void commit(Object newRoot, List<String[]> changed) {
        Object oldRoot = root;
        root = newRoot;
        List<Runnable> events = new ArrayList<>();
        List<Runnable> valueEvents = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.once) continue;
            boolean hit = false;
            for (String[] p : changed) hit |= related(p, r.query.path);
            if (!hit) continue;
            Object before = r.query.spec.view(at(oldRoot, r.query.path));
            Object now = r.query.spec.view(at(newRoot, r.query.path));
            if (Objects.equals(before, now)) continue;
            if (r.listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), now);
                valueEvents.add(() -> {
                    if (r.active) ((ValueEventListener) r.listener).onDataChange(snapshot);
                });
            } else {
                childEvents(r, before, now, events);
            }
        }
        // As in the real SDK, value events come last, after every child event of the same write.
        events.addAll(valueEvents);
        post(events);
    }

    /** Child events that turn the view before into the view now, in the order removed, added, moved, changed. */
    private static void childEvents(Registration r, Object before, Object now, List<Runnable> events) {
        ChildEventListener listener = (ChildEventListener) r.listener;
        DatabaseReference ref = r.query.getRef();
        Map<String, Object> old = children(before);
        Map<String, Object> cur = children(now);
        List<String> oldKeys = new ArrayList<>(old.keySet());
        List<String> curKeys = new ArrayList<>(cur.keySet());
        for (String k : oldKeys) {
            if (cur.containsKey(k)) continue;
            DataSnapshot s = new DataSnapshot(ref.child(k), old.get(k));
            events.add(() -> {
                if (r.active) listener.onChildRemoved(s);
            });
        }
        for (int i = 0; i < curKeys.size(); i++) {
            String k = curKeys.get(i);
            if (old.containsKey(k)) continue;
            DataSnapshot s = new DataSnapshot(ref.child(k), cur.get(k));
            String prev = i == 0 ? null : curKeys.get(i - 1);
            events.add(() -> {
                if (r.active) listener.onChildAdded(s, prev);
            });
        }
        List<Runnable> changedEvents = new ArrayList<>();
        for (int i = 0; i < curKeys.size(); i++) {
            String k = curKeys.get(i);
            if (!old.containsKey(k) || Objects.equals(old.get(k), cur.get(k))) continue;
            DataSnapshot s = new DataSnapshot(ref.child(k), cur.get(k));
            String prev = i == 0 ? null : curKeys.get(i - 1);
            int oldIndex = oldKeys.indexOf(k);
            String oldPrev = oldIndex == 0 ? null : oldKeys.get(oldIndex - 1);
            QuerySpec spec = r.query.spec;
            boolean moved = spec.order == QuerySpec.BY_CHILD && !Objects.equals(prev, oldPrev)
                    && QuerySpec.compareValues(spec.indexValue(k, old.get(k)), spec.indexValue(k, cur.get(k))) != 0;
            if (moved) {
                events.add(() -> {
                    if (r.active) listener.onChildMoved(s, prev);
                });
            }
            changedEvents.add(() -> {
                if (r.active) listener.onChildChanged(s, prev);
            });
        }
        events.addAll(changedEvents);
    }

    private static Map<String, Object> children(Object view) {
        return view instanceof Map ? (Map<String, Object>) view : new LinkedHashMap<>();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void post(List<Runnable> events) {
        if (events.isEmpty()) return;
        post(() -> {
            for (Runnable e : events) e.run();
        });
    }

    // ---- push ids ----

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    /** 20 characters: 8 encode the creation time in milliseconds, 12 are random (counted up within one millisecond). */
    static synchronized String nextPushId() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i >= 0) lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }

    // ---- data file ----

    private static Object loadInitialData() {
        try (InputStream in = MemoryTree.class.getResourceAsStream("initial-data.json")) {
            if (in == null) throw new IllegalStateException("initial-data.json is missing from the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return ValueMapper.toNode(fromJson(new JSONTokener(text).nextValue()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read initial-data.json", e);
        }
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, fromJson(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(fromJson(a.get(i)));
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
