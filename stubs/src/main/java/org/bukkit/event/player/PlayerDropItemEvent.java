// Stand-in for the server's API: a player dropping an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends Cancellable {
    private final Player player;
    private final Item itemDrop;

    public PlayerDropItemEvent(Player player, Item itemDrop) {
        this.player = player;
        this.itemDrop = itemDrop;
    }

    public Player getPlayer() { return player; }

    public Item getItemDrop() { return itemDrop; }
}
