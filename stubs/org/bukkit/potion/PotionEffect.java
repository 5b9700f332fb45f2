// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;

    /**
     * Amplifier and ambient are dropped here, unlike Bukkit, which keeps them.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return type + " for " + duration + " ticks";
    }
}
