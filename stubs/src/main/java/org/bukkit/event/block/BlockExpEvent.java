// Stand-in for the server's API: an event at a block that drops experience.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockExpEvent extends Event {
    private final Block block;
    private int exp;

    public BlockExpEvent(Block block, int exp) {
        this.block = block;
        this.exp = exp;
    }

    public Block getBlock() { return block; }

    public int getExpToDrop() { return exp; }

    public void setExpToDrop(int exp) { this.exp = exp; }
}
