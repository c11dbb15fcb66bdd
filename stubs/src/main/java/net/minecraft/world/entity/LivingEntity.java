// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity {

    public int f_19797_;
    private final int id;

    /**
     * The caller picks the id here, unlike Minecraft, where each entity takes the next number from
     * a shared counter.
     */
    public LivingEntity(int id) { this.id = id; }

    public int m_19879_() { return id; }
}
