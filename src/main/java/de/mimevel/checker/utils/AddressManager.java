/*
 * Keeps a list of whitelisted address strings, loaded from the Addresses key of whitelist-ips.yml
 * when the class initializes. Each add or remove that changes the list writes the whole list back
 * and saves the file. Adding an address already listed, or removing one that is absent, saves
 * nothing, and contains reads only the in-memory list.
 */
package de.mimevel.checker.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class AddressManager {
    public static File file = new File("plugins//UltimateChecker", "whitelist-ips.yml");
    public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);


    public static List<String> inetAddressList = cfg.getStringList("Addresses");

    public static void add(String address) {
        if(!inetAddressList.contains(address)) {
            inetAddressList.add(address);
            cfg.set("Addresses", inetAddressList);
            save();
        }
    }

    public static void remove(String address) {
        if(inetAddressList.contains(address)) {
            inetAddressList.remove(address);
            cfg.set("Addresses", inetAddressList);
            save();
        }
    }

    public static boolean contains(String address) {

        return inetAddressList.contains(address);
    }

    public static void save() {
        try {
            // An IOException is only printed, so the in-memory list can then differ from the file.
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
