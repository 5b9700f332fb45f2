package de.mimevel.checker.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {

    private Connection connection;

    public MySQL(String host, String port, String database, String user, String password) {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(String qry) {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate(qry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ResultSet query(String qry) {
        try {
            return connection.createStatement().executeQuery(qry);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
