// Stand-in for the server's API: the base of a plug-in. Its description comes from the plugin.yml packed
// with it, its settings from plugins/<name>/config.yml with the packed config.yml as their defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private FileConfiguration config;

    public void onEnable() { }

    public void onDisable() { }

    public Server getServer() { return Bukkit.getServer(); }

    public PluginDescriptionFile getDescription() {
        if (description == null) {
            try (InputStream stream = packed("plugin.yml")) {
                description = new PluginDescriptionFile(stream);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = configFile();
            try (InputStream defaults = packed("config.yml");
                    InputStream saved = file.exists() ? new FileInputStream(file) : null) {
                config = new FileConfiguration(saved, new FileConfiguration(defaults, null));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    // Writes the packed config.yml to the plug-in's folder unless a file is there already.
    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try (InputStream defaults = packed("config.yml")) {
            Files.copy(defaults, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File configFile() { return new File("plugins/" + getDescription().getName(), "config.yml"); }

    private InputStream packed(String name) { return getClass().getClassLoader().getResourceAsStream(name); }
}
