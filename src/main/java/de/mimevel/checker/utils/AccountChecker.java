/*
 * Two blocking HTTP lookups whose base URLs come from the checker.mojang-api and checker.vpn-api
 * system properties, defaulting to the public Mojang API and ip-api. isPremium is true only for
 * status 200; hasVPN returns the JSON proxy flag, or false when the request throws an IOException.
 */
package de.mimevel.checker.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AccountChecker {

    public static boolean isPremium(String name) throws IOException {
        URL url = new URL(System.getProperty("checker.mojang-api", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
        int code = ((HttpURLConnection) url.openConnection()).getResponseCode();
        // 204 and 404 both give false; any other code, such as 500, throws instead of returning
        // false.
        if (code != 200 && code != 204 && code != 404) {
            throw new IOException("Mojang API answered " + code + " for " + name);
        }
        return code == 200;
    }

    public static boolean hasVPN(String address) {
        try (InputStream in = new URL(System.getProperty("checker.vpn-api", "http://ip-api.com") + "/json/" + address + "?fields=proxy").openStream()) {
            return new JSONObject(new JSONTokener(in)).getBoolean("proxy");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
