// Stand-in for the server's API: a catch from fishing, with the experience it drops.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerFishEvent extends Event {
    private int exp;

    public PlayerFishEvent(int exp) { this.exp = exp; }

    public int getExpToDrop() { return exp; }

    public void setExpToDrop(int exp) { this.exp = exp; }
}
