// Stand-in for the server's API: a block broken, with the experience it drops.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockExpEvent {
    public BlockBreakEvent(Block block, int exp) { super(block, exp); }
}
