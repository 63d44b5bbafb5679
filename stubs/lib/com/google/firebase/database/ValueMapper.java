// Part of the firebase-database stand-in (the library is not served): turns the app's values into tree nodes and back.
// A node is null (absent), a String, Long, Double or Boolean, or a Map of child key to node ordered by key (never
// empty). Written from what the app stores and reads: Kotlin data classes with defaults (getters, setters or the
// backing field), public fields, @Exclude, Maps, Lists, enums, and the number conversions getValue(Int/Long/Double).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ValueMapper {
    private ValueMapper() {
    }

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    static Integer intKey(String key) {
        int n = key.length();
        if (n == 0 || n > 11) return null;
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == n || (key.charAt(start) == '0' && (n - start > 1 || start == 1))) return null;
        for (int i = start; i < n; i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') return null;
        }
        long v = Long.parseLong(key);
        return v < Integer.MIN_VALUE || v > Integer.MAX_VALUE ? null : (int) v;
    }

    static void checkKey(String key) {
        if (key.isEmpty()) throw new DatabaseException("Invalid key: empty key");
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < 32 || c == 127) {
                throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
    }

    static TreeMap<String, Object> newBranch() {
        return new TreeMap<>(KEY_ORDER);
    }

    // ---- app value -> node ----

    static Object toNode(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // Short and Byte are accepted here and stored as Long, unlike the library, which refuses
        // to serialize them and asks for an int, long, float or double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) return (long) d;
            return d;
        }
        // A Character becomes a one-letter String here, unlike the library, which refuses
        // Characters and asks for Strings.
        if (value instanceof Character) return String.valueOf(value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            TreeMap<String, Object> branch = newBranch();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                checkKey(key);
                Object child = toNode(e.getValue());
                if (child != null) branch.put(key, child);
            }
            return branch.isEmpty() ? null : branch;
        }
        // Any Collection, a Set included, is stored here as a branch keyed 0, 1, 2 in iteration
        // order; the library serializes only Lists and refuses other Collections.
        if (value instanceof Collection) {
            TreeMap<String, Object> branch = newBranch();
            int i = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toNode(item);
                if (child != null) branch.put(Integer.toString(i), child);
                i++;
            }
            return branch.isEmpty() ? null : branch;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        TreeMap<String, Object> branch = newBranch();
        for (Property p : beanOf(value.getClass()).properties.values()) {
            if (p.excluded || !p.readable()) continue;
            Object child = toNode(p.read(value));
            if (child != null) branch.put(p.name, child);
        }
        return branch.isEmpty() ? null : branch;
    }

    // ---- node -> plain Java values (getValue()) ----

    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean arrayLike = true;
        for (Object k : map.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(Integer.toString(i))));
            return list;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    // ---- node -> app type (getValue(Class), getValue(GenericTypeIndicator)) ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, Class<T> type) {
        return (T) convert(node, (Type) type);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object node, GenericTypeIndicator<T> indicator) {
        Type t = indicator.getClass().getGenericSuperclass();
        while (!(t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == GenericTypeIndicator.class)) {
            if (!(t instanceof Class) || t == Object.class) {
                throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + indicator.getClass());
            }
            t = ((Class<?>) t).getGenericSuperclass();
        }
        return (T) convert(node, ((ParameterizedType) t).getActualTypeArguments()[0]);
    }

    static Object convert(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof WildcardType) return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return toPlain(node);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Type keyType = args[0] instanceof WildcardType ? ((WildcardType) args[0]).getUpperBounds()[0] : args[0];
                if (keyType != String.class && keyType != Object.class) {
                    throw new DatabaseException("Only Maps with string keys are supported, but found Map with key type " + keyType);
                }
                return toMap(node, args[1]);
            }
            if (Collection.class.isAssignableFrom(raw)) return toList(node, args[0]);
            return convert(node, raw);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class) return toPlain(node);
        if (c == String.class) {
            if (node instanceof String) return node;
            throw failed(node, "String");
        }
        if (c == Boolean.class || c == boolean.class) {
            if (node instanceof Boolean) return node;
            throw failed(node, "boolean");
        }
        if (c == Integer.class || c == int.class) {
            double d = number(node, "int");
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) throw numberOutOfRange(node, "int");
            return ((Number) node).intValue();
        }
        if (c == Long.class || c == long.class) {
            if (node instanceof Long) return node;
            double d = number(node, "long");
            if (d < Long.MIN_VALUE || d > Long.MAX_VALUE) throw numberOutOfRange(node, "long");
            return ((Number) node).longValue();
        }
        if (c == Double.class || c == double.class) return number(node, "double");
        if (c == Float.class || c == float.class) return (float) number(node, "float");
        // Reading into short or byte (or Short, Byte) works here, with a range check; the library
        // supports only int, long, double, float and boolean among these types and throws that
        // deserializing to short or byte is not supported.
        if (c == Short.class || c == short.class) {
            double d = number(node, "short");
            if (d < Short.MIN_VALUE || d > Short.MAX_VALUE) throw numberOutOfRange(node, "short");
            return ((Number) node).shortValue();
        }
        if (c == Byte.class || c == byte.class) {
            double d = number(node, "byte");
            if (d < Byte.MIN_VALUE || d > Byte.MAX_VALUE) throw numberOutOfRange(node, "byte");
            return ((Number) node).byteValue();
        }
        if (c.isEnum()) {
            if (!(node instanceof String)) throw failed(node, c.getName());
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) return constant;
            }
            throw new DatabaseException("Could not find enum value of " + c.getName() + " for value \"" + node + "\"");
        }
        if (Map.class.isAssignableFrom(c)) return toMap(node, Object.class);
        if (Collection.class.isAssignableFrom(c)) return toList(node, Object.class);
        if (c.isArray()) throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Character.class) {
            throw new DatabaseException("Deserializing values to " + c.getSimpleName() + " is not supported");
        }
        if (!(node instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + node.getClass().getName() + " to type " + c.getName());
        }
        return toBean((Map<?, ?>) node, c);
    }

    private static double number(Object node, String target) {
        if (node instanceof Number) return ((Number) node).doubleValue();
        throw failed(node, target);
    }

    private static DatabaseException failed(Object node, String target) {
        return new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + target);
    }

    private static DatabaseException numberOutOfRange(Object node, String target) {
        return new DatabaseException("Numeric value out of " + target + " range: " + node);
    }

    private static Map<String, Object> toMap(Object node, Type valueType) {
        if (!(node instanceof Map)) throw failed(node, "Map");
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            out.put((String) e.getKey(), convert(e.getValue(), valueType));
        }
        return out;
    }

    private static List<Object> toList(Object node, Type itemType) {
        Object plain = toPlain(node);
        if (!(plain instanceof List)) throw failed(node, "List");
        List<Object> out = new ArrayList<>();
        List<?> items = (List<?>) plain;
        Map<?, ?> map = (Map<?, ?>) node;
        for (int i = 0; i < items.size(); i++) out.add(convert(map.get(Integer.toString(i)), itemType));
        return out;
    }

    private static Object toBean(Map<?, ?> node, Class<?> c) {
        Bean bean = beanOf(c);
        if (bean.constructor == null) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor. If you are "
                    + "using ProGuard, make sure these constructors are not stripped.");
        }
        Object instance;
        try {
            instance = bean.constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<?, ?> e : node.entrySet()) {
            Property p = bean.find((String) e.getKey());
            // A key with no writable property is skipped silently here; the library logs a warning
            // for it, and throws when the class is marked @ThrowOnExtraProperties, which this stub
            // doesn't read.
            if (p == null || p.excluded || !p.writable()) continue;
            p.write(instance, convert(e.getValue(), p.writeType()));
        }
        return instance;
    }

    // ---- bean properties ----

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private static Bean beanOf(Class<?> c) {
        return BEANS.computeIfAbsent(c, Bean::new);
    }

    private static final class Property {
        final String name;
        Method getter;
        Method setter;
        Field publicField;
        Field backingField;
        boolean excluded;

        Property(String name) {
            this.name = name;
        }

        boolean readable() {
            return getter != null || publicField != null;
        }

        boolean writable() {
            return setter != null || publicField != null || backingField != null;
        }

        Object read(Object target) {
            try {
                return getter != null ? getter.invoke(target) : publicField.get(target);
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read property " + name, e);
            }
        }

        Type writeType() {
            if (setter != null) return setter.getGenericParameterTypes()[0];
            return (publicField != null ? publicField : backingField).getGenericType();
        }

        void write(Object target, Object value) {
            try {
                if (setter != null) {
                    if (value == null && setter.getParameterTypes()[0].isPrimitive()) return;
                    setter.invoke(target, value);
                } else {
                    Field f = publicField != null ? publicField : backingField;
                    if (value == null && f.getType().isPrimitive()) return;
                    f.set(target, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not set property " + name, e);
            }
        }
    }

    private static final class Bean {
        final Map<String, Property> properties = new LinkedHashMap<>();
        final Constructor<?> constructor;

        Bean(Class<?> c) {
            Constructor<?> ctor;
            try {
                ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                ctor = null;
            }
            constructor = ctor;

            List<Field> declared = new ArrayList<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                        declared.add(f);
                    }
                }
            }

            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                        || m.getDeclaringClass() == Object.class || m.getParameterCount() != 0) continue;
                String n = m.getName();
                String stripped;
                if (n.startsWith("get") && n.length() > 3 && m.getReturnType() != void.class) {
                    stripped = n.substring(3);
                } else if (n.startsWith("is") && n.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    stripped = n.substring(2);
                } else {
                    continue;
                }
                // An excluded accessor is left out, as the library does; another accessor of the
                // same name (Kotlin's isX and a field x) still maps.
                if (m.isAnnotationPresent(Exclude.class)) continue;
                Property p = property(nameFor(stripped, declared));
                p.getter = m;
            }
            for (Field f : c.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                Property p = property(f.getName());
                p.publicField = f;
                if (f.isAnnotationPresent(Exclude.class)) p.excluded = true;
            }
            for (Method m : c.getMethods()) {
                String n = m.getName();
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1
                        || !n.startsWith("set") || n.length() <= 3 || m.getDeclaringClass() == Object.class) continue;
                if (m.isAnnotationPresent(Exclude.class)) continue;
                String stripped = n.substring(3);
                Property p = find(stripped);
                if (p == null) p = property(nameFor(stripped, declared));
                p.setter = m;
            }
            for (Property p : properties.values()) {
                if (p.publicField != null) continue;
                for (Field f : declared) {
                    String fn = f.getName();
                    boolean isGetter = p.getter != null && p.getter.getName().startsWith("is");
                    if (fn.equals(p.name) || (isGetter && fn.equalsIgnoreCase("is" + p.name))) {
                        if (f.isAnnotationPresent(Exclude.class)) p.excluded = true;
                        if (p.setter == null && p.backingField == null) {
                            f.setAccessible(true);
                            p.backingField = f;
                        }
                    }
                }
            }
        }

        private Property property(String name) {
            return properties.computeIfAbsent(name, Property::new);
        }

        Property find(String name) {
            Property p = properties.get(name);
            if (p != null) return p;
            for (Property q : properties.values()) {
                if (q.name.equalsIgnoreCase(name)) return q;
            }
            return null;
        }

        /**
         * The name a getter/setter suffix stands for: the Kotlin/Java field it belongs to when there is one (getCDis ->
         * cDis, getComment_text -> comment_text), else the suffix with its leading capitals lower-cased.
         */
        private static String nameFor(String stripped, List<Field> declared) {
            // A declared field whose name matches the suffix in any case wins here, so getCDis
            // with a field cDis maps to cDis; the library names a getter only by lowering its
            // leading capitals, which gives cdis.
            for (Field f : declared) {
                if (f.getName().equalsIgnoreCase(stripped)) return f.getName();
            }
            char[] chars = stripped.toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
                chars[i] = Character.toLowerCase(chars[i]);
            }
            return new String(chars);
        }
    }
}
