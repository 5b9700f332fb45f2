// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender, OfflinePlayer {

    UUID getUniqueId();

    boolean addPotionEffect(PotionEffect effect);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Location getLocation();

    void kickPlayer(String message);
}
