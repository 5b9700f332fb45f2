/*
 * Handles the uc admin command. After a permission check it branches on the argument count and the
 * first word. It can print usage, report or reset a player's verification through SQLCheck, or add
 * to, remove from and list the address whitelist that AddressManager holds. Unmatched argument
 * shapes get no reply.
 */
package de.mimevel.checker.commands;

import de.mimevel.checker.sql.SQLCheck;
import de.mimevel.checker.utils.AddressManager;
import de.mimevel.checker.utils.Data;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

public class CMD_UltimateChecker implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender p, Command command, String label, String[] args) {
        // Senders without Data.perm_command get only the noPerms message, and nothing else runs.
        if (p.hasPermission(Data.perm_command)) {
            if (args.length == 0) {
                p.sendMessage(Data.prefix + "/uc check <Spieler>");
                p.sendMessage(Data.prefix + "/uc reset <Spieler>");
                p.sendMessage(Data.prefix + "/uc firewall");
            } else if (args.length == 1) {
                // A single "firewall" prints the whitelist usage. Any other single word is
                // ignored.
                if (args[0].equalsIgnoreCase("firewall")) {
                    p.sendMessage("§c/uc firewall whitelist <add/remove/list> [IP]");
                }
            } else if (args.length == 2) {
                // For check, the stored name of the resolved OfflinePlayer is used in the lookups.
                // The reply is one of three outcomes: verified, not verified or not registered,
                // with the name put in place of %player%.
                if (args[0].equalsIgnoreCase("check")) {
                    OfflinePlayer t = Bukkit.getOfflinePlayer(args[1]);
                    String name = t.getName();
                    if (SQLCheck.playerExists(name)) {
                        if (SQLCheck.isVerified(name)) {
                            p.sendMessage(Data.prefix + Data.verified.replace("%player%", name));
                        } else {
                            p.sendMessage(Data.prefix + Data.not_verified.replace("%player%", name));
                        }
                    } else {
                        p.sendMessage(Data.prefix + Data.not_registered);
                    }
                } else if (args[0].equalsIgnoreCase("reset")) {
                    OfflinePlayer t = Bukkit.getOfflinePlayer(args[1]);
                    String name = t.getName();
                    // Reset only changes registered, verified players. It sends the reset message
                    // and then writes 0 as the verified value. An unverified player gets the
                    // not-verified message and no write happens.
                    if (SQLCheck.playerExists(name)) {
                        if (SQLCheck.isVerified(name)) {
                            p.sendMessage(Data.prefix + Data.reset_verify.replace("%player%", name));
                            SQLCheck.setVerified(name, 0);
                        } else {
                            p.sendMessage(Data.prefix + Data.not_verified.replace("%player%", name));
                        }
                    } else {
                        p.sendMessage(Data.prefix + Data.not_registered);
                    }
                }
            } else if (args.length == 4) {
                // The four-word form is firewall <word> add|remove <ip>. Only args[0], args[2] and
                // args[3] are read, so the second word can be anything.
                if (args[0].equalsIgnoreCase("firewall")) {
                    if (args[2].equalsIgnoreCase("add")) {
                        String ip = args[3];
                        // Strings of 20 or more characters are dropped without a reply. A dotted
                        // IPv4 address has at most 15 characters, so it always passes, but long
                        // IPv6 text (up to 39) does not. No confirmation is sent on success
                        // either.
                        if (!(ip.length() >= 20)) {
                            AddressManager.add(ip);
                        }
                    } else {
                        if (args[2].equalsIgnoreCase("remove")) {
                            String ip = args[3];
                            // The same 20-character limit and silent handling apply to removal.
                            if (!(ip.length() >= 20)) {
                                AddressManager.remove(ip);
                            }
                        }
                    }
                }
            } else if (args.length == 3) {
                // The three-word form is firewall <word> list. It reads the Addresses list from
                // AddressManager.cfg and prints each entry in gold (§6). If the list is empty, the
                // no-IP message is sent instead.
                if (args[0].equalsIgnoreCase("firewall")) {
                    if (args[2].equalsIgnoreCase("list")) {
                        if (!AddressManager.cfg.getStringList("Addresses").isEmpty()) {
                            for (String ip : AddressManager.cfg.getStringList("Addresses")) {
                                p.sendMessage("§6" + ip);
                            }
                        } else {
                            p.sendMessage(Data.prefix + Data.no_ip_in_list);
                        }
                    }
                }
            }
        } else {
            p.sendMessage(Data.prefix + Data.noPerms);
        }

        // False is returned on every path, including those that did their work.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
