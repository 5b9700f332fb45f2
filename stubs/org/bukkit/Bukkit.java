// Stand-in for the Bukkit 1.8.8 API; the server behind it is org.bukkit.craftbukkit.Main.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    public static PluginManager getPluginManager() {
        return Main.server;
    }

    public static BukkitScheduler getScheduler() {
        return Main.server;
    }

    /**
     * Only the name is known here, unlike Bukkit's OfflinePlayer, which also has a UUID.
     */
    public static OfflinePlayer getOfflinePlayer(String name) {
        return () -> name;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return Main.server;
    }
}
