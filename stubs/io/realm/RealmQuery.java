// Stand-in for io.realm.RealmQuery (realm-android-library): a query over one class of the in-memory store, answered
// by reading the objects' fields by reflection. Conditions join with AND unless or() stands between them; AND binds
// tighter than OR, as in Realm ("a, b, or(), c" is "(a AND b) OR c"); beginGroup/endGroup make parentheses. A field
// name may be a dotted path through links and lists ("categories.id"): it matches when any value on the path matches.
package io.realm;

import java.lang.reflect.Field;
import java.text.Normalizer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {

    private interface Predicate {
        boolean test(Object object);
    }

    /** A parenthesised part of the query: OR of AND-terms. */
    private static final class Group implements Predicate {
        final List<List<Predicate>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<Predicate>());
        }

        void add(Predicate predicate) {
            terms.get(terms.size() - 1).add(predicate);
        }

        void or() {
            terms.add(new ArrayList<Predicate>());
        }

        @Override
        public boolean test(Object object) {
            boolean anyTerm = false;
            for (List<Predicate> term : terms) {
                if (term.isEmpty()) {
                    continue;
                }
                anyTerm = true;
                boolean all = true;
                for (Predicate predicate : term) {
                    if (!predicate.test(object)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    return true;
                }
            }
            return !anyTerm;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<Comparator<Object>> sorts = new ArrayList<>();
    private long limit = -1;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    // ---------------------------------------------------------------- conditions

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        final Field[] path = path(fieldName);
        final boolean insensitive = casing == Case.INSENSITIVE;
        return add(object -> {
            for (Object v : values(object, path)) {
                if (insensitive ? v != null && value != null && fold(v.toString()).equals(fold(value)) : sameValue(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqual(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        final Field[] path = path(fieldName);
        return add(object -> {
            for (Object v : values(object, path)) {
                if (!sameValue(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        final Field[] path = path(fieldName);
        final Long[] wanted = values == null ? new Long[0] : values;
        return add(object -> {
            for (Object v : values(object, path)) {
                for (Long w : wanted) {
                    if (sameValue(v, w)) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        final Field[] path = path(fieldName);
        return add(object -> {
            List<Object> found = values(object, path);
            return found.isEmpty() || found.contains(null);
        });
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        final Field[] path = path(fieldName);
        final boolean insensitive = casing == Case.INSENSITIVE;
        return add(object -> {
            if (value == null) {
                return false;
            }
            for (Object v : values(object, path)) {
                if (v != null && (insensitive ? fold(v.toString()).contains(fold(value)) : v.toString().contains(value))) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().or();
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Unbalanced endGroup(): no open group");
        }
        Group group = groups.pop();
        groups.peek().add(group);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        final Field[] path = path(fieldName);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        sorts.add((a, b) -> sign * compareValues(first(values(a, path)), first(values(b, path))));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---------------------------------------------------------------- results

    public RealmResults<E> findAll() {
        // The list is filled once from run(), so later writes never add or drop entries, unlike
        // Realm's RealmResults, which stay live and follow commits.
        RealmResults<E> results = new RealmResults<>(realm.store());
        results.addAll(run(true));
        return results;
    }

    public E findFirst() {
        List<E> found = run(true);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run(true).size();
    }

    public Date maximumDate(String fieldName) {
        Field[] path = path(fieldName);
        Date max = null;
        for (E object : run(false)) {
            for (Object v : values(object, path)) {
                if (v instanceof Date && (max == null || ((Date) v).after(max))) {
                    max = (Date) v;
                }
            }
        }
        return max == null ? null : new Date(max.getTime());
    }

    @SuppressWarnings("unchecked")
    private List<E> run(boolean sortAndLimit) {
        // Only closing is checked here. Realm also throws IllegalStateException when an instance
        // or its queries are used from a thread other than the one that opened it, and this stub
        // never checks that.
        realm.checkOpen();
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Group root = groups.peek();
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.store().all(clazz)) {
            if (root.test(object)) {
                found.add((E) object);
            }
        }
        if (sortAndLimit) {
            for (Comparator<Object> sort : sorts) {
                Collections.sort(found, sort); // stable: a later sort() orders first
            }
            if (limit > 0 && found.size() > limit) {
                found = new ArrayList<>(found.subList(0, (int) limit));
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- helpers

    private RealmQuery<E> add(Predicate predicate) {
        groups.peek().add(predicate);
        return this;
    }

    private RealmQuery<E> addEqual(String fieldName, Object value) {
        final Field[] path = path(fieldName);
        return add(object -> {
            for (Object v : values(object, path)) {
                if (sameValue(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Resolves "a.b.c" against the model classes; unknown names are an error, as in Realm. */
    private Field[] path(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> current = clazz;
        for (int i = 0; i < names.length; i++) {
            if (current == null || !RealmObject.class.isAssignableFrom(current)) {
                throw new IllegalArgumentException("Invalid query: '" + fieldName + "' does not refer to a class.");
            }
            path[i] = RealmStore.field(current, names[i]);
            Class<?> type = path[i].getType();
            current = List.class.isAssignableFrom(type) ? RealmStore.elementType(path[i].getGenericType()) : type;
        }
        return path;
    }

    /** Every value at the end of the path; lists on the way are walked, null links end a branch. */
    private static List<Object> values(Object object, Field[] path) {
        List<Object> current = Collections.singletonList(object);
        for (Field field : path) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object v = RealmStore.get(field, o);
                if (v instanceof List) {
                    next.addAll((List<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
        }
        return a.equals(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /** Nulls first, then natural order (numbers by value). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return 0;
    }

    /** Case folding for Case.INSENSITIVE (Realm folds letters only, not accents). */
    private static String fold(String s) {
        // This lowers the letters of every script through Locale.ROOT, after NFC normalization.
        // Realm's case-insensitive matching covers only the Latin ranges, so a query on, say,
        // Cyrillic or Greek text can match here but not in Realm.
        return Normalizer.normalize(s, Normalizer.Form.NFC).toLowerCase(Locale.ROOT);
    }
}
