/*
 * Loads plugin settings from config.json into public static fields that other code reads directly,
 * and reads a player's latency by reflection. Until readConfig has run, every field is null. The
 * JSON has nested sections (messages, permissions, credentials, titles with a subtitles object
 * inside it, and antivpn), and each section fills one group of fields.
 */
package de.mimevel.checker.utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.entity.Player;
import org.json.JSONObject;

public class Data {


    public static String prefix;
    public static String kick_message;

    public static String verify_message;
    /**
     * These are filled from the credentials section and kept as strings, port included.
     */
    public static String host, user, password, database, port;
    public static String reset_verify, noPerms, not_verified, verified, not_registered, no_ip_in_list, perm_command;
    public static String title1, title2, title3, title4, title5, subtitle1, subtitle2, subtitle3, subtitle4, subtitle5, vpn_kick_message;

    public static void readConfig() {
        File file = new File("plugins//UltimateChecker//config.json");
        String content;
        try {
            // The whole file is read at once as UTF-8; a missing or unreadable file raises an
            // IOException, which is printed, and the fields keep their previous values.
            content = new String(Files.readAllBytes(Paths.get(file.toURI())), StandardCharsets.UTF_8);
            JSONObject jsonObject = new JSONObject(content);


            // A missing key or a value of the wrong type makes org.json throw its unchecked
            // JSONException, which the IOException catch does not handle. The exception then
            // reaches the caller, and fields set before the failing key keep their new values.
            prefix = jsonObject.getString("prefix");
            kick_message = jsonObject.getString("kick_message");
            verify_message = jsonObject.getString("verify_message");
            JSONObject messageObject = jsonObject.getJSONObject("messages");
            reset_verify = messageObject.getString("reset_verify");
            noPerms = messageObject.getString("noPerms");
            not_verified = messageObject.getString("not_verified");
            verified = messageObject.getString("verified");
            not_registered = messageObject.getString("not_registered");
            no_ip_in_list = messageObject.getString("no_ip_in_list");
            JSONObject permObject = jsonObject.getJSONObject("permissions");
            perm_command = permObject.getString("command");
            JSONObject sqlObject = jsonObject.getJSONObject("credentials");
            host = sqlObject.getString("host");
            port = sqlObject.getString("port");
            database = sqlObject.getString("database");
            user = sqlObject.getString("username");
            password = sqlObject.getString("password");
            JSONObject titleObject = jsonObject.getJSONObject("titles");
            // The title keys are the strings "1" to "5", not array indexes.
            title1 = titleObject.getString("1");
            title2 = titleObject.getString("2");
            title3 = titleObject.getString("3");
            title4 = titleObject.getString("4");
            title5 = titleObject.getString("5");

            // The subtitles are nested inside the titles object, not at the top level.
            JSONObject subtitleObject = titleObject.getJSONObject("subtitles");
            subtitle1 = subtitleObject.getString("1");
            subtitle2 = subtitleObject.getString("2");
            subtitle3 = subtitleObject.getString("3");
            subtitle4 = subtitleObject.getString("4");
            subtitle5 = subtitleObject.getString("5");

            JSONObject antivpnObject = jsonObject.getJSONObject("antivpn");
            vpn_kick_message = antivpnObject.getString("kick_message");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reflection failure is passed to the caller as a checked exception rather than handled
     * here.
     */
    public static int getPing(Player p) throws IllegalAccessException, NoSuchMethodException, NoSuchFieldException, InvocationTargetException {

        // Reads the ping field of the server-side player handle via reflection
        Object nmsPlayer = p.getClass().getMethod("getHandle").invoke(p);
        // getDeclaredField searches only the handle's own runtime class, not its superclasses, so
        // a field inherited from a superclass raises NoSuchFieldException.
        Field fieldPing = nmsPlayer.getClass().getDeclaredField("ping");
        // This is needed because the field may not be public; without it, getInt could throw
        // IllegalAccessException.
        fieldPing.setAccessible(true);
        return fieldPing.getInt(nmsPlayer);
    }

}
