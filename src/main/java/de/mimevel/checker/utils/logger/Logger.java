/*
 * Appends one line per call to a text file named after the current day in the plugin's logs
 * folder. log records the name, UUID, ping and a cracked flag, while logVPN records the name,
 * address and ping. Both use the same Date for the timestamp and the file name, so each line goes
 * into the file of the day it is stamped with.
 */
package de.mimevel.checker.utils.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;

public class Logger {
    private static File folder = new File("plugins//UltimateChecker//logs");

    public static void log(Player p, String uuid, int ping, boolean cracked) {
        if (folder.exists() == false) {
            // mkdir creates only the last directory; if the parent folder is missing it fails
            // silently, and the FileWriter below then throws an IOException, which is caught.
            folder.mkdir();
        }

        Date now = new Date();
        int hours = now.getHours();
        int minute = now.getMinutes();
        int seconds = now.getSeconds();

        // The time fields are not zero-padded, so 9:05:03 comes out as [9h-5m-3s], followed by
        // name:uuid:ping Cracked:true or false.
        String log = "[" + hours + "h-" + minute + "m-" + seconds + "s] " + p.getName() + ":" + uuid + ":" + ping + " Cracked:" + cracked;
        try {
            // The true flag makes the writer append, so lines written on the same day build up in
            // one file.
            FileWriter fw = new FileWriter(file(now), true);
            PrintWriter pw = new PrintWriter(fw);
            pw.println(log);
            pw.flush();
            pw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void logVPN(Player p, String address, int ping) {
        if (folder.exists() == false) {
            folder.mkdir();
        }

        Date now = new Date();
        int hours = now.getHours();
        int minute = now.getMinutes();
        int seconds = now.getSeconds();

        // The line uses the same timestamp format as log, without the cracked flag.
        String log = "[" + hours + "h-" + minute + "m-" + seconds + "s] " + p.getName() + ":" + address + ":" + ping;
        try {
            FileWriter fw = new FileWriter(file(now), true);
            PrintWriter pw = new PrintWriter(fw);
            pw.println(log);
            pw.flush();
            pw.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File file(Date now) {
        // The pattern gives two-digit day and month and a four-digit year, joined by hyphens, so
        // each calendar day has its own file.
        return new File(folder, new SimpleDateFormat("dd-MM-yyyy").format(now) + ".txt");
    }
}
