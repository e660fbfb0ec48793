// Stand-in for the server's API: a player's game mode.
package org.bukkit;

public enum GameMode {
    /**
     * Only two modes, unlike Bukkit, which also has ADVENTURE and SPECTATOR.
     */
    CREATIVE, SURVIVAL
}
