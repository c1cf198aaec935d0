/*
 * Adds rotten apples to block-break loot when a player breaks a block carrying a given tag. It
 * first checks the loot context and returns other loot untouched. Otherwise it counts every apple
 * in the drops and gives each one an independent roll to add one rotten apple.
 */
package com.Garrenor.FoodEnchantingTable.loot;

import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public final class RottenAppleLootModifier extends LootModifier {

    public static final Codec<RottenAppleLootModifier> CODEC = RecordCodecBuilder.create(
            instance -> codecStart(instance).apply(instance, RottenAppleLootModifier::new)
    );

    public RottenAppleLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(
            ObjectArrayList<ItemStack> loot,
            LootContext context
    ) {
        // The block state and the breaking entity must both be present, the entity must be a
        // player, and the block must carry the checked tag; any failure leaves the loot as is.
        if (
                !context.m_78936_(LootContextParams.f_81461_)
                        || !context.m_78936_(LootContextParams.f_81455_)
                        || !(context.m_165124_(LootContextParams.f_81455_) instanceof Player)
                        || !context.m_165124_(LootContextParams.f_81461_).m_204336_(BlockTags.f_13035_)
        ) {
            return loot;
        }

        // Sums individual apples across all stacks, so a stack of 3 plus a stack of 2 gives 5
        // rolls.
        int appleCount = loot.stream()
                .filter(s -> s.m_150930_(Items.f_42410_))
                .mapToInt(ItemStack::m_41613_)
                .sum();

        // Each dropped apple has a 5% chance to add a rotten apple
        for (int i = 0; i < appleCount; i++) {
            if (context.m_230907_().m_188501_() < 0.05f) {
                // Each success adds a separate single-item stack. The count was taken first, so
                // added items never feed the rolls: 3 apples add 0 to 3 rotten apples.
                loot.add(new ItemStack(ModItems.ROTTEN_APPLE.get()));
            }
        }

        return loot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
