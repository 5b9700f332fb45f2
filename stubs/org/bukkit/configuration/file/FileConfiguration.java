// Stand-in for the Bukkit 1.8.8 API, on top-level keys only.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Paths are plain top-level keys here; Bukkit splits them on dots into nested sections.
     */
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = values.get(path);
        if (value instanceof List) {
            for (Object entry : (List<?>) value) {
                list.add(String.valueOf(entry));
            }
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
