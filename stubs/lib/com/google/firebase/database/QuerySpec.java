// Part of the firebase-database stand-in (the library is not served): the order, range and limit a Query adds to its
// path, and the view of a node they give, following the Realtime Database's documented ordering: by key (32-bit
// integer keys first, numerically, then strings), or by a child's or the node's value (absent, false, true, numbers,
// strings, objects; ties broken by key). Range bounds apply first, then the limit.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class QuerySpec {
    /**
     * BY_DEFAULT orders children by key alone, since compare looks at child values only under
     * BY_CHILD; the library's default order is by priority first, then key.
     */
    static final int BY_DEFAULT = 0;
    static final int BY_KEY = 1;
    static final int BY_CHILD = 2;

    static final QuerySpec DEFAULT = new QuerySpec(BY_DEFAULT, null, null, null, 0, false);

    static final class Bound {
        final Object value;
        final String key;
        final boolean inclusive;

        Bound(Object value, String key, boolean inclusive) {
            this.value = value;
            this.key = key;
            this.inclusive = inclusive;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Bound)) return false;
            Bound b = (Bound) o;
            return Objects.equals(value, b.value) && Objects.equals(key, b.key) && inclusive == b.inclusive;
        }

        @Override
        public int hashCode() {
            return Objects.hash(value, key, inclusive);
        }
    }

    final int order;
    final String[] childPath;
    final Bound start;
    final Bound end;
    final int limit;
    final boolean fromLast;

    private QuerySpec(int order, String[] childPath, Bound start, Bound end, int limit, boolean fromLast) {
        this.order = order;
        this.childPath = childPath;
        this.start = start;
        this.end = end;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    QuerySpec orderBy(int newOrder, String[] newChildPath) {
        if (order != BY_DEFAULT) throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        if (newOrder == BY_KEY) {
            checkKeyBound(start);
            checkKeyBound(end);
        }
        return new QuerySpec(newOrder, newChildPath, start, end, limit, fromLast);
    }

    QuerySpec limit(int newLimit, boolean last) {
        if (newLimit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        if (limit != 0) throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        return new QuerySpec(order, childPath, start, end, newLimit, last);
    }

    QuerySpec start(Object value, String key, boolean inclusive) {
        if (start != null) throw new IllegalArgumentException("Can't call startAt(), startAfter() or equalTo() multiple times");
        Bound b = bound(value, key, inclusive);
        return new QuerySpec(order, childPath, b, end, limit, fromLast);
    }

    QuerySpec end(Object value, String key, boolean inclusive) {
        if (end != null) throw new IllegalArgumentException("Can't call endAt(), endBefore() or equalTo() multiple times");
        Bound b = bound(value, key, inclusive);
        return new QuerySpec(order, childPath, start, b, limit, fromLast);
    }

    private Bound bound(Object value, String key, boolean inclusive) {
        Bound b = new Bound(ValueMapper.toNode(value), key, inclusive);
        if (order == BY_KEY) checkKeyBound(b);
        return b;
    }

    private static void checkKeyBound(Bound b) {
        if (b != null && (!(b.value instanceof String) || b.key != null)) {
            throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or "
                    + "equalTo(String value) in combination with orderByKey(). Other type of values or using the "
                    + "version with 2 parameters is not supported");
        }
    }

    boolean isDefault() {
        return order == BY_DEFAULT && start == null && end == null && limit == 0;
    }

    /** The node as a listener on this query sees it: the node itself, or its matching children in query order. */
    Object view(Object node) {
        if (isDefault()) return node;
        if (!(node instanceof Map)) return start == null && end == null && limit == 0 ? node : null;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            if (inRange(e.getKey(), e.getValue())) entries.add(e);
        }
        entries.sort((a, b) -> compare(a.getKey(), a.getValue(), b.getKey(), b.getValue()));
        if (limit != 0 && entries.size() > limit) {
            entries = fromLast ? entries.subList(entries.size() - limit, entries.size()) : entries.subList(0, limit);
        }
        if (entries.isEmpty()) return null;
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) out.put(e.getKey(), e.getValue());
        return out;
    }

    Object indexValue(String key, Object node) {
        switch (order) {
            case BY_KEY:
                return key;
            case BY_CHILD:
                return MemoryTree.at(node, childPath);
            default:
                return null;
        }
    }

    private int compare(String k1, Object n1, String k2, Object n2) {
        if (order == BY_CHILD) {
            int c = compareValues(indexValue(k1, n1), indexValue(k2, n2));
            if (c != 0) return c;
        }
        return ValueMapper.KEY_ORDER.compare(k1, k2);
    }

    private boolean inRange(String key, Object node) {
        if (start != null) {
            int c = compareToBound(key, node, start);
            if (start.inclusive ? c < 0 : c <= 0) return false;
        }
        if (end != null) {
            int c = compareToBound(key, node, end);
            if (end.inclusive ? c > 0 : c >= 0) return false;
        }
        return true;
    }

    private int compareToBound(String key, Object node, Bound b) {
        if (order == BY_KEY) return ValueMapper.KEY_ORDER.compare(key, (String) b.value);
        int c = compareValues(indexValue(key, node), b.value);
        if (c == 0 && b.key != null) c = ValueMapper.KEY_ORDER.compare(key, b.key);
        return c;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuerySpec)) return false;
        QuerySpec q = (QuerySpec) o;
        return order == q.order && Arrays.equals(childPath, q.childPath) && Objects.equals(start, q.start)
                && Objects.equals(end, q.end) && limit == q.limit && fromLast == q.fromLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(order, Arrays.hashCode(childPath), start, end, limit, fromLast);
    }
}
