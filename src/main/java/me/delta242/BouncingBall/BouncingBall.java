/*
 * Bukkit plugin that hands players a snowball item with a configured name and lore and turns
 * right-clicks with it into snowballs that keep bouncing. onEnable loads the name and lore that
 * the command and interact handler compare against, so it must run before either is used. A
 * spawned ball has no shooter, which onProjectileHit uses to recognise it and respawn a new ball
 * at each hit point. The command can also delete every snowball entity, and a permission lets
 * players ignore snowball damage.
 */
package me.delta242.BouncingBall;

import java.util.ArrayList;
import java.util.Random;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class BouncingBall extends JavaPlugin implements Listener {
	public Logger log;
	public String displayname;
	public String lore;
	Random r;
	public void onEnable() {
		log = super.getLogger();
		saveDefaultConfig();
		saveConfig();
		// Translating '&' codes here keeps the stored text identical to the coloured name written
		// onto the item, so the later equalsIgnoreCase checks match.
		displayname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("displayname"));
		lore = ChatColor.translateAlternateColorCodes('&', getConfig().getString("lore"));
		r = new Random();
		getServer().getPluginManager().registerEvents(this, this);
		log.info("Plugin enabled");
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("bouncingball")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("remove")) {
						if (p.hasPermission("bouncingball.remove")) {
							// Removes every Snowball entity in every loaded world, whether or not
							// it is a bouncing ball.
							for (World world : Bukkit.getWorlds()) {
								for (Snowball sb: world.getEntitiesByClass(Snowball.class)) {
									sb.remove();
								}
							}
							p.sendMessage(ChatColor.GRAY + "Removed all Bouncing Balls!");
							return true;
						} else {
							p.sendMessage(ChatColor.RED + "You dont have permission.");
						}
					} else {
						p.sendMessage(ChatColor.RED + "/bouncingball [remove]");
					}
				} else {
					if (p.hasPermission("bouncingball.bouncingball")) {
						ItemStack stack = new ItemStack(Material.SNOW_BALL);
						ItemMeta im = stack.getItemMeta();
						im.setDisplayName(displayname);
						ArrayList<String> lore = new ArrayList<String>();
						lore.add(this.lore);
						im.setLore(lore);
						stack.setItemMeta(im);
						// Any stack with the same name and lore counts as already held.
						if (!p.getInventory().containsAtLeast(stack, 1)) {
							p.getInventory().addItem(stack);
						} else {
							p.sendMessage(ChatColor.RED + "You already have a Bouncing Ball!");
							// Returning here skips the lore message below, which is only sent
							// after a new ball is given.
							return true;
						}
						p.sendMessage(this.lore);
					} else {
						p.sendMessage(ChatColor.RED + "You dont have permission.");
					}
				}
			} else {
				sender.sendMessage("Only Players!");
			}
		}
		// Returning true in all cases means Bukkit never prints the command's registered usage
		// text.
		return true;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// The lower-cased prefix matches both right-click actions, on air and on a block.
		if (event.getAction().toString().toLowerCase().startsWith("right_click")) {
			// A missing item, name or lore throws here, and the empty catch lets such clicks pass
			// through unchanged.
			try { 
				if (event.getItem().getType() == Material.SNOW_BALL) {
					Player p = event.getPlayer();
					ItemStack stack = p.getInventory().getItemInHand();
					if (stack.getItemMeta().getDisplayName().equalsIgnoreCase(displayname)) {
						if (stack.getItemMeta().getLore().get(0).equalsIgnoreCase(lore)) {
							if (p.hasPermission("bouncingball.spawn")) {
								// Cancelling stops the ordinary snowball throw, so only the
								// spawned ball below appears.
								event.setCancelled(true);
								if (p.getGameMode() != GameMode.CREATIVE) {
									stack.setAmount(stack.getAmount() - 1);
									// With one item left, the amount drops to 0 and the hand slot
									// is cleared by setting it to null.
									p.setItemInHand(stack.getAmount() > 0 ? stack : null);
								}
								Location loc = p.getLocation();
								loc.setY(loc.getY() + 3);
								Snowball ball = (Snowball)p.getWorld().spawnEntity(loc, EntityType.SNOWBALL);
								// Scales the player's unit look direction by 1.1 to give the
								// launch speed.
								Vector vel = p.getLocation().getDirection().multiply(1.1);
								ball.setVelocity(vel);
								// A null shooter is the mark that onProjectileHit looks for.
								ball.setShooter(null);
							} else {
								event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You dont have permission.");
							}
						}
					}
				}
			} catch (NullPointerException e) {}
		}
	}
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		if(event.getEntity() instanceof Snowball) {
			Snowball sb = (Snowball) event.getEntity();
			// Snowballs without a shooter are bouncing balls: respawn one with a random velocity
			if (sb.getShooter() == null) {
				Snowball ball = (Snowball) sb.getWorld().spawnEntity(sb.getLocation(), EntityType.SNOWBALL);
				// The x and z parts fall in [-1, 1) and y in [-0.5, 1.5), so the bounce leans
				// upward; for example a nextFloat of 0.25 gives y = 0.0.
				Vector vel = new Vector(r.nextFloat() * 2.0D - 1.0D, r.nextFloat() * 2.0D - 0.5D, r.nextFloat() * 2.0D - 1.0D);
				// A second random factor in [0, 1) scales the whole vector, so bounce speed varies
				// and can be close to zero.
				vel.multiply(r.nextFloat());
				ball.setVelocity(vel);
			}
		}
	}
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Snowball) {
			Player p = (Player) event.getEntity();
			// Any snowball hit on a player with this permission is cancelled, not only hits from
			// bouncing balls.
			if (p.hasPermission("bouncingball.nodamage")) {
				event.setCancelled(true);
			}
		}
	}

}
