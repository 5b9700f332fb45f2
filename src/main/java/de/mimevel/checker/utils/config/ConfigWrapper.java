/*
 * Copies two settings out of a ConfigurationManager's configuration once, when constructed; later
 * changes to that configuration are not picked up.
 */
package de.mimevel.checker.utils.config;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigWrapper {

    private ConfigurationManager manager;
    private boolean disabledConnectMessages;
    private int teleportDelay;

    public ConfigWrapper(ConfigurationManager configManager) {
        this.manager = configManager;
        setValuesFromConfig(configManager.getConfiguration());
    }


    private void setValuesFromConfig(FileConfiguration config){
        // Under Bukkit's defaults, a missing key reads as false here and as 0 on the next line.
        this.disabledConnectMessages = config.getBoolean("disable-connection-msg");
        this.teleportDelay = config.getInt("teleport-delay");

    }
}
