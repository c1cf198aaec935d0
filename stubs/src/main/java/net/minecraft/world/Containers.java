// Stand-in for Minecraft 1.20.1 Containers: only what the mod calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) { // dropContents
        for (int i = 0; i < container.m_6643_(); i++) {
            dropItemStack(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        double x0 = Math.floor(x) + level.f_46441_.m_188500_() * 0.75 + 0.125;
        double y0 = Math.floor(y) + level.f_46441_.m_188500_() * 0.75;
        double z0 = Math.floor(z) + level.f_46441_.m_188500_() * 0.75 + 0.125;
        while (!stack.m_41619_()) {
            // Minecraft gives each dropped item entity a small random velocity; the ones spawned
            // here start at rest.
            level.m_7967_(new ItemEntity(level, x0, y0, z0, stack.m_41620_(level.f_46441_.m_188503_(21) + 10)));
        }
    }
}
