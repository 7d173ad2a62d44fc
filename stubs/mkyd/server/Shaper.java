// Part of the stand-in for the app's backend: fits the server's loose JSON results to the response
// beans that the app's ApiService names, field by field (its @SerializedName names) and type by type.
package mkyd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import singapore.alpha.wzb.tlibrary.net.net.ApiService;

final class Shaper {

    /** Keys of a result that say where its records go: "@list" into the bean's first list, "@one" into its first object. */
    static final String LIST = "@list", ONE = "@one", INTO = "@into";

    private final Map<String, List<Method>> byPath = new HashMap<>();
    private final Map<String, String> aliases;

    Shaper(Map<String, String> aliases) {
        this.aliases = aliases;
        for (Method m : ApiService.class.getDeclaredMethods()) {
            String path = m.isAnnotationPresent(GET.class) ? m.getAnnotation(GET.class).value()
                    : m.isAnnotationPresent(POST.class) ? m.getAnnotation(POST.class).value() : "";
            path = path.replace("?", "");
            if (!path.isEmpty()) byPath.computeIfAbsent(path, k -> new ArrayList<>()).add(m);
        }
    }

    /** The ApiService methods that call this path (several share one, e.g. searchContent). */
    List<Method> methods(String path) {
        List<Method> ms = byPath.get(path);
        return ms == null ? new ArrayList<>() : ms;
    }

    static Type beanType(Method m) {
        return ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
    }

    JsonObject fit(JsonObject result, Type bean) {
        JsonObject src = result.deepCopy();
        JsonElement list = src.remove(LIST), one = src.remove(ONE), into = src.remove(INTO);
        if (one != null && one.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : one.getAsJsonObject().entrySet()) {
                if (!src.has(e.getKey())) src.add(e.getKey(), e.getValue());
            }
            String field = into != null ? into.getAsString() : firstObjectField(raw(bean));
            if (field != null) src.add(field, one);
        }
        if (list != null) {
            List<String> path = listPath(bean, 0);
            JsonObject at = src;
            for (int i = 0; path != null && i < path.size() - 1; i++) {
                if (!at.has(path.get(i)) || !at.get(path.get(i)).isJsonObject()) at.add(path.get(i), new JsonObject());
                at = at.getAsJsonObject(path.get(i));
            }
            if (path != null) at.add(path.get(path.size() - 1), list);
        }
        JsonElement out = project(src, bean, 0);
        return out != null && out.isJsonObject() ? out.getAsJsonObject() : new JsonObject();
    }

    private String firstObjectField(Class<?> c) {
        for (Field f : fields(c)) {
            if (isBean(f.getType())) return name(f);
        }
        return null;
    }

    /** The names leading to the first list of objects in the bean, nearest level first. */
    private List<String> listPath(Type t, int depth) {
        if (depth > 2) return null;
        List<Field> fs = fields(raw(t));
        for (Field f : fs) {
            Type e = element(f.getGenericType());
            if (e != null && isBean(raw(e))) {
                List<String> p = new ArrayList<>();
                p.add(name(f));
                return p;
            }
        }
        for (Field f : fs) {
            if (!isBean(f.getType())) continue;
            List<String> sub = listPath(f.getGenericType(), depth + 1);
            if (sub != null) {
                sub.add(0, name(f));
                return sub;
            }
        }
        return null;
    }

    JsonElement project(JsonElement v, Type t, int depth) {
        if (v == null || v.isJsonNull() || depth > 10) return null;
        Class<?> c = raw(t);
        if (c == null || c == Object.class || JsonElement.class.isAssignableFrom(c)) return v;
        if (c == String.class) return v.isJsonPrimitive() ? new JsonPrimitive(v.getAsString()) : null;
        if (c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class) return scalar(v, c);
        if (c.isEnum()) return v.isJsonPrimitive() && constant(c, v.getAsString()) ? v : null;
        Type e = element(t);
        if (e != null) {
            if (!v.isJsonArray()) return null;
            JsonArray out = new JsonArray();
            for (JsonElement x : v.getAsJsonArray()) {
                JsonElement p = project(x, e, depth + 1);
                if (p != null) out.add(p);
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c)) return v.isJsonObject() ? v : null;
        if (!isBean(c) || !v.isJsonObject()) return null;
        JsonObject in = v.getAsJsonObject(), out = new JsonObject();
        for (Field f : fields(c)) {
            String n = name(f);
            JsonElement p = project(lookup(in, n), f.getGenericType(), depth + 1);
            if (p != null) out.add(n, p);
        }
        return out;
    }

    private JsonElement lookup(JsonObject in, String name) {
        if (in.has(name)) return in.get(name);
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        String alias = aliases.get(name);
        return alias != null && in.has(alias) ? in.get(alias) : null;
    }

    private static JsonElement scalar(JsonElement v, Class<?> c) {
        if (!v.isJsonPrimitive()) return null;
        JsonPrimitive p = v.getAsJsonPrimitive();
        boolean bool = c == boolean.class || c == Boolean.class;
        if (bool) {
            if (p.isBoolean()) return p;
            String s = p.getAsString();
            return new JsonPrimitive("1".equals(s) || "true".equalsIgnoreCase(s));
        }
        if (c == char.class || c == Character.class) return null;
        if (p.isBoolean()) return new JsonPrimitive(p.getAsBoolean() ? 1 : 0);
        try {
            double d = Double.parseDouble(p.getAsString());
            boolean whole = c != float.class && c != double.class && c != Float.class && c != Double.class;
            return whole ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static boolean constant(Class<?> c, String s) {
        for (Object o : c.getEnumConstants()) {
            if (((Enum<?>) o).name().equals(s)) return true;
        }
        return false;
    }

    private static boolean isBean(Class<?> c) {
        return c != null && !c.isPrimitive() && !c.isArray() && !c.isInterface() && !c.isEnum()
                && !Modifier.isAbstract(c.getModifiers()) && !c.getName().startsWith("java.")
                && !c.getName().startsWith("android.") && !JsonElement.class.isAssignableFrom(c);
    }

    /** The element type of a list, collection or array type, else null. */
    private static Type element(Type t) {
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        Class<?> c = raw(t);
        if (c == null || !Collection.class.isAssignableFrom(c)) return null;
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        return null;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) out.add(f);
            }
        }
        return out;
    }

    private static String name(Field f) {
        SerializedName s = f.getAnnotation(SerializedName.class);
        return s != null ? s.value() : f.getName();
    }
}
