/*
 * Widens what GrindstoneMenu's first two slots accept. Once construction finishes, each of those
 * slots is replaced by an anonymous Slot built from the original's f_40218_, m_150661_(), f_40220_
 * and f_40221_. The replacement accepts whatever the original accepted plus any stack for which
 * FoodEnchantmentStorage.hasAny is true.
 */
package com.Garrenor.FoodEnchantingTable.mixins;

import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GrindstoneMenu.class)
public abstract class GrindstoneMenuMixin {

    /**
     * Only this constructor signature is targeted, and RETURN ensures the slot list is already
     * filled before it is edited.
     */
    @Inject(
            method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("RETURN")
    )
    private void foodenchantingtable$allowCustomFoodEnchantments(
            int containerId,
            Inventory inventory,
            ContainerLevelAccess access,
            CallbackInfo ci
    ) {
        GrindstoneMenu menu = (GrindstoneMenu) (Object) this;

        replaceInputSlot(menu, 0);
        replaceInputSlot(menu, 1);
    }

    /**
     * set replaces the slot in place, so its index in f_38839_ and any lookups by index stay
     * valid.
     */
    private static void replaceInputSlot(GrindstoneMenu menu, int slotIndex) {
        Slot original = menu.f_38839_.get(slotIndex);

        Slot replacement = new Slot(
                original.f_40218_,
                original.m_150661_(),
                original.f_40220_,
                original.f_40221_
        ) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // The original slot's rule is checked first, so every stack it allowed is still
                // allowed.
                return original.m_5857_(stack)
                        || FoodEnchantmentStorage.hasAny(stack);
            }
        };

        // f_40219_ is not a constructor argument, so it is carried over from the original slot by
        // assignment.
        replacement.f_40219_ = original.f_40219_;
        menu.f_38839_.set(slotIndex, replacement);
    }
}
