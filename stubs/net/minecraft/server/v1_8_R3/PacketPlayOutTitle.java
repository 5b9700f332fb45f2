// Stand-in for the Minecraft 1.8.8 server classes that Data.getPing and TitleAPI reach.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    /**
     * The server's real enum also has CLEAR and RESET; this stub keeps only these three.
     */
    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;
    private final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return action.name().toLowerCase() + ": " + (action == EnumTitleAction.TIMES ? fadeIn + "/" + stay + "/" + fadeOut + " ticks" : text);
    }
}
