/*
 * Blocks or alters sources of experience for a Bukkit plugin by listening to server events.
 * Handlers for player actions (using exp bottles, enchanting, gaining exp, dropping enchanted
 * gear) call plugin.checkgm with a dotted key and the player, and cancel or zero the event only
 * when it returns true. Handlers for world drops (breaking ores, furnace extraction, mob deaths,
 * fishing) read config flags directly and zero the exp or set it to a configured random amount.
 * The only shared state is the static plugin reference set by the constructor, which every handler
 * reads, so the listener must be built before any event reaches it.
 */
package me.Pew446.BanXP;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.enchantment.PrepareItemEnchantEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class XPListener implements Listener {
	
	/**
	 * Static, so each construction of a listener replaces the reference seen by every instance; it
	 * stays null until the constructor runs.
	 */
	public static BanXP plugin;

    public XPListener(BanXP instance) {
        plugin = instance;
    }
    
    @EventHandler
    public void onInteraction(PlayerInteractEvent event) {
    	Player p = event.getPlayer();
    	
    	// Only right-clicks are examined; left-clicks and physical actions such as pressure plates
    	// pass untouched.
    	if (event.getAction() == Action.RIGHT_CLICK_BLOCK ||
				event.getAction() == Action.RIGHT_CLICK_AIR) {
    		// The exp bottle test comes before the enchant early return below, so a throw is still
    		// denied when the enchant check is false.
    		if (p.getItemInHand().getType() == Material.EXP_BOTTLE && plugin.checkgm("throw", p)) {
				event.setCancelled(true);
				// Cancelling alone may not stop the held item from being used, so use of the item
				// in hand is also denied explicitly.
				event.setUseItemInHand(Event.Result.DENY);
			}
    		if (!plugin.checkgm("enchant", p)) return;
    		// The action is tested first so that getClickedBlock is only read for block clicks; a
    		// click in the air has no clicked block to inspect.
    		if (event.getAction() == Action.RIGHT_CLICK_BLOCK &&
    				event.getClickedBlock().getType() == Material.ENCHANTMENT_TABLE) {
				// The deny message is sent only when send-message is true; it is read fresh from
				// config on every click.
				if (plugin.config.getBoolean("send-message")) p.sendMessage(plugin.config.getString("deny-message"));
    			event.setCancelled(true);
    		}
    	}
    }
    
    @EventHandler
    public void onInventory(InventoryClickEvent event) {
    	// The clicker is looked up again by name to obtain a Player for checkgm.
    	Player p = Bukkit.getPlayer(event.getWhoClicked().getName());
    	
    	// getCurrentItem is the stack in the clicked slot; empty clicks and any item other than an
    	// exp bottle return before any check.
    	if (event.getCurrentItem() == null) return;
    	if (event.getCurrentItem().getType() != Material.EXP_BOTTLE) return;
    	// The key is chosen by the window's inventory type, not by which half of the window was
    	// clicked. For example, clicking a bottle in the player's own rows while a chest is open
    	// is checked under add-exp.chest.
    	switch (event.getInventory().getType()) {
    	case DISPENSER:
    		if (plugin.checkgm("add-exp.dispenser", p)) {
    			event.setCancelled(true);
    		}
    		break;
    	case CHEST:
    		if (plugin.checkgm("add-exp.chest", p)) {
    			event.setCancelled(true);
    		}
    		break;
		case FURNACE:
			if (plugin.checkgm("add-exp.furnace", p)) {
				event.setCancelled(true);
			}
			break;
		case BREWING:
			if (plugin.checkgm("add-exp.brew_stand", p)) {
				event.setCancelled(true);
			}
			break;
    	// CRAFTING is the player's own inventory screen with its small crafting grid, separate
    	// from the WORKBENCH block below.
    	case CRAFTING:
			if (plugin.checkgm("add-exp.inv_craft", p)) {
				event.setCancelled(true);
			}
			break;
		case WORKBENCH:
			if (plugin.checkgm("add-exp.workbench", p)) {
				event.setCancelled(true);
			}
			break;
		case ENCHANTING:
			if (plugin.checkgm("add-exp.enchant_table", p)) {
				event.setCancelled(true);
			}
			break;
		case ENDER_CHEST:
			if (plugin.checkgm("add-exp.enderchest", p)) {
				event.setCancelled(true);
			}
		// Inventory types with no case, such as the plain player inventory outside these windows,
		// leave the click allowed.
		default:
			break;
    	}
    }
    
    @EventHandler
    public void onPrepEnchant(PrepareItemEnchantEvent event) {
    	Player p = event.getEnchanter();
    	// Same deny path as an enchanting table click: an optional message, a cancelled event and
    	// a closed window. An empty item slot is ignored.
    	if (plugin.checkgm("enchant", p)) {
			if (event.getItem() != null) {
				if (plugin.config.getBoolean("send-message")) p.sendMessage(plugin.config.getString("deny-message"));
				event.setCancelled(true);
				// Closing the inventory ends the enchanting session for the player instead of
				// leaving the table open with the offer withdrawn.
				p.closeInventory();
			}
		}
    }
    
    @EventHandler
    public void onEnchant(EnchantItemEvent event) {
    	Player p = event.getEnchanter();
    	// Second barrier for the same enchant key: if the preparation step was not cancelled, the
    	// enchant itself is still stopped here.
    	if (plugin.checkgm("enchant", p)) {
			if (event.getItem() != null) {
				if (plugin.config.getBoolean("send-message")) p.sendMessage(plugin.config.getString("deny-message"));
				event.setCancelled(true);
				p.closeInventory();
			}
		}
    }
    
    @EventHandler
	public void onPickup(PlayerPickupItemEvent event) {
    	Player p = event.getPlayer();
    	
    	// Only exp bottles are guarded; every other pickup returns before checkgm is called.
    	if (event.getItem().getItemStack().getType() != Material.EXP_BOTTLE) {
    		return; 
    	}
    	if (!plugin.checkgm("pick-up", p)) return;
    	event.setCancelled(true);
    }
    
    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
    	Player p = event.getPlayer();
    	
    	// Exp bottles are blocked outright. Each tool or armor case is blocked only when checkgm
    	// returns true for its key and the stack carries at least one enchantment. For example, an
    	// unenchanted IRON_SWORD still drops even if drop-items.iron.sword passes, while the same
    	// sword with any enchantment does not. Keys follow drop-items.<material>.<piece>.
    	switch (event.getItemDrop().getItemStack().getType()) {
    	case EXP_BOTTLE:
    		if (plugin.checkgm("drop", p)) event.setCancelled(true);
    		break;
    	case DIAMOND_AXE:
			if (plugin.checkgm("drop-items.diamond.axe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_SWORD:
			if (plugin.checkgm("drop-items.diamond.sword", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_PICKAXE:
			if (plugin.checkgm("drop-items.diamond.pick", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_HOE:
			if (plugin.checkgm("drop-items.diamond.hoe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_CHESTPLATE:
			if (plugin.checkgm("drop-items.diamond.chest", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_HELMET:
			if (plugin.checkgm("drop-items.diamond.helmet", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_LEGGINGS:
			if (plugin.checkgm("drop-items.diamond.leggings", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case DIAMOND_BOOTS:
			if (plugin.checkgm("drop-items.diamond.boots", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
    	case GOLD_AXE:
			if (plugin.checkgm("drop-items.gold.axe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_SWORD:
			if (plugin.checkgm("drop-items.gold.sword", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_PICKAXE:
			if (plugin.checkgm("drop-items.gold.pick", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_HOE:
			if (plugin.checkgm("drop-items.gold.hoe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_CHESTPLATE:
			if (plugin.checkgm("drop-items.gold.chest", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_HELMET:
			if (plugin.checkgm("drop-items.gold.helmet", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_LEGGINGS:
			if (plugin.checkgm("drop-items.gold.leggings", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case GOLD_BOOTS:
			if (plugin.checkgm("drop-items.gold.boots", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
    	case IRON_AXE:
			if (plugin.checkgm("drop-items.iron.axe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_SWORD:
			if (plugin.checkgm("drop-items.iron.sword", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_PICKAXE:
			if (plugin.checkgm("drop-items.iron.pick", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_HOE:
			if (plugin.checkgm("drop-items.iron.hoe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_CHESTPLATE:
			if (plugin.checkgm("drop-items.iron.chest", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_HELMET:
			if (plugin.checkgm("drop-items.iron.helmet", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_LEGGINGS:
			if (plugin.checkgm("drop-items.iron.leggings", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case IRON_BOOTS:
			if (plugin.checkgm("drop-items.iron.boots", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		// Stone and wood have only tool cases and leather only armor cases, so armor and tool
		// items outside these cases are never blocked.
		case STONE_AXE:
			if (plugin.checkgm("drop-items.stone.axe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case STONE_SWORD:
			if (plugin.checkgm("drop-items.stone.sword", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case STONE_PICKAXE:
			if (plugin.checkgm("drop-items.stone.pick", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case STONE_HOE:
			if (plugin.checkgm("drop-items.stone.hoe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case WOOD_AXE:
			if (plugin.checkgm("drop-items.wood.axe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case WOOD_SWORD:
			if (plugin.checkgm("drop-items.wood.sword", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case WOOD_PICKAXE:
			if (plugin.checkgm("drop-items.wood.pick", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case WOOD_HOE:
			if (plugin.checkgm("drop-items.wood.hoe", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case LEATHER_CHESTPLATE:
			if (plugin.checkgm("drop-items.leather.chest", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case LEATHER_HELMET:
			if (plugin.checkgm("drop-items.leather.helmet", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case LEATHER_LEGGINGS:
			if (plugin.checkgm("drop-items.leather.leggings", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
			break;
		case LEATHER_BOOTS:
			if (plugin.checkgm("drop-items.leather.boots", p)) {
				if (!event.getItemDrop().getItemStack().getEnchantments().isEmpty()) {
					event.setCancelled(true);
				}
			}
    	default: break;
    	}
    }
    
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
    	
    	// each amount list holds [min, max]; a random value in that range is dropped
    	switch(event.getBlock().getType()) {
    	// Each listed block either gets a random amount from its config range or gets zero, so
    	// turning a flag off removes the block's vanilla exp. Blocks with no case keep their
    	// default exp untouched.
    	case COAL_ORE: 
    		if (plugin.getConfig().getBoolean("ore-exp-drop.coal.drop")) {
    			// The list must hold at least two entries, min at index 0 and max at index 1; a
    			// shorter list makes get fail.
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.coal.amount");
    			// The span is max - min + 1 so that max itself can be drawn. For [2, 5],
    			// Math.random()*4 is below 4 and truncates to 0..3, giving 2..5. When min equals
    			// max, or max is below min (for example [5, 3] gives a span of -1 and a product
    			// that truncates to 0), the result is always min.
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	case LAPIS_ORE:
    		if (plugin.getConfig().getBoolean("ore-exp-drop.lapis.drop")) {
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.lapis.amount");
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	case MOB_SPAWNER:
    		if (plugin.getConfig().getBoolean("ore-exp-drop.spawner.drop")) {
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.spawner.amount");
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	case DIAMOND_ORE:
    		if (plugin.getConfig().getBoolean("ore-exp-drop.diamond.drop")) {
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.diamond.amount");
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	case REDSTONE_ORE:
    	// Both the unlit and the lit state of redstone ore share the redstone settings, so either
    	// block state gives the same drop.
    	case GLOWING_REDSTONE_ORE:
    		if (plugin.getConfig().getBoolean("ore-exp-drop.redstone.drop")) {
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.redstone.amount");
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	case EMERALD_ORE:
    		if (plugin.getConfig().getBoolean("ore-exp-drop.emerald.drop")) {
    			List<Integer> amount = plugin.getConfig().getIntegerList("ore-exp-drop.emerald.amount");
    			int amt = amount.get(0) + (int)(Math.random() * ((amount.get(1) - amount.get(0)) + 1));
    			event.setExpToDrop(amt);
    		} else {
    			event.setExpToDrop(0);
    		}
    		break;
    	default: break;
    	}
    }
    
    @EventHandler
    public void onSmelt (FurnaceExtractEvent event) {
    	// A true furnace-drop leaves the vanilla amount unchanged; only false overrides it, to
    	// zero.
    	if (!plugin.getConfig().getBoolean("furnace-drop")) event.setExpToDrop(0);
    }
    
    @EventHandler
    public void onExpGain(PlayerExpChangeEvent event) {
    	Player player = event.getPlayer();
    	// Zeroing the amount leaves the event in place but gives the player no experience, and it
    	// applies to every exp change this event reports, whatever its source.
    	if (plugin.checkgm("exp-gain", player)) event.setAmount(0);
    }
    
    @EventHandler
    public void onMonsterDrop(EntityDeathEvent event) {
    	
    	// The four groups below are checked independently and no entity type appears in more than
    	// one, so their order does not matter. Each flag can only lower its group's exp to zero
    	// and never raises it; a true flag keeps the default drop.
    	if (!plugin.getConfig().getBoolean("boss-exp")) {
    		switch (event.getEntityType()) {
    		case ENDER_DRAGON: 
    		case WITHER: 
    			// With no break here, control falls into the default case, which only breaks, so
    			// nothing else happens.
    			event.setDroppedExp(0);
    		default: break;
    		}
    	}
    	if (!plugin.getConfig().getBoolean("hostile-exp")) {
    		switch (event.getEntityType()) {
    		case CREEPER:
			case SKELETON:
			case SPIDER:
			case GIANT:
			case ZOMBIE:
			case SLIME:
			case GHAST:
			case CAVE_SPIDER:
			case SILVERFISH:
			case BLAZE:
			case MAGMA_CUBE:
			case WITCH:
			// Snow and iron golems count under hostile-exp here, not under friendly or neutral.
			case SNOWMAN: 
			case IRON_GOLEM:
				event.setDroppedExp(0);
			default: break;
    		}
    	}
    	if (!plugin.getConfig().getBoolean("neutral-exp")) {
    		switch (event.getEntityType()) {
    		case PIG_ZOMBIE:
    		case ENDERMAN:
    		case WOLF:
    			event.setDroppedExp(0);
			default: break;
    		}
    	}
    	if (!plugin.getConfig().getBoolean("friendly-exp")) {
    		switch (event.getEntityType()) {
    		case BAT:
    		case PIG:
    		case SHEEP:
    		case COW:
    		case CHICKEN:
    		case SQUID:
    		case MUSHROOM_COW:
    		case OCELOT:
    		case VILLAGER:
    			event.setDroppedExp(0);
    		default:
    			break;
    		}
    	}
    }
    
    @EventHandler
    public void onFish(PlayerFishEvent event) {
    	// As with furnaces, only a false fish-drop changes the event, zeroing the exp from the
    	// catch.
    	if (!plugin.getConfig().getBoolean("fish-drop")) event.setExpToDrop(0);
    }
}
