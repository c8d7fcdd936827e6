// Stand-in for the storage core of Realm (realm-android-library's native librealm-jni, which cannot load on the JVM):
// an in-memory store of managed objects, one table per model class, shared by all Realm instances of one
// configuration. Fields are read and written by reflection: every non-static field of the model class and its
// superclasses below RealmObject, except those marked @Ignore. A write transaction takes a snapshot so that a
// cancelled transaction leaves the store as it was.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RealmStore {

    final long schemaVersion;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;

    RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    // ---------------------------------------------------------------- tables

    synchronized List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /** The objects of a class, in insertion order, at this moment. */
    synchronized List<RealmObject> all(Class<?> clazz) {
        return new ArrayList<>(table(clazz));
    }

    // ---------------------------------------------------------------- transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Writes change the shared objects at once, so a thread that reads while another holds the
     * lock sees values not yet committed. In Realm, each reader keeps its own consistent version
     * until a commit is made and seen.
     */
    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            snapshot = new Snapshot();
        }
    }

    void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot = null;
        }
        writeLock.unlock();
    }

    void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            snapshot.restore();
            snapshot = null;
        }
        writeLock.unlock();
    }

    /** Object table contents and every stored field value (list contents too) at the start of a transaction. */
    private final class Snapshot {
        private final Map<Class<?>, List<RealmObject>> savedTables = new HashMap<>();
        private final IdentityHashMap<RealmObject, Object[]> savedValues = new IdentityHashMap<>();

        Snapshot() {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                List<Field> fields = persistedFields(entry.getKey());
                for (RealmObject object : entry.getValue()) {
                    Object[] values = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        Object value = get(fields.get(i), object);
                        values[2 * i] = value;
                        if (value instanceof List) {
                            values[2 * i + 1] = new ArrayList<Object>((List<?>) value);
                        }
                    }
                    savedValues.put(object, values);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    if (!savedValues.containsKey(object)) {
                        object.realmStore = null; // created inside the cancelled transaction
                    }
                }
            }
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                RealmObject object = entry.getKey();
                object.realmStore = RealmStore.this;
                List<Field> fields = persistedFields(object.getClass());
                Object[] values = entry.getValue();
                for (int i = 0; i < fields.size(); i++) {
                    Object value = values[2 * i];
                    if (value instanceof List) {
                        List<Object> list = (List<Object>) value;
                        list.clear();
                        list.addAll((List<Object>) values[2 * i + 1]);
                    }
                    set(fields.get(i), object, value);
                }
            }
        }
    }

    // ---------------------------------------------------------------- writing

    /**
     * Stores a copy of an unmanaged object (and of the objects it links to) and returns the managed copy. With a
     * primary key already stored, the stored object is updated in place when update is true, else it is an error.
     * Objects already managed by this store are returned as they are.
     */
    synchronized RealmObject copyIn(RealmObject source, boolean update, IdentityHashMap<Object, RealmObject> done) {
        if (source.realmStore == this) {
            return source;
        }
        RealmObject copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Class<?> clazz = source.getClass();
        RealmObject target = null;
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = get(primaryKey, source);
            target = findByPrimaryKey(clazz, primaryKey, key);
            if (target != null && !update) {
                throw new IllegalArgumentException("Attempting to create an object of type '" + clazz.getSimpleName()
                        + "' with an existing primary key value '" + key + "'.");
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            // Being managed only sets this link; the object's fields stay plain. Assigning one of
            // them outside a transaction is therefore not stopped, where Realm throws
            // IllegalStateException for changes to a managed object made outside a write
            // transaction.
            target.realmStore = this;
            table(clazz).add(target);
        }
        done.put(source, target);
        for (Field field : persistedFields(clazz)) {
            set(field, target, copyValueIn(get(field, source), field.getType(), update, done));
        }
        return target;
    }

    private Object copyValueIn(Object value, Class<?> type, boolean update, IdentityHashMap<Object, RealmObject> done) {
        if (value == null) {
            return List.class.isAssignableFrom(type) ? new RealmList<>() : null;
        }
        if (value instanceof RealmObject) {
            return copyIn((RealmObject) value, update, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(copyValueIn(element, Object.class, update, done));
            }
            return list;
        }
        if (value instanceof Date) {
            // The managed object keeps this one Date instance, so every read of the field returns
            // that same instance, and changing it with setTime alters the stored value without a
            // transaction. In Realm, every read of a managed date builds a new Date.
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    /** A new managed object with the given primary key (or none) and the class's default values. */
    synchronized RealmObject createObject(Class<?> clazz, Object primaryKeyValue, boolean hasKey) {
        Field primaryKey = primaryKey(clazz);
        if (hasKey && primaryKey == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        if (!hasKey && primaryKey != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        RealmObject object = newInstance(clazz);
        if (primaryKey != null) {
            Object key = convert(primaryKeyValue, primaryKey.getType());
            if (findByPrimaryKey(clazz, primaryKey, key) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + key + " .");
            }
            set(primaryKey, object, key);
        }
        emptyListsForNull(object);
        object.realmStore = this;
        table(clazz).add(object);
        return object;
    }

    /** Creates one managed object from a JSON object: fields absent from the JSON keep the class's default values. */
    synchronized RealmObject createFromJson(Class<?> clazz, JSONObject json) throws JSONException {
        RealmObject object = newInstance(clazz);
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null && json.has(primaryKey.getName())) {
            Object key = fromJson(json.get(primaryKey.getName()), primaryKey);
            if (findByPrimaryKey(clazz, primaryKey, key) != null) {
                throw new IllegalArgumentException("Attempting to create an object of type '" + clazz.getSimpleName()
                        + "' with an existing primary key value '" + key + "'.");
            }
        }
        for (Field field : persistedFields(clazz)) {
            if (json.has(field.getName())) {
                set(field, object, fromJson(json.get(field.getName()), field));
            }
        }
        emptyListsForNull(object);
        object.realmStore = this;
        table(clazz).add(object);
        return object;
    }

    private Object fromJson(Object value, Field field) throws JSONException {
        return fromJson(value, field.getType(), field.getGenericType(), field.getName());
    }

    private Object fromJson(Object value, Class<?> type, Type genericType, String name) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            if (List.class.isAssignableFrom(type)) {
                return new RealmList<>();
            }
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            return null;
        }
        if (RealmObject.class.isAssignableFrom(type)) {
            return createFromJson(type, (JSONObject) value);
        }
        if (List.class.isAssignableFrom(type)) {
            Class<?> elementType = elementType(genericType);
            JSONArray array = (JSONArray) value;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i), elementType, elementType, name));
            }
            return list;
        }
        if (type == Date.class) {
            if (value instanceof Number) {
                return new Date(((Number) value).longValue());
            }
            String text = value.toString();
            // Only a plain number, or a number after the "/Date(" prefix and before the first ')',
            // is read. Any other text, such as an ISO 8601 date or a zone offset before the ')',
            // makes Long.parseLong throw NumberFormatException; Realm also reads ISO 8601 text.
            if (text.startsWith("/Date(")) {
                text = text.substring(6, text.indexOf(')'));
            }
            return new Date(Long.parseLong(text));
        }
        return convert(value, type);
    }

    /** Converts a JSON or query value to the field's type (numbers between their widths, strings to numbers). */
    static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        Number number = value instanceof Number ? (Number) value
                : value instanceof String ? (Number) Double.valueOf((String) value) : null;
        if (number == null) {
            return value;
        }
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        return value;
    }

    private void emptyListsForNull(RealmObject object) {
        for (Field field : persistedFields(object.getClass())) {
            if (List.class.isAssignableFrom(field.getType()) && get(field, object) == null) {
                set(field, object, new RealmList<>());
            }
        }
    }

    private RealmObject findByPrimaryKey(Class<?> clazz, Field primaryKey, Object key) {
        for (RealmObject object : table(clazz)) {
            if (RealmQuery.sameValue(get(primaryKey, object), key)) {
                return object;
            }
        }
        return null;
    }

    /**
     * Removes the objects from their tables and from every list or link of the stored objects that points at them,
     * as deleting a row does in Realm. Deleted objects are no longer managed.
     */
    synchronized void delete(Collection<RealmObject> objects) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (RealmObject object : objects) {
            if (object.realmStore == this) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (RealmObject object : gone) {
            List<RealmObject> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            object.realmStore = null;
        }
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            for (Field field : persistedFields(entry.getKey())) {
                boolean link = RealmObject.class.isAssignableFrom(field.getType());
                boolean list = List.class.isAssignableFrom(field.getType());
                if (!link && !list) {
                    continue;
                }
                for (RealmObject object : entry.getValue()) {
                    Object value = get(field, object);
                    if (link && gone.contains(value)) {
                        set(field, object, null);
                    } else if (list && value != null) {
                        ((List<?>) value).removeIf(gone::contains);
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- reading

    /** A detached deep copy of a managed object; @Ignore fields keep the class's default values. */
    static RealmObject copyOut(RealmObject source, IdentityHashMap<Object, RealmObject> done) {
        RealmObject copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        RealmObject copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : persistedFields(source.getClass())) {
            set(field, copy, copyValueOut(get(field, source), field.getType(), done));
        }
        return copy;
    }

    private static Object copyValueOut(Object value, Class<?> type, IdentityHashMap<Object, RealmObject> done) {
        if (value == null) {
            return List.class.isAssignableFrom(type) ? new RealmList<>() : null;
        }
        if (value instanceof RealmObject) {
            return copyOut((RealmObject) value, done);
        }
        if (value instanceof List) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<?>) value) {
                list.add(copyValueOut(element, Object.class, done));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---------------------------------------------------------------- reflection

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Constructor<?>> CONSTRUCTORS = new ConcurrentHashMap<>();

    /** The stored fields: non-static, non-synthetic, not @Ignore, declared below RealmObject. */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            // Fields of every superclass between the model and RealmObject are gathered, so model
            // classes that extend other model classes work here. Realm rejects such inheritance
            // among model classes.
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The element class of a list field (RealmList<Long> gives Long). */
    static Class<?> elementType(Type genericType) {
        if (genericType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<?>) argument;
            }
            if (argument instanceof java.lang.reflect.WildcardType) {
                Type[] upper = ((java.lang.reflect.WildcardType) argument).getUpperBounds();
                if (upper.length > 0 && upper[0] instanceof Class) {
                    return (Class<?>) upper[0];
                }
            }
        }
        return Object.class;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            if (value == null && field.getType().isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
            }
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = CONSTRUCTORS.get(clazz);
            if (constructor == null) {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                CONSTRUCTORS.put(clazz, constructor);
            }
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class '" + clazz.getName() + "' needs a constructor without arguments.", e);
        }
    }
}
