// Stand-in for Minecraft 1.20.1 LootTable: only what the mod calls.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final ResourceLocation lootTableId;

    public LootTable(ResourceLocation lootTableId) {
        this.lootTableId = lootTableId;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        return new ObjectArrayList<>();
    }
}
