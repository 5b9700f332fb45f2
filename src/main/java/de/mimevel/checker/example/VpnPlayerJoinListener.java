/*
 * Sample listener for VpnPlayerJoinEvent that sends the player the flagged address. Main does not
 * register it, so it only runs if registered elsewhere.
 */
package de.mimevel.checker.example;

import de.mimevel.checker.events.VpnPlayerJoinEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class VpnPlayerJoinListener implements Listener {

    @EventHandler
    public void onVpnPlayerJoin(VpnPlayerJoinEvent e){
        Player p = e.getPlayer();
        String vpnAddress = e.getAddress();
        p.sendMessage("This is an example. IP" + vpnAddress);
    }
}
