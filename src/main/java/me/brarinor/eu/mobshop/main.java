/*
 * Sells farm animals and wolves to players for in-game currency through the /mobshop command. The
 * buy, list and help subcommands are handled in onCommand. When enabled, the plugin writes the
 * default config and looks up the Vault economy provider, then stores it in a static field. Each
 * buy takes the mob's price from the player's balance and spawns an adult mob at their location
 * only if the payment succeeds. Prices are read from the config once, as the plugin object is
 * built.
 */
package me.brarinor.eu.mobshop;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Wolf;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	/**
	 * Holds the Vault economy provider that setupEconomy stores, and every buy branch charges
	 * through it.
	 */
	public static Economy econ = null;

    @Override
    public void onEnable() {
    	getLogger().info("MobShop started succesfully!");
    	// Copying defaults before saveConfig means keys missing from the server's config.yml are
    	// written with their bundled values, so the price keys exist afterwards.
    	this.getConfig().options().copyDefaults(true);
    	saveConfig();
    	
    	// Without an economy provider no purchase could be charged, so the plugin disables itself
    	// rather than run.
    	if(!setupEconomy() ) {
            getLogger().severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
    	
    }
    @Override
    public void onDisable() {
        getLogger().info("MobShop disabled succesfully!");
    }
    
    /**
     * Returns true only when the Vault plugin is loaded and a registered Economy service gives a
     * non-null provider; any failed step returns false.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
    
    /**
     * These prices are read when the plugin object is constructed, before onEnable runs, and are
     * never reassigned, so a changed config takes effect only when the plugin is loaded again.
     */
    int sheep = getConfig().getInt("SHEEP");
    int magic_sheep = getConfig().getInt("MAGIC_SHEEP");
    int cow = getConfig().getInt("COW");
    int pig = getConfig().getInt("PIG");
    int chicken = getConfig().getInt("CHICKEN");
    int wolf = getConfig().getInt("WOLF");
    
	/**
	 * Returns true when a message fully handled the input; returning false makes Bukkit show the
	 * command's usage text as well.
	 */
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("mobshop"))
		{
			if(s.hasPermission("mobshop.use"))
			{
			// Every subcommand is read from args[0], so an empty argument list is stopped here.
			if(args.length < 1){
				//Sender didnt use enough arguments
				 s.sendMessage(ChatColor.RED + "Not enough arguments!" + "\n" + "If you dont know how to use this command, type /mshop help");
				return true;
			}
			else
			{
				//Sender is buying a mob
				
				if(args[0].equalsIgnoreCase("buy"))
						{
							// Buying needs a location and a balance, so console and other
							// non-player senders are turned away.
							if(!(s instanceof Player))
							{
								s.sendMessage("You must be player to buy mobs!");
								return true;
							}
							
							Player h = (Player) s;
							if(args.length < 2)
							{
								//You havent specifed any mob!
								h.sendMessage(ChatColor.RED + "You must specify mob!" + "\n" + "To list all available mobs, type /mshop list");
								return true;
							}
							if(args[1].equalsIgnoreCase("sheep"))
							{
								// The int price widens to a double for Vault; with a price of 50
								// and a balance of 30, a provider that refuses the withdrawal
								// gives a failed response, so no sheep is spawned and no money is
								// taken.
								EconomyResponse e = econ.withdrawPlayer(h.getName() , sheep);
								
								
								if(e.transactionSuccess() == true)
								{
									
									// The mob spawns at the player's own location, and setAdult
									// keeps it from appearing as a baby.
									Sheep ovca = (Sheep) h.getWorld().spawnEntity(h.getLocation(), EntityType.SHEEP);
									ovca.setAdult();
									h.sendMessage(ChatColor.BLUE + "You spawned a sheep for " + sheep + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
							else if(args[1].equalsIgnoreCase("magicsheep"))
							{
								EconomyResponse e = econ.withdrawPlayer(h.getName() , magic_sheep);
								if(e.transactionSuccess() == true)
								{
									
									Sheep ovca = (Sheep) h.getWorld().spawnEntity(h.getLocation(), EntityType.SHEEP);
									ovca.setAdult();
									// A sheep with this custom name is shown by the game with
									// colour-cycling wool, which is all that sets it apart from a
									// normal sheep.
									ovca.setCustomName("jeb_");
									h.sendMessage(ChatColor.BLUE + "You spawned a magic sheep for " + magic_sheep + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
							else if(args[1].equalsIgnoreCase("pig"))
							{
								EconomyResponse e = econ.withdrawPlayer(h.getName() , pig);
								if(e.transactionSuccess() == true)
								{
									
									Pig prasa = (Pig) h.getWorld().spawnEntity(h.getLocation(), EntityType.PIG);
									prasa.setAdult();
									h.sendMessage(ChatColor.BLUE + "You spawned a pig for " + pig + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
							else if(args[1].equalsIgnoreCase("cow"))
							{
								EconomyResponse e = econ.withdrawPlayer(h.getName() , cow);
								if(e.transactionSuccess() == true)
								{
									
									Cow krava = (Cow) h.getWorld().spawnEntity(h.getLocation(), EntityType.COW);
									krava.setAdult();
									h.sendMessage(ChatColor.BLUE + "You spawned a cow for " + cow + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
							else if(args[1].equalsIgnoreCase("chicken"))
							{
								EconomyResponse e = econ.withdrawPlayer(h.getName() , chicken);
								if(e.transactionSuccess() == true)
								{
									
									Chicken kura = (Chicken) h.getWorld().spawnEntity(h.getLocation(), EntityType.CHICKEN);
									kura.setAdult();
									h.sendMessage(ChatColor.BLUE + "You spawned a chicken for " + chicken + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
							
							else if(args[1].equalsIgnoreCase("wolf"))
							{
								EconomyResponse e = econ.withdrawPlayer(h.getName() , wolf);
								
								
								if(e.transactionSuccess() == true)
								{
									
									Wolf vlk = (Wolf) h.getWorld().spawnEntity(h.getLocation(), EntityType.WOLF);
									vlk.setAdult();
									h.sendMessage(ChatColor.BLUE + "You spawned a wolf for " + wolf + "$");
								}
								else
								{
									h.sendMessage(ChatColor.RED + "You dont have enough money!");
								}
							}
						else{
							//Unknown mob name
							h.sendMessage(ChatColor.RED + "That mob doesnt exist!" + "\n" + "To list all available mobs, type /mshop list");
							// An unknown mob name sends the error message and also triggers
							// Bukkit's usage text.
							return false;
						}
						// Reached after any known mob branch, whether or not the payment
						// succeeded.
						return true;
				}
				else if(args[0].equalsIgnoreCase("help"))	                                
				{
					//Sender needs help:
					s.sendMessage(ChatColor.GREEN + "----------MOBSHOP---HELP----------" + "\n/mobshop list | " + "List all available mobs." + "\n/mobshop buy <mob> | " + "Buy selected mob." + "\n/mobshop help | " + "Displays help." + "\n----------MOBSHOP---HELP----------");
					return true;
				}
				else if(args[0].equalsIgnoreCase("list"))
				{
					// This list is typed out by hand, so it must be kept in step with the buy
					// branches above.
					s.sendMessage(ChatColor.GRAY + "You can use: " + ChatColor.BLUE + "sheep, cow, pig, chicken, magicsheep, wolf");
					return true;
				}
			}
			
			}
		}
		// Reached for other command names, senders without mobshop.use, and unknown subcommands,
		// which then get only the usage text.
		return false;
	}
}
