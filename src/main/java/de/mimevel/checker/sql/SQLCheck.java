package de.mimevel.checker.sql;

import de.mimevel.checker.Main;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SQLCheck {
    public static boolean playerExists(String uuid) {
        try {
            ResultSet rs = Main.mySQL.query("SELECT * FROM Verify WHERE UUID= ?", uuid);
            if (rs.next()) {
                return rs.getString("UUID") != null;


            }
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    public static void createPlayer(String uuid) {
        if (!playerExists(uuid)) {
            Main.mySQL.update("INSERT INTO Verify(UUID, VERIFIED) VALUES (?, '0');", uuid);
        }
    }

    public static Integer getVerified(String uuid) {
        Integer i = 0;
        if (playerExists(uuid)) {


            try {
                ResultSet rs = Main.mySQL.query("SELECT * FROM Verify WHERE UUID= ?", uuid);
                if (rs.next()) {
                    if (Integer.valueOf(rs.getInt("VERIFIED")) == null) {
                    }
                }
                i = rs.getInt("VERIFIED");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return i;
    }

    public static void setVerified(String uuid, Integer verified) {
        if (playerExists(uuid)) {
            Main.mySQL.update("UPDATE Verify SET VERIFIED= ? WHERE UUID= ?;", verified, uuid);
        } else {
            createPlayer(uuid);
            setVerified(uuid, verified);
        }
    }

    public static boolean isVerified(String uuid) {
        return getVerified(uuid) == 10;
    }
}
