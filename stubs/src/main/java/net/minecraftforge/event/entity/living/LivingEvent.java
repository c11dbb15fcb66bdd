// Stand-in for Forge's LivingEvent: a LivingTickEvent is posted at each tick of an entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEvent {

    public record LivingTickEvent(LivingEntity getEntity) {
    }
}
