// Stand-in for the Bukkit 1.8.8 API, on SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                // Malformed YAML throws out of here, while Bukkit catches it and logs an error.
                Map<String, Object> loaded = new Yaml().load(in);
                if (loaded != null) {
                    configuration.values.putAll(loaded);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dump(values).getBytes(StandardCharsets.UTF_8));
    }
}
