/*
 * Changes what ItemStack reports for tooltips, glint, rarity, enchanted state, stack size,
 * right-click use and the item bar, based on data stored on the stack. Every hook except the one
 * on use runs at RETURN, so it sees the value the original method computed and replaces it only in
 * the cases it checks. The use hook runs at HEAD, and when it sets a result the original method
 * body is skipped. FoodEnchantmentStorage and FrugalityData are read from the stack on each call,
 * and nothing is kept here. The three bar hooks share one guard, so they agree on when they apply.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.FrugalityData;
import com.Garrenor.FoodEnchantingTable.item.BreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.HoneyBreadBookItem;
import com.Garrenor.FoodEnchantingTable.item.TieredBaguetteItem;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    @Inject(method = "getTooltipLines", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$appendGluttonyWarningLast(@Nullable Player player, TooltipFlag flag,
                                            CallbackInfoReturnable<List<Component>> callback) {
        // The cast goes through Object because the compiler sees this as ItemStackMixin, while at
        // runtime it is the stack being queried.
        ItemStack stack = (ItemStack)(Object)this;
        if (!stack.m_150930_(ModItems.GLUTTONY_BLADE.get())) {
            return;
        }
        // The returned list is copied so that adding a line does not depend on that list being
        // modifiable, and the copy is returned in its place.
        List<Component> lines = new ArrayList<>(callback.getReturnValue());
        // Because this runs at RETURN, the warning lands after every line the original method
        // produced.
        lines.add(Component.m_237115_("tooltip.foodenchantingtable.gluttony.keep_warning")
                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD));
        callback.setReturnValue(lines);
    }

    @Inject(method = "hasFoil", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$showFoodEnchantmentGlint(CallbackInfoReturnable<Boolean> callback) {
        // Also show the glint for items carrying custom food enchantments (FoodEnchantmentStorage).
        if (callback.getReturnValueZ()) {
            // A true original result is kept, so the storage lookup below runs only when the
            // original reported no glint.
            return;
        }
        if (!FoodEnchantmentStorage.hasAny((ItemStack)(Object)this)) {
            return;
        }
        callback.setReturnValue(true);
    }

    @Inject(method = "getRarity", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$upgradeFoodRarity(CallbackInfoReturnable<Rarity> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        if (!FoodEnchantmentStorage.hasAny(stack)) {
            return;
        }
        Rarity original = callback.getReturnValue();
        // This only ever raises rarity. Rarity is declared COMMON, UNCOMMON, RARE, EPIC, so an
        // UNCOMMON stack (ordinal 1 < 2) becomes RARE, while a RARE or EPIC stack stays as it was.
        if (original.ordinal() < Rarity.RARE.ordinal()) {
            callback.setReturnValue(Rarity.RARE);
        }
    }

    @Inject(method = "isEnchanted", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$reportCustomFoodEnchantments(CallbackInfoReturnable<Boolean> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        // TieredBaguetteItem stacks keep the original result, even when they carry custom food
        // enchantments.
        if (stack.m_41720_() instanceof TieredBaguetteItem) {
            return;
        }
        if (callback.getReturnValueZ()) {
            return;
        }
        if (!FoodEnchantmentStorage.hasAny(stack)) {
            return;
        }
        callback.setReturnValue(true);
    }

    @Inject(method = "getMaxStackSize", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$limitEnchantedBreadBookStack(CallbackInfoReturnable<Integer> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        if (!(stack.m_41720_() instanceof BreadBookItem || stack.m_41720_() instanceof HoneyBreadBookItem)) {
            return;
        }
        if (!FoodEnchantmentStorage.hasAny(stack)) {
            return;
        }
        // Enchanted bread books of either kind report 16, whatever the original limit was;
        // unenchanted ones keep theirs.
        callback.setReturnValue(16);
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void foodenchantingtable$allowInstantEatAtFullHunger(Level level,
                                                                 Player player,
                                                                 InteractionHand hand,
                                                                 CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        // A level of 0 or less means INSTANT_EAT is absent, so normal use proceeds.
        if (FoodEnchantmentStorage.getLevel(stack, BasicFoodEnchantment.INSTANT_EAT.id()) <= 0) {
            return;
        }
        if (stack.getFoodProperties(player) == null) {
            return;
        }
        // When player.m_36391_(false) holds, the original use method handles the stack.
        if (player.m_36391_(false)) {
            return;
        }
        // Setting the return value at HEAD cancels the original use, so only m_6672_ on the hand
        // runs and an m_19096_ holder for the same stack is returned.
        player.m_6672_(hand);
        callback.setReturnValue(InteractionResultHolder.m_19096_(stack));
    }

    /** Shows the frugality bar while frugality is active on items without a durability bar of their own. */
    @Inject(method = "isBarVisible", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$showFrugalityBar(CallbackInfoReturnable<Boolean> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        if (FrugalityData.isActive(stack) && !stack.m_41763_()) {
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "getBarWidth", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$frugalityBarWidth(CallbackInfoReturnable<Integer> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        // This is the same guard as in the isBarVisible hook, so the width is replaced exactly
        // when the bar was made visible here.
        if (FrugalityData.isActive(stack) && !stack.m_41763_()) {
            callback.setReturnValue(FrugalityData.barWidth(stack));
        }
    }

    @Inject(method = "getBarColor", at = @At("RETURN"), cancellable = true)
    private void foodenchantingtable$frugalityBarColor(CallbackInfoReturnable<Integer> callback) {
        ItemStack stack = (ItemStack)(Object)this;
        // Same guard again; a change to this condition has to be made in all three bar hooks.
        if (FrugalityData.isActive(stack) && !stack.m_41763_()) {
            callback.setReturnValue(FrugalityData.barColor(stack));
        }
    }
}
