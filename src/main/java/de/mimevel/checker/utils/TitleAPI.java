/*
 * Shows a title and subtitle to a player by building the server's own title packets through
 * reflection. It goes from the player's handle to its playerConnection field, resolves the packet
 * classes in the handle's package, then sends TIMES, TITLE and SUBTITLE in that order; reflective
 * failures are printed, not thrown.
 */
package de.mimevel.checker.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;
import org.json.JSONObject;

public class TitleAPI {

    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        try {
            // Sends the server's own title packets, reached via reflection on the player handle
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            String nms = handle.getClass().getPackage().getName() + ".";
            Class<?> actionClass = Class.forName(nms + "PacketPlayOutTitle$EnumTitleAction");
            Method serializer = Class.forName(nms + "IChatBaseComponent$ChatSerializer").getMethod("a", String.class);
            Constructor<?> packet = Class.forName(nms + "PacketPlayOutTitle").getConstructor(actionClass, Class.forName(nms + "IChatBaseComponent"), int.class, int.class, int.class);
            Method sendPacket = connection.getClass().getMethod("sendPacket", Class.forName(nms + "Packet"));

            String[] actions = {"TIMES", "TITLE", "SUBTITLE"};
            String[] texts = {null, title, subtitle};
            for (int i = 0; i < actions.length; i++) {
                // JSONObject escapes the text, so Hi "x" becomes {"text":"Hi \"x\""}; TIMES has no
                // text, gets a null component and carries only the three tick values.
                Object component = texts[i] == null ? null : serializer.invoke(null, new JSONObject().put("text", texts[i]).toString());
                sendPacket.invoke(connection, packet.newInstance(actionClass.getField(actions[i]).get(null), component, fadeIn, stay, fadeOut));
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
