// Stand-in for the server's API: a player picking up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends Cancellable {
    private final Player player;
    private final Item item;

    public PlayerPickupItemEvent(Player player, Item item) {
        this.player = player;
        this.item = item;
    }

    public Player getPlayer() { return player; }

    public Item getItem() { return item; }
}
