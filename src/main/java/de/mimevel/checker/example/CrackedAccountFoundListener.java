/*
 * Sample listener for CrackedAccountFoundEvent that messages the affected player. Main does not
 * register it, so it only runs if registered elsewhere.
 */
package de.mimevel.checker.example;

import de.mimevel.checker.events.CrackedAccountFoundEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class CrackedAccountFoundListener implements Listener {

    @EventHandler
    public void onCrackedAccountFound(CrackedAccountFoundEvent e) {
        Player p = e.getPlayer();
        p.sendMessage("This is an example");
    }
}
