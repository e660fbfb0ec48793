// The server's part, for trying BanXP: loads the plug-in that plugin.yml names, enables it, fires
// events at it for a creative and a survival player, prints what it decided, and disables it.
package example;

import java.util.List;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.*;
import org.bukkit.event.enchantment.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        // The class to load is whatever the "main" key of plugin.yml on the classpath names.
        String main = new PluginDescriptionFile(ExampleServer.class.getResourceAsStream("/plugin.yml")).getMain();
        // This needs a public no-argument constructor, and the cast fails unless the class extends
        // JavaPlugin.
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        // Listeners go to the server that Bukkit creates statically, which is the same one the
        // events below are fired through.
        plugin.onEnable();
        ItemStack bottle = new ItemStack(Material.EXP_BOTTLE);
        for (GameMode mode : GameMode.values()) {
            // There is one player per mode, named after it in lower case, such as "creative".
            Player p = new Player(mode.name().toLowerCase(), mode);
            Bukkit.getServer().addPlayer(p);
            p.setItemInHand(bottle);
            fire(p, "throws an experience bottle", new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
            // Clearing the hand keeps the table click from also counting as a bottle throw.
            p.setItemInHand(new ItemStack(Material.AIR));
            Block table = new Block(Material.ENCHANTMENT_TABLE);
            fire(p, "opens an enchantment table", new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, table));
            fire(p, "puts a bottle on the table", new PrepareItemEnchantEvent(p, bottle));
            fire(p, "enchants it", new EnchantItemEvent(p, bottle));
            fire(p, "moves a bottle in a chest", new InventoryClickEvent(p, new Inventory(InventoryType.CHEST), bottle));
            fire(p, "picks up a bottle", new PlayerPickupItemEvent(p, new Item(bottle)));
            fire(p, "drops a bottle", new PlayerDropItemEvent(p, new Item(bottle)));
            // This event cannot be cancelled, so its remaining amount is printed instead of a
            // verdict.
            PlayerExpChangeEvent gain = new PlayerExpChangeEvent(p, 7);
            Bukkit.getServer().getPluginManager().callEvent(gain);
            System.out.println(p.getName() + " gains 7 experience: gets " + gain.getAmount());
        }
        // Each drop starts at 5 and is fired once after the loop, since none of these events
        // carries a player.
        BlockBreakEvent ore = new BlockBreakEvent(new Block(Material.DIAMOND_ORE), 5);
        FurnaceExtractEvent furnace = new FurnaceExtractEvent(null, 5);
        EntityDeathEvent creeper = new EntityDeathEvent(EntityType.CREEPER, 5);
        PlayerFishEvent fish = new PlayerFishEvent(5);
        List.of(ore, furnace, creeper, fish).forEach(Bukkit.getServer().getPluginManager()::callEvent);
        System.out.println("experience dropped, the game's own being 5: diamond ore " + ore.getExpToDrop()
                + ", furnace " + furnace.getExpToDrop() + ", creeper " + creeper.getDroppedExp() + ", fishing " + fish.getExpToDrop());
        plugin.onDisable();
    }

    // Fires the event at the plug-in and prints whether it was cancelled.
    private static void fire(Player p, String what, Cancellable event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        System.out.println(p.getName() + " " + what + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
    }
}
