// Stand-in for CraftBukkit 1.8.8's player: prints on the server's console what the player sees.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class CraftPlayer implements Player {

    private final String name;
    private final EntityPlayer handle;

    public CraftPlayer(String name) {
        this.name = name;
        this.handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any permission is granted exactly when the name is op; Bukkit also applies permission
        // defaults and attachments.
        return Main.ops.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        show("chat", message);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        show("effect", effect);
        return true;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound", sound);
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    @Override
    public void kickPlayer(String message) {
        Main.players.remove(name);
        show("kicked", message);
    }

    private void show(String what, Object seen) {
        System.out.println("[" + name + "] " + what + ": " + seen);
    }
}
