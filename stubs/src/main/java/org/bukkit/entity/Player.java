// Stand-in for the server's API: a player, with a game mode, the permissions granted, the item in hand
// and the inventory open.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity {
    private final GameMode gameMode;
    private final Set<String> permissions;
    private final List<String> messages = new ArrayList<>();
    private ItemStack itemInHand = new ItemStack(Material.AIR);
    private Inventory openInventory;

    public Player(String name, GameMode gameMode, String... permissions) {
        super(name);
        this.gameMode = gameMode;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only the names given count here; Bukkit also applies permission defaults, such as for
     * operators.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }

    public GameMode getGameMode() { return gameMode; }

    public ItemStack getItemInHand() { return itemInHand; }

    public void setItemInHand(ItemStack item) { itemInHand = item; }

    // Shows the message on standard output and keeps it.
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + getName() + "] " + message);
    }

    public List<String> getMessages() { return messages; }

    public void openInventory(Inventory inventory) { openInventory = inventory; }

    public Inventory getOpenInventory() { return openInventory; }

    public void closeInventory() { openInventory = null; }
}
