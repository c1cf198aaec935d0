// Stand-in for Minecraft 1.20.1 BuiltInRegistries: the game's registries, shared with Forge's.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries start empty and hold only what is registered at run time, whereas Minecraft
 * fills them with the vanilla entries at bootstrap.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = Registry.byKey(Registries.f_256747_);
    public static final Registry<Item> f_257033_ = Registry.byKey(Registries.ITEM); // ITEM
    public static final Registry<MobEffect> MOB_EFFECT = Registry.byKey(Registries.MOB_EFFECT);
    public static final Registry<EntityType<?>> ENTITY_TYPE = Registry.byKey(Registries.f_256939_);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = Registry.byKey(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = Registry.byKey(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = Registry.byKey(Registries.f_279569_);
}
