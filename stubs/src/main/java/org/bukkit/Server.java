// Stand-in for the server's API: the server, with its plug-in manager and its online players.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Exact-name map lookup here, unlike Bukkit's Server.getPlayer, which also matches a name by
     * its beginning, ignoring case.
     */
    public Player getPlayer(String name) { return players.get(name); }

    // Puts a player online.
    public void addPlayer(Player player) { players.put(player.getName(), player); }
}
