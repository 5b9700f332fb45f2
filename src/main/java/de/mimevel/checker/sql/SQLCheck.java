/*
 * Reads and writes per-player verification state in the Verify table through the shared Main.mySQL
 * connection, keyed by the UUID column, whose value is passed in as name. Every method other than
 * playerExists calls playerExists first. setVerified creates a row with VERIFIED 0 when none
 * exists, and isVerified counts only a stored value of 10 as verified.
 */
package de.mimevel.checker.sql;

import de.mimevel.checker.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLCheck {
    public static boolean playerExists(String name) {
        try {
            ResultSet rs = Main.mySQL.query("SELECT * FROM Verify WHERE UUID= ?", name);
            if (rs.next()) {
                // Only the first matching row is checked, and a row whose UUID is SQL NULL counts
                // as absent; no row or a SQLException also gives false.
                return rs.getString("UUID") != null;


            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    public static void createPlayer(String name) {
        if (!playerExists(name)) {
            // The new row starts at VERIFIED 0, which getVerified then returns and isVerified
            // reports as false.
            Main.mySQL.update("INSERT INTO Verify(UUID, VERIFIED) VALUES (?, '0');", name);
        }
    }

    public static Integer getVerified(String name) {
        Integer i = 0;
        if (playerExists(name)) {


            try {
                ResultSet rs = Main.mySQL.query("SELECT * FROM Verify WHERE UUID= ?", name);
                if (rs.next()) {
                    if (Integer.valueOf(rs.getInt("VERIFIED")) == null) {
                    }
                }
                // With no row, or when the query fails, the value stays 0.
                i = rs.getInt("VERIFIED");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return i;
    }

    public static void setVerified(String name, Integer verified) {
        if (playerExists(name)) {
            Main.mySQL.update("UPDATE Verify SET VERIFIED= ? WHERE UUID= ?;", verified, name);
        } else {
            createPlayer(name);
            // The recursive call finds the row just inserted and takes the UPDATE branch.
            setVerified(name, verified);
        }
    }

    public static boolean isVerified(String name) {
        // After createPlayer the stored value is 0, so this gives false; after setVerified(name,
        // 10) it gives true.
        return getVerified(name) == 10;
    }
}
