// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.Main;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private static JavaPlugin instance;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public JavaPlugin() {
        instance = this;
    }

    public void onEnable() {
    }

    /**
     * Casts the last constructed plugin, unlike Bukkit, which searches the loaded plugins and
     * throws when clazz is not among them.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(instance);
    }

    public File getDataFolder() {
        return new File("plugins", (String) Main.description.get("name"));
    }

    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) Main.description.get("commands");
        return declared != null && declared.containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        if (replace || !file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
