// Stand-in for the server's API: a click on a slot of an inventory; the current item is null for an
// empty slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Cancellable {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final ItemStack currentItem;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ItemStack currentItem) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.currentItem = currentItem;
    }

    public HumanEntity getWhoClicked() { return whoClicked; }

    public Inventory getInventory() { return inventory; }

    public ItemStack getCurrentItem() { return currentItem; }
}
