// Stand-in for the Minecraft 1.8.8 server classes that Data.getPing and TitleAPI reach.
package net.minecraft.server.v1_8_R3;

import org.json.JSONObject;

public interface IChatBaseComponent {

    class ChatSerializer {

        public static IChatBaseComponent a(String json) {
            String text = new JSONObject(json).getString("text");
            return new IChatBaseComponent() {
                @Override
                public String toString() {
                    return text;
                }
            };
        }
    }
}
