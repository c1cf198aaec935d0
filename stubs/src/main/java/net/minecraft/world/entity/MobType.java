// Stand-in for Minecraft 1.20.1 MobType: only what the mod calls.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType(); // UNDEAD
    public static final MobType f_21642_ = new MobType(); // ARTHROPOD
}
