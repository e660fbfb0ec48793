// Stand-in for the server's API: smelted items taken from a furnace, with the experience they drop.
package org.bukkit.event.inventory;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockExpEvent;

public class FurnaceExtractEvent extends BlockExpEvent {
    public FurnaceExtractEvent(Block furnace, int exp) { super(furnace, exp); }
}
