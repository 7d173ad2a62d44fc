// Part of the stand-in for the app's backend: its data, held in memory as tables of JSON records and
// seeded from one plain data file (stubs/mkyd/server/seed.json). Writes change it for later reads.
package mkyd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject config;
    final Map<String, String> aliases = new HashMap<>();

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement cfg = root.remove("config");
        config = cfg != null ? cfg.getAsJsonObject() : new JsonObject();
        JsonElement al = root.remove("aliases");
        if (al != null) {
            for (Map.Entry<String, JsonElement> e : al.getAsJsonObject().entrySet()) aliases.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows whose fields equal the given key/value pairs; a null value matches anything. */
    List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all(table)) {
            if (matches(r, kv)) out.add(r);
        }
        return out;
    }

    JsonObject first(String table, String... kv) {
        List<JsonObject> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject add(String table, JsonObject row) {
        all(table).add(row);
        return row;
    }

    int remove(String table, String... kv) {
        List<JsonObject> rows = all(table);
        int before = rows.size();
        rows.removeIf(r -> matches(r, kv));
        return before - rows.size();
    }

    /** One more than the largest numeric id in the table's key column, at least start. */
    String newId(String table, String key, long start) {
        long max = start - 1;
        for (JsonObject r : all(table)) {
            try {
                max = Math.max(max, Long.parseLong(string(r, key)));
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part
            }
        }
        return String.valueOf(max + 1);
    }

    static String string(JsonObject r, String key) {
        JsonElement v = r == null ? null : r.get(key);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static long number(JsonObject r, String key) {
        try {
            String v = string(r, key);
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject r, String key) {
        List<String> out = new ArrayList<>();
        JsonElement v = r == null ? null : r.get(key);
        if (v != null && v.isJsonArray()) {
            for (JsonElement x : v.getAsJsonArray()) out.add(x.getAsString());
        }
        return out;
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement r : rows) a.add(r);
        return a;
    }

    private static boolean matches(JsonObject r, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null && !kv[i + 1].equals(string(r, kv[i]))) return false;
        }
        return true;
    }
}
