// Stand-in for the server's API: a player's click, on a block or in the air (no clicked block).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Cancellable {
    private final Player player;
    private final Action action;
    private final Block clickedBlock;
    /**
     * Cancelling leaves this unchanged here; in Bukkit, cancelling also denies it.
     */
    private Result useItemInHand = Result.DEFAULT;

    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
        this.player = player;
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Player getPlayer() { return player; }

    public Action getAction() { return action; }

    public Block getClickedBlock() { return clickedBlock; }

    public Result useItemInHand() { return useItemInHand; }

    public void setUseItemInHand(Result useItemInHand) { this.useItemInHand = useItemInHand; }
}
