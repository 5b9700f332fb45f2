/*
 * Keeps one JDBC connection, opened in the constructor from a jdbc:mysql URL of host, port and
 * database. Both update and query build their statement through prepare, and any SQLException is
 * printed rather than thrown.
 */
package de.mimevel.checker.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQL {

    private Connection connection;

    public MySQL(String host, String port, String database, String user, String password) {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(String qry, Object... parameters) {
        try (PreparedStatement statement = prepare(qry, parameters)) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ResultSet query(String qry, Object... parameters) {
        try {
            // The statement is not closed, so the returned ResultSet stays readable; on an SQL
            // error the caller gets null and has to check for it.
            return prepare(qry, parameters).executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private PreparedStatement prepare(String qry, Object... parameters) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(qry);
        // JDBC counts parameters from 1, so for "a=? AND b=?" with arguments "x" and 5, "x" binds
        // to index 1 and 5 to index 2.
        for (int i = 0; i < parameters.length; i++) {
            statement.setObject(i + 1, parameters[i]);
        }
        return statement;
    }
}
