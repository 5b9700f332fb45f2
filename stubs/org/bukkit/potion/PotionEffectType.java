// Stand-in for the Bukkit 1.8.8 API.
package org.bukkit.potion;

public class PotionEffectType {

    /**
     * Only BLINDNESS exists here, while Bukkit defines every vanilla effect type.
     */
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
