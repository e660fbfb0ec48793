// Stand-in for the server's API: an item enchanted on an enchantment table.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class EnchantItemEvent extends Cancellable {
    private final Player enchanter;
    private final ItemStack item;

    public EnchantItemEvent(Player enchanter, ItemStack item) {
        this.enchanter = enchanter;
        this.item = item;
    }

    public Player getEnchanter() { return enchanter; }

    public ItemStack getItem() { return item; }
}
