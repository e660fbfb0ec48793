// Stand-in for the server's API: the types of inventories that the plug-in names.
package org.bukkit.event.inventory;

public enum InventoryType {
    DISPENSER, CHEST, FURNACE, BREWING, CRAFTING, WORKBENCH, ENCHANTING, ENDER_CHEST
}
