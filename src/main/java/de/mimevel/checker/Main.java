/*
 * Starts the plugin. It registers the join and login listeners, loads config.json, binds the uc
 * command, then opens the MySQL connection and creates the Verify table if it is absent. The
 * connection is held in the public static mySQL field.
 */
package de.mimevel.checker;

import de.mimevel.checker.commands.CMD_UltimateChecker;
import de.mimevel.checker.listener.PlayerJoinListener;
import de.mimevel.checker.listener.PlayerLoginListener;
import de.mimevel.checker.sql.MySQL;
import de.mimevel.checker.utils.Data;
import de.mimevel.checker.utils.config.ConfigWrapper;
import de.mimevel.checker.utils.config.ConfigurationManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static ConfigWrapper config;
	private ConfigurationManager pluginConfig;

	public static MySQL mySQL;

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(), this);

		setupConfig();
		Data.readConfig();

		getCommand("uc").setExecutor(new CMD_UltimateChecker());

		// Built after Data.readConfig, so the host, port, database and credentials in Data are
		// read from the loaded configuration.
		mySQL = new MySQL(Data.host, Data.port, Data.database, Data.user, Data.password);

		mySQL.update("CREATE TABLE IF NOT EXISTS Verify (UUID varchar(255), VERIFIED int);");
	}

	private void setupConfig() {
		pluginConfig = new ConfigurationManager("config.json", this);
		pluginConfig.setupConfig();
		config = new ConfigWrapper(pluginConfig);
	}
}
