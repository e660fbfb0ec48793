// Stand-in for the server's API: a plug-in's description, read from its plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) { values = new Yaml().load(stream); }

    /**
     * A missing name gives "null" here; Bukkit refuses such a file.
     */
    public String getName() { return String.valueOf(values.get("name")); }

    public String getVersion() { return String.valueOf(values.get("version")); }

    // The class that the server creates and enables.
    public String getMain() { return String.valueOf(values.get("main")); }
}
