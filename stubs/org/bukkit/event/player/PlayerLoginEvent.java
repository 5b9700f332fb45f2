// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerLoginEvent extends PlayerEvent {

    public enum Result {
        KICK_OTHER
    }

    private static final HandlerList handlers = new HandlerList();
    private final InetAddress address;
    private String kickMessage;

    public PlayerLoginEvent(Player player, InetAddress address) {
        super(player);
        this.address = address;
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    /**
     * Ignores result, unlike Bukkit, which stores it and kicks by it.
     */
    public void disallow(Result result, String message) {
        kickMessage = message;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
