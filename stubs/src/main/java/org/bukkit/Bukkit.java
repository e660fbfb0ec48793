// Stand-in for the server's API: static access to the running server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private static Server server = new Server();

    private Bukkit() { }

    public static Server getServer() { return server; }

    /**
     * Replaces any server, unlike Bukkit, which throws once a server is set.
     */
    public static void setServer(Server newServer) { server = newServer; }

    // The online player of that name, or null.
    public static Player getPlayer(String name) { return server.getPlayer(name); }
}
