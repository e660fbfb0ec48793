// Stand-in for the server's API: a stack of items, with its enchantments by name and level.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final Map<String, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }

    public Map<String, Integer> getEnchantments() { return enchantments; }

    /**
     * Any name and level is kept here; Bukkit rejects a level or item the enchantment does not
     * fit.
     */
    public void addEnchantment(String enchantment, int level) { enchantments.put(enchantment, level); }
}
