// Stand-in for the server's API: a player gaining experience.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerExpChangeEvent extends Event {
    private final Player player;
    private int amount;

    public PlayerExpChangeEvent(Player player, int amount) {
        this.player = player;
        this.amount = amount;
    }

    public Player getPlayer() { return player; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }
}
