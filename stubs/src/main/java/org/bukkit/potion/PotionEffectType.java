package org.bukkit.potion;

/** Stand-in for the Bukkit potion effect types that the plug-in names. */
public enum PotionEffectType {
	INCREASE_DAMAGE, DAMAGE_RESISTANCE, SPEED, REGENERATION
}
