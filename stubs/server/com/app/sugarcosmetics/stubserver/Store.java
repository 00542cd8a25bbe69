// Stand-in for the app's backend servers: the seed data, loaded fresh for each server.
package com.app.sugarcosmetics.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed data in {@code stubs/data/*.json}, one JSON object per file, read by file name
 * ({@code file("catalog")}). Each server gets its own copy, so changes (stock, customers) stay in
 * that server. The directory is the system property {@value #DATA_DIR_PROPERTY} if set, else
 * {@code stubs/data} under the working directory or one of its parents.
 */
public final class Store {

    public static final String DATA_DIR_PROPERTY = "sugar.stub.data";

    private final File dir;
    private final Map<String, JsonObject> files = new LinkedHashMap<>();

    private Store(File dir) {
        this.dir = dir;
    }

    public static Store load() {
        return new Store(dataDir());
    }

    static File dataDir() {
        String set = System.getProperty(DATA_DIR_PROPERTY);
        if (set != null) return new File(set);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/data");
            if (candidate.isDirectory()) return candidate;
        }
        throw new IllegalStateException("stubs/data not found; set -D" + DATA_DIR_PROPERTY);
    }

    /** The whole of {@code stubs/data/<name>.json}, read on first use. */
    public synchronized JsonObject file(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                String text = new String(Files.readAllBytes(new File(dir, n + ".json").toPath()), StandardCharsets.UTF_8);
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("seed file " + n + ".json", e);
            }
        });
    }

    public JsonArray array(String file, String member) {
        return file(file).getAsJsonArray(member);
    }

    // Catalog (catalog.json): categories, collections (with product ids), products (with variants)

    public JsonArray categories() {
        return array("catalog", "categories");
    }

    public JsonArray collections() {
        return array("catalog", "collections");
    }

    public JsonArray products() {
        return array("catalog", "products");
    }

    public JsonObject product(long id) {
        return find(products(), "id", id);
    }

    public JsonObject productByHandle(String handle) {
        return find(products(), "handle", handle);
    }

    public JsonObject collection(String handle) {
        return find(collections(), "handle", handle);
    }

    public JsonObject collection(long id) {
        return find(collections(), "id", id);
    }

    /** The collection's products, in the collection's order. */
    public List<JsonObject> productsOf(JsonObject collection) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : collection.getAsJsonArray("products")) {
            JsonObject p = product(id.getAsLong());
            if (p != null) out.add(p);
        }
        return out;
    }

    /** The variant with this id, or null. */
    public JsonObject variant(long variantId) {
        for (JsonElement p : products()) {
            JsonObject v = find(p.getAsJsonObject().getAsJsonArray("variants"), "id", variantId);
            if (v != null) return v;
        }
        return null;
    }

    public static JsonObject find(JsonArray array, String member, Object value) {
        if (array == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            JsonElement m = o.get(member);
            if (m == null || m.isJsonNull()) continue;
            if (value instanceof Number ? m.getAsLong() == ((Number) value).longValue() : m.getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
