/*
 * Loads one YAML file from the plugin's data folder, first copying the bundled resource of the
 * same name when the file is absent. getConfiguration gives null until setupConfig has run, and
 * each later call to setupConfig reads the file again.
 */
package de.mimevel.checker.utils.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigurationManager {

    private final String fileName;
    private final JavaPlugin plugin;
    private FileConfiguration configuration;

    public ConfigurationManager(String fileName, JavaPlugin plugin) {
        this.fileName = fileName;
        this.plugin = plugin;
    }

    public void setupConfig() {
        File file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            plugin.saveResource(fileName, false);
        }
        configuration = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfiguration() {
        return configuration;
    }
}
