/*
 * A player event that also holds an address string, stored exactly as the creator passed it and
 * returned by getAddress; one static HandlerList is shared by every instance and returned by both
 * getters, as Bukkit expects.
 */
package de.mimevel.checker.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class VpnPlayerJoinEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();
    private final String address;

    public VpnPlayerJoinEvent(Player player, String address) {
        super(player);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
