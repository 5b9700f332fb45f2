/*
 * Checks each joining player whose name is not yet verified in the SQL store. It makes sure a row
 * exists, blinds the player, and shows five titles with a note sound, one per second. It then asks
 * AccountChecker whether the name is premium. A cracked account fires CrackedAccountFoundEvent, is
 * kicked and is logged. A premium account is stored as verified with 10, fires
 * PremiumAccountFoundEvent, gets a message and is logged. Every step is queued from one loop as a
 * main-thread task delayed by its index times 20 ticks.
 */
package de.mimevel.checker.listener;

import de.mimevel.checker.Main;
import de.mimevel.checker.events.CrackedAccountFoundEvent;
import de.mimevel.checker.events.PremiumAccountFoundEvent;
import de.mimevel.checker.sql.SQLCheck;
import de.mimevel.checker.utils.AccountChecker;
import de.mimevel.checker.utils.Data;
import de.mimevel.checker.utils.TitleAPI;
import de.mimevel.checker.utils.logger.Logger;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // The row is created before the isVerified test, so a first-time player is read only after
        // a row has been written for the name.
        if (!SQLCheck.playerExists(p.getName())) {
            SQLCheck.createPlayer(p.getName());
        }

        // Players already verified skip the whole sequence. The premium branch below writes 10,
        // and the uc reset command writes 0 to undo it.
        if (!SQLCheck.isVerified(p.getName())) {

            // 120 ticks is six seconds at 20 ticks per second, which covers the full sequence that
            // ends at tick 100. The amplifier is 5 and the ambient flag is true.
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 120, 5, true));

            // One step per second: five titles, then the premium check
            for (int i = 0; i < 6; i++) {
                // The anonymous Runnable can only capture effectively final locals, so the loop
                // index is copied for each iteration.
                int finalI = i;
                Player finalPlayer = p;
                // Delays trace as i * 20: 0, 20, 40, 60, 80 and 100 ticks. That puts title one
                // immediately, title five at four seconds and the premium check at five seconds,
                // all on the server thread.
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), new Runnable() {
                    public void run() {
                        switch (finalI) {
                            case 0:
                                if(finalPlayer != null) {
                                    TitleAPI.sendTitle(finalPlayer, 5, 20, 5, Data.title1, Data.subtitle1);
                                    finalPlayer.playSound(finalPlayer.getLocation(), Sound.NOTE_BASS, 1, 1);
                                }
                                break;
                            case 1:
                                if(finalPlayer != null) {
                                    TitleAPI.sendTitle(finalPlayer, 5, 20, 5, Data.title2, Data.subtitle2);
                                    finalPlayer.playSound(finalPlayer.getLocation(), Sound.NOTE_BASS, 1, 1);
                                }
                                break;
                            case 2:
                                if(finalPlayer != null) {
                                    TitleAPI.sendTitle(finalPlayer, 5, 20, 5, Data.title3, Data.subtitle3);
                                    finalPlayer.playSound(finalPlayer.getLocation(), Sound.NOTE_BASS, 1, 1);
                                }
                                break;
                            case 3:
                                if(finalPlayer != null) {
                                    TitleAPI.sendTitle(finalPlayer, 5, 20, 5, Data.title4, Data.subtitle4);
                                    finalPlayer.playSound(finalPlayer.getLocation(), Sound.NOTE_BASS, 1, 1);
                                }
                                break;
                            case 4:
                                if(finalPlayer != null) {
                                    TitleAPI.sendTitle(finalPlayer, 5, 20, 5, Data.title5, Data.subtitle5);
                                    finalPlayer.playSound(finalPlayer.getLocation(), Sound.NOTE_BASS, 1, 1);
                                }
                                break;
                            case 5:
                                if(finalPlayer != null) {
                                    try {
                                        // The premium decision is made by name alone. If the check
                                        // throws, the stack trace is printed and the player is
                                        // neither kicked nor marked verified. The sequence then
                                        // runs again on their next join.
                                        if (!AccountChecker.isPremium(finalPlayer.getName())) {
                                            // The event is fired before the kick, so listeners
                                            // receive the player while still connected. The last
                                            // argument of Logger.log is true here and false on the
                                            // premium branch.
                                            Bukkit.getPluginManager().callEvent(new CrackedAccountFoundEvent(finalPlayer));
                                            finalPlayer.kickPlayer(Data.kick_message);
                                            Logger.log(finalPlayer, finalPlayer.getUniqueId().toString(), Data.getPing(finalPlayer), true);
                                        } else {
                                            // 10 is the value written as verified. Later joins
                                            // skip the sequence while isVerified accepts it.
                                            SQLCheck.setVerified(finalPlayer.getName(), 10);
                                            Bukkit.getPluginManager().callEvent(new PremiumAccountFoundEvent(finalPlayer));
                                            finalPlayer.sendMessage(Data.prefix + Data.verify_message);
                                            Logger.log(finalPlayer, finalPlayer.getUniqueId().toString(), Data.getPing(finalPlayer), false);
                                        }
                                    } catch (IOException | InvocationTargetException | NoSuchMethodException | NoSuchFieldException | IllegalAccessException exception) {
                                        exception.printStackTrace();
                                    }
                                }
                                break;
                        }
                    }
                }, i * 20);

            }
        }
    }
}
