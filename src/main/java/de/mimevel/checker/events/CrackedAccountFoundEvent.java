/*
 * A player event that carries nothing beyond its player; getHandlers and the static getHandlerList
 * both return one shared HandlerList, the pair Bukkit looks for on every event class.
 */
package de.mimevel.checker.events;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class CrackedAccountFoundEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();

    public CrackedAccountFoundEvent(Player player) {
        super(player);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
