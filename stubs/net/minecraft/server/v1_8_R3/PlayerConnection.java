// Stand-in for the Minecraft 1.8.8 server classes that Data.getPing and TitleAPI reach.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    private final String name;

    public PlayerConnection(String name) {
        this.name = name;
    }

    /**
     * Prints the packet instead of sending it to a client.
     */
    public void sendPacket(Packet packet) {
        System.out.println("[" + name + "] " + packet);
    }
}
