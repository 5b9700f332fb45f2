/*
 * Screens each login attempt before the player joins. A login is refused only when all three hold:
 * AccountChecker reports the address as a VPN or proxy, AddressManager's whitelist does not
 * contain it, and it is not the loopback text. In that case the attempt is logged,
 * VpnPlayerJoinEvent is fired and the configured kick message is used. Any other login is allowed
 * and noted on the console.
 */
package de.mimevel.checker.listener;

import de.mimevel.checker.events.VpnPlayerJoinEvent;
import de.mimevel.checker.utils.AccountChecker;
import de.mimevel.checker.utils.AddressManager;
import de.mimevel.checker.utils.Data;
import de.mimevel.checker.utils.logger.Logger;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {
        Player p = e.getPlayer();
        String address = e.getAddress().getHostAddress();
        // hasVPN runs first, so the lookup happens for every login, even whitelisted or loopback
        // ones. The loopback test is an exact text match on the host address string.
        if (AccountChecker.hasVPN(address) && !AddressManager.contains(address)
                && !address.equalsIgnoreCase("127.0.0.1")) {
            try {
                // A failure while reading the ping or logging is only printed, and the login is
                // still refused below.
                Logger.logVPN(e.getPlayer(), address, Data.getPing(p));
            } catch (IllegalAccessException | NoSuchFieldException | InvocationTargetException | NoSuchMethodException exception) {
                exception.printStackTrace();
            }
            Bukkit.getPluginManager().callEvent(new VpnPlayerJoinEvent(p, address));
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.vpn_kick_message);
        } else {
            // getHostName may do a reverse lookup, unlike the getHostAddress text tested above.
            Bukkit.getConsoleSender().sendMessage("The ip " + e.getAddress().getHostName() + " is no vpn/proxy");
        }
    }
}
