/*
 * Gives each newly spawned creature up to five potion effects chosen in config.yml and offers a
 * command to reload that file. When the plugin is enabled it writes the default config and
 * registers itself as a listener. onSpawn then runs on every creature spawn: it reads effect names
 * from keys "1" to "5" and strengths from "Amplifier1" to "Amplifier5", builds the matching potion
 * effects and applies them. onSpawn reads the config fresh each time, so after /mivivo reload the
 * very next spawn uses the new values without a restart.
 */
package mivivo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MiviVo extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		// saveDefaultConfig only copies the bundled config.yml when no file exists yet, so a
		// server owner's edits survive restarts.
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "MiviVo has been enabled!");
        // Without this registration onSpawn is never called and no creature gets effects.
        getServer().getPluginManager().registerEvents(this, this);
	}

	/**
	 * Handles /mivivo reload. Returning false makes Bukkit also show the command's usage
	 * text from plugin.yml.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("mivivo")){
			// Players need the MiviVo.reload permission; any other sender, such as the
			// console, is not checked.
			if (sender instanceof Player){
				Player player = (Player) sender;
				if(player.hasPermission("MiviVo.reload")){
					String name = player.getDisplayName();
					// With no arguments the player gets the hint, and returning false also makes
					// Bukkit print the usage text.
					if (args.length == 0) {
						player.sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
						return false;
					}
					//Checking argument length to determine if it's valid
					if (args.length < 1) {
						player.sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
						return false;
					}			
	      
					if(args[0].equalsIgnoreCase("reload")){
						reloadConfig();
						player.sendMessage(ChatColor.GREEN + "Configuration Reloaded!");
						Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "" + name + " reloaded the MiviVo Configuration!");
						return true;
					}else{
						// This branch does not return, so control falls through to the final
						// return false and Bukkit shows the usage as well.
						player.sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
					}
				}else{
					// A player without permission also falls through to return false, so the usage
					// text follows this message.
					player.sendMessage(ChatColor.RED + "You don't have permission to do that!");	
				}
			}else{
				// Every non-player sender takes this branch, and all replies go to the server
				// console rather than back to the sender.
				if (args.length == 0) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
					return false;
				}
				//Checking argument length to determine if it's valid
				if (args.length < 1) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
					return false;
				}		
				if(args[0].equalsIgnoreCase("reload")){
					reloadConfig();
					Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Configuration Reloaded!");
					Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Console reloaded the MiviVo Configuration!");
					return true;
				}else{
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Sugggestions: /MiviVo reload");
				}
			}
			
		}
		// Reached when the command name is not mivivo or when a branch above has no return of its
		// own.
		return false;
	}
	
	/**
	 * Handles every creature spawn, whatever its cause, and reads the config on each call instead
	 * of caching it.
	 */
	@EventHandler
    public void onSpawn(CreatureSpawnEvent event) {
	//Mob Spawns	
		LivingEntity entity = event.getEntity();
		String effect1String = getConfig().getString("1");
		String effect2String = getConfig().getString("2");
		String effect3String = getConfig().getString("3");
		String effect4String = getConfig().getString("4");
		String effect5String = getConfig().getString("5");
		// getInt gives 0 for a missing key, which is the first potion level.
		int effect1Amp = getConfig().getInt("Amplifier1");
		int effect2Amp = getConfig().getInt("Amplifier2");
		int effect3Amp = getConfig().getInt("Amplifier3");
		int effect4Amp = getConfig().getInt("Amplifier4");
		int effect5Amp = getConfig().getInt("Amplifier5");
		// Each slot keeps its effect and a flag, and the flag alone decides whether the effect is
		// applied below, so a slot set to none or to an unknown name is skipped.
		PotionEffect effect1 = null;
		PotionEffect effect2 = null;
		PotionEffect effect3 = null;
		PotionEffect effect4 = null;
		PotionEffect effect5 = null;
		boolean useEffect1 = false;
		boolean useEffect2 = false;
		boolean useEffect3 = false;
		boolean useEffect4 = false;
		boolean useEffect5 = false;
		
			// Names match without regard to case. For example, if "1" is "Speed" and Amplifier1 is
			// 1, effect1 becomes speed at amplifier 1, which is the second level. The duration of
			// 1000000 ticks is about 13.9 hours at 20 ticks per second.
			if(effect1String.equalsIgnoreCase("increase_damage")){
				effect1 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, effect1Amp);
				useEffect1 = true;
			}else if(effect1String.equalsIgnoreCase("damage_resistance")){
				effect1 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, effect1Amp);
				useEffect1 = true;
			}else if(effect1String.equalsIgnoreCase("speed")){
				effect1 = new PotionEffect(PotionEffectType.SPEED, 1000000, effect1Amp);
				useEffect1 = true;
			}else if(effect1String.equalsIgnoreCase("regeneration")){
				effect1 = new PotionEffect(PotionEffectType.REGENERATION, 1000000, effect1Amp);
				useEffect1 = true;
			}else if(effect1String.equalsIgnoreCase("none")){
				//Nothing
			}else{
				// An unrecognised name logs this line on every spawn until the config is fixed,
				// and that slot gives no effect.
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not retrieve value from config.yml for Effect #1");
			}
		
			// Slots two to five repeat slot one's mapping, each with its own name key, amplifier
			// key and console message.
			if(effect2String.equalsIgnoreCase("increase_damage")){
				effect2 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, effect2Amp);
				useEffect2 = true;
			}else if(effect2String.equalsIgnoreCase("damage_resistance")){
				effect2 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, effect2Amp);
				useEffect2 = true;
			}else if(effect2String.equalsIgnoreCase("speed")){
				effect2 = new PotionEffect(PotionEffectType.SPEED, 1000000, effect2Amp);
				useEffect2 = true;
			}else if(effect2String.equalsIgnoreCase("regeneration")){
				effect2 = new PotionEffect(PotionEffectType.REGENERATION, 1000000, effect2Amp);
				useEffect2 = true;
			}else if(effect2String.equalsIgnoreCase("none")){
				//Nothing
			}else{
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not retrieve value from config.yml for Effect #2");
			}
			
			if(effect3String.equalsIgnoreCase("increase_damage")){
				effect3 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, effect3Amp);
				useEffect3 = true;
			}else if(effect3String.equalsIgnoreCase("damage_resistance")){
				effect3 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, effect3Amp);
				useEffect3 = true;
			}else if(effect3String.equalsIgnoreCase("speed")){
				effect3 = new PotionEffect(PotionEffectType.SPEED, 1000000, effect3Amp);
				useEffect3 = true;
			}else if(effect3String.equalsIgnoreCase("regeneration")){
				effect3 = new PotionEffect(PotionEffectType.REGENERATION, 1000000, effect3Amp);
				useEffect3 = true;
			}else if(effect3String.equalsIgnoreCase("none")){
				//Nothing
			}else{
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not retrieve value from config.yml for Effect #3");
			}
			
			
			if(effect4String.equalsIgnoreCase("increase_damage")){
				effect4 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, effect4Amp);
				useEffect4 = true;
			}else if(effect4String.equalsIgnoreCase("damage_resistance")){
				effect4 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, effect4Amp);
				useEffect4 = true;
			}else if(effect4String.equalsIgnoreCase("speed")){
				effect4 = new PotionEffect(PotionEffectType.SPEED, 1000000, effect4Amp);
				useEffect4 = true;
			}else if(effect4String.equalsIgnoreCase("regeneration")){
				effect4 = new PotionEffect(PotionEffectType.REGENERATION, 1000000, effect4Amp);
				useEffect4 = true;
			}else if(effect4String.equalsIgnoreCase("none")){
				//Nothing
			}else{
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not retrieve value from config.yml for Effect #4");
			}
			
			
			if(effect5String.equalsIgnoreCase("increase_damage")){
				effect5 = new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 1000000, effect5Amp);
				useEffect5 = true;
			}else if(effect5String.equalsIgnoreCase("damage_resistance")){
				effect5 = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1000000, effect5Amp);
				useEffect5 = true;
			}else if(effect5String.equalsIgnoreCase("speed")){
				effect5 = new PotionEffect(PotionEffectType.SPEED, 1000000, effect5Amp);
				useEffect5 = true;
			}else if(effect5String.equalsIgnoreCase("regeneration")){
				effect5 = new PotionEffect(PotionEffectType.REGENERATION, 1000000, effect5Amp);
				useEffect5 = true;
			}else if(effect5String.equalsIgnoreCase("none")){
				//Nothing
			}else{
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Could not retrieve value from config.yml for Effect #5");
			}
			
			// Effects are applied in slot order from one to five, and only to the entity from this
			// spawn event.
			if(useEffect1){
				entity.addPotionEffect(effect1);
			}
			if(useEffect2){
				entity.addPotionEffect(effect2);
			}
			if(useEffect3){
				entity.addPotionEffect(effect3);
			}
			if(useEffect4){
				entity.addPotionEffect(effect4);
			}
			if(useEffect5){
				entity.addPotionEffect(effect5);
			}

    } 
	
	@Override
	public void onDisable() {
		// Only logs to the console; nothing else needs to be released on shutdown.
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "MiviVo has been disabled!");
	}
}
