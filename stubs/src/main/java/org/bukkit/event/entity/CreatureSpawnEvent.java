package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

/** Stand-in for Bukkit's creature spawn event. */
public class CreatureSpawnEvent {
	private final LivingEntity entity;

	public CreatureSpawnEvent(LivingEntity entity) {
		this.entity = entity;
	}

	public LivingEntity getEntity() {
		return entity;
	}
}
