/*
 * Sample listener for PremiumAccountFoundEvent that messages the verified player. Main does not
 * register it, so it only runs if registered elsewhere.
 */
package de.mimevel.checker.example;

import de.mimevel.checker.events.PremiumAccountFoundEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PremiumAccountFoundListener implements Listener {

    @EventHandler
    public void onPremiumAccountFound(PremiumAccountFoundEvent e){
        Player p = e.getPlayer();
        p.sendMessage("This is an example");
    }
}
