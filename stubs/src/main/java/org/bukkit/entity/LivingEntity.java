package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.potion.PotionEffect;

/** Stand-in for a Bukkit creature: it keeps the potion effects it is given. */
public class LivingEntity {
	private final List<PotionEffect> effects = new ArrayList<>();

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}
}
