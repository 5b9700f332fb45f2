// Stand-in for a Minecraft 1.8.8 server: enables the plugin of plugin.yml, then reads console lines (see README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Main implements PluginManager, BukkitScheduler, ConsoleCommandSender {

    public static final Main server = new Main();
    public static final Map<String, Object> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
    public static final Map<String, CraftPlayer> players = new ConcurrentHashMap<>();
    public static final Set<String> ops = ConcurrentHashMap.newKeySet();
    private static JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Queue<Future<?>> tasks = new ConcurrentLinkedQueue<>();
    private int lastTaskId;

    public static void main(String[] args) throws Exception {
        enable();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                execute(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        waitForTasks();
        server.executor.shutdown();
    }

    public static void enable() throws ReflectiveOperationException {
        // Only constructs the plugin and calls onEnable; Bukkit's loader calls onLoad first.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void execute(String line) throws UnknownHostException {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = words.length > 1 && words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
        CommandSender sender = words[0].equals("console") ? server : players.get(words[0]);
        if (words[0].equals("join") && words.length == 3) {
            CraftPlayer player = new CraftPlayer(words[1]);
            PlayerLoginEvent login = new PlayerLoginEvent(player, InetAddress.getByName(words[2]));
            server.callEvent(login);
            // A login is refused whenever a kick message is set, whereas Bukkit goes by the login
            // result.
            if (login.getKickMessage() != null) {
                player.kickPlayer(login.getKickMessage());
                return;
            }
            players.put(words[1], player);
            server.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("op") && words.length == 2) {
            ops.add(words[1]);
        } else if (command != null && sender != null) {
            command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else {
            System.out.println("Unknown command or player: " + line);
        }
    }

    public static void waitForTasks() throws InterruptedException {
        for (Future<?> task; (task = server.tasks.poll()) != null; ) {
            try {
                task.get();
            } catch (ExecutionException e) {
                e.getCause().printStackTrace();
            }
        }
    }

    @Override
    public synchronized void registerEvents(Listener listener, Plugin owner) {
        listeners.add(listener);
    }

    @Override
    public synchronized void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are seen, and they run in registration order; Bukkit also
                // finds non-public handlers and orders them by EventPriority.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public synchronized int scheduleSyncDelayedTask(Plugin owner, Runnable task, long delay) {
        // Runs on one separate scheduler thread, not on Bukkit's main thread; the delay counts 50
        // ms ticks, so 20 waits 1000 ms.
        tasks.add(executor.schedule(task, delay * 50, TimeUnit.MILLISECONDS));
        return ++lastTaskId;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
