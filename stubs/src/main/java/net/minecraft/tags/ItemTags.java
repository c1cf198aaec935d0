// Stand-in for Minecraft 1.20.1 ItemTags: only what the mod calls.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> f_13151_ = TagKey.m_203882_(Registries.ITEM, new ResourceLocation("minecraft", "piglin_loved")); // PIGLIN_LOVED

    static {
        // Members are fixed here; Minecraft loads this tag from data.
        f_13151_.bind(List.of(Items.f_41912_, Items.f_42417_, Items.f_42677_, Items.f_42546_, Items.f_42436_,
                Items.f_42437_, Items.f_151053_, Items.f_150997_));
    }

    private ItemTags() {
    }
}
