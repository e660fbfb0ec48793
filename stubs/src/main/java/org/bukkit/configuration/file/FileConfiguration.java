// Stand-in for the server's API: a plug-in's YAML settings, read with SnakeYAML; a key that they lack
// is read from their defaults.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object values;
    private final FileConfiguration defaults;

    // yaml may be null (no settings); defaults may be null (none).
    public FileConfiguration(InputStream yaml, FileConfiguration defaults) {
        this.values = yaml == null ? null : new Yaml().load(yaml);
        this.defaults = defaults;
    }

    // A dotted path ("Permissions.add-exp.chest") leads through nested maps.
    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public List<Integer> getIntegerList(String path) {
        List<Integer> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                // String entries are skipped here, whereas Bukkit parses them into integers.
                if (value instanceof Number number) list.add(number.intValue());
            }
        }
        return list;
    }
}
