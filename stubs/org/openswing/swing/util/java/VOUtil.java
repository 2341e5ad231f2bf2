// Stand-in for OpenSwing: reflection helpers that read and write value-object attributes by name.
package org.openswing.swing.util.java;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.openswing.swing.message.receive.java.ValueObject;

public class VOUtil {

    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private static Method find(Class c, String prefix, String attr, int params) {
        String key = c.getName() + '#' + prefix + attr + params;
        Object m = CACHE.get(key);
        if (m == null) {
            m = Boolean.FALSE;
            String name = prefix + Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
            for (Method x : c.getMethods()) {
                if (x.getParameterCount() == params && x.getName().equalsIgnoreCase(name) && !Modifier.isStatic(x.getModifiers())) {
                    m = x;
                    if (x.getName().equals(name)) break;
                }
            }
            CACHE.put(key, m);
        }
        return m instanceof Method ? (Method) m : null;
    }

    public static Method getter(Class c, String attr) {
        if (c == null || attr == null || attr.isEmpty()) return null;
        Method m = find(c, "get", attr, 0);
        return m != null ? m : find(c, "is", attr, 0);
    }

    public static Method setter(Class c, String attr) {
        return c == null || attr == null || attr.isEmpty() ? null : find(c, "set", attr, 1);
    }

    /** The attribute's type (setter parameter, else getter result), null when the class has no such attribute. */
    public static Class type(Class c, String attr) {
        Method m = setter(c, attr);
        if (m != null) return m.getParameterTypes()[0];
        m = getter(c, attr);
        return m == null ? null : m.getReturnType();
    }

    public static Object get(Object o, String attr) {
        Method m = o == null ? null : getter(o.getClass(), attr);
        try {
            return m == null ? null : m.invoke(o);
        } catch (Exception ex) {
            return null;
        }
    }

    public static boolean set(Object o, String attr, Object v) {
        return set(o, attr, v, Consts.YES, Consts.NO);
    }

    /** Sets the attribute through its setter, converting v to the setter's type; false when there is no setter. */
    public static boolean set(Object o, String attr, Object v, String yes, String no) {
        Method m = o == null ? null : setter(o.getClass(), attr);
        if (m == null) return false;
        try {
            m.invoke(o, convert(v, m.getParameterTypes()[0], yes, no));
            return true;
        } catch (Exception ex) {
            Throwable t = ex.getCause() != null ? ex.getCause() : ex;
            throw new IllegalArgumentException(attr + ": " + t.getMessage(), t);
        }
    }

    public static Object convert(Object v, Class t) {
        return convert(v, t, Consts.YES, Consts.NO);
    }

    /** Converts v to type t; yes/no are the text forms of true/false. */
    public static Object convert(Object v, Class t, String yes, String no) {
        if (t == null) return v;
        Class w = wrap(t);
        if (v instanceof String && w != String.class && ((String) v).trim().isEmpty()) v = null;
        if (v == null) {
            if (!t.isPrimitive()) return null;
            return t == boolean.class ? Boolean.FALSE : t == char.class ? Character.valueOf('\0') : convert(BigDecimal.ZERO, t, yes, no);
        }
        if (w.isInstance(v)) return v;
        if (Number.class.isAssignableFrom(w)) {
            BigDecimal b = v instanceof BigDecimal ? (BigDecimal) v
                    : v instanceof Boolean ? ((Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO)
                    : new BigDecimal(v.toString().trim().replace(',', '.'));
            if (w == Integer.class) return b.intValue();
            if (w == Long.class) return b.longValue();
            if (w == Short.class) return b.shortValue();
            if (w == Byte.class) return b.byteValue();
            if (w == Double.class) return b.doubleValue();
            if (w == Float.class) return b.floatValue();
            return b;
        }
        if (w == Boolean.class) {
            if (v instanceof Number) return ((Number) v).intValue() != 0;
            String s = v.toString().trim();
            return s.equalsIgnoreCase(yes) || s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("Y");
        }
        if (w == String.class) {
            return v instanceof Boolean ? ((Boolean) v ? yes : no) : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
        }
        if (w == Character.class) return v.toString().charAt(0);
        if (java.util.Date.class.isAssignableFrom(w)) {
            long ms = v instanceof java.util.Date ? ((java.util.Date) v).getTime()
                    : v instanceof java.time.LocalDate ? java.sql.Date.valueOf((java.time.LocalDate) v).getTime()
                    : v instanceof java.time.LocalDateTime ? java.sql.Timestamp.valueOf((java.time.LocalDateTime) v).getTime()
                    : java.sql.Timestamp.valueOf(v.toString().length() == 10 ? v + " 00:00:00" : v.toString()).getTime();
            if (w == java.sql.Date.class) return new java.sql.Date(ms);
            if (w == java.sql.Timestamp.class) return new java.sql.Timestamp(ms);
            if (w == java.sql.Time.class) return new java.sql.Time(ms);
            return new java.util.Date(ms);
        }
        return v;
    }

    public static Class wrap(Class t) {
        if (!t.isPrimitive()) return t;
        return t == int.class ? Integer.class : t == long.class ? Long.class : t == boolean.class ? Boolean.class
                : t == double.class ? Double.class : t == float.class ? Float.class : t == short.class ? Short.class
                : t == byte.class ? Byte.class : Character.class;
    }

    /** Equality that treats numbers of any type (and their text) by value. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number || b instanceof Number) {
            try {
                return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim())) == 0;
            } catch (NumberFormatException ex) {
                return a.toString().trim().equals(b.toString().trim());
            }
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return ((java.util.Date) a).getTime() == ((java.util.Date) b).getTime();
        }
        return a.equals(b);
    }

    /** Attribute names of the class in declaration order (fields that have a getter). */
    public static List<String> attributes(Class c) {
        List<Class> chain = new ArrayList<>();
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) chain.add(0, k);
        List<String> res = new ArrayList<>();
        for (Class k : chain) {
            for (Field f : k.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && getter(c, f.getName()) != null && !res.contains(f.getName())) {
                    res.add(f.getName());
                }
            }
        }
        return res;
    }

    public static ValueObject newInstance(Class c) {
        try {
            java.lang.reflect.Constructor k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return (ValueObject) k.newInstance();
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot create " + c.getName() + ": " + ex, ex);
        }
    }

    /** A shallow copy: a new instance with every field copied. */
    public static ValueObject copy(ValueObject vo) {
        if (vo == null) return null;
        ValueObject c = newInstance(vo.getClass());
        copyFields(vo, c);
        return c;
    }

    public static void copyFields(Object from, Object to) {
        try {
            for (Class k = from.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(to, f.get(from));
                    }
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
