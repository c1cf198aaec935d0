// Stand-in for Minecraft 1.20.1 SoundEvents: only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11671_ = register("block.anvil.use"); // ANVIL_USE
    public static final SoundEvent f_11757_ = register("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11778_ = register("item.bucket.empty"); // BUCKET_EMPTY
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup"); // EXPERIENCE_ORB_PICKUP
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use"); // ENCHANTMENT_TABLE_USE
    public static final SoundEvent f_12019_ = register("entity.item.pickup"); // ITEM_PICKUP
    public static final SoundEvent f_12238_ = register("entity.piglin.admiring_item"); // PIGLIN_ADMIRING_ITEM
    public static final SoundEvent f_12241_ = register("entity.piglin.celebrate"); // PIGLIN_CELEBRATE
    public static final SoundEvent f_12346_ = register("item.shield.block"); // SHIELD_BLOCK
    public static final SoundEvent f_12347_ = register("item.shield.break"); // SHIELD_BREAK
    public static final SoundEvent f_12389_ = register("block.slime_block.break"); // SLIME_BLOCK_BREAK
    public static final SoundEvent f_12390_ = register("block.slime_block.fall"); // SLIME_BLOCK_FALL
    public static final SoundEvent f_12391_ = register("block.slime_block.hit"); // SLIME_BLOCK_HIT
    public static final SoundEvent f_12392_ = register("block.slime_block.place"); // SLIME_BLOCK_PLACE
    public static final SoundEvent f_12393_ = register("block.slime_block.step"); // SLIME_BLOCK_STEP
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime"); // AMETHYST_BLOCK_CHIME
    public static final SoundEvent f_215713_ = register("block.mud_bricks.break"); // MUD_BRICKS_BREAK
    public static final SoundEvent f_215714_ = register("block.mud_bricks.fall"); // MUD_BRICKS_FALL
    public static final SoundEvent f_215715_ = register("block.mud_bricks.hit"); // MUD_BRICKS_HIT
    public static final SoundEvent f_215716_ = register("block.mud_bricks.place"); // MUD_BRICKS_PLACE
    public static final SoundEvent f_215717_ = register("block.mud_bricks.step"); // MUD_BRICKS_STEP
    public static final SoundEvent f_256717_ = register("block.chiseled_bookshelf.pickup"); // CHISELED_BOOKSHELF_PICKUP
    public static final SoundEvent f_256961_ = register("block.chiseled_bookshelf.insert"); // CHISELED_BOOKSHELF_INSERT

    /**
     * Minecraft also adds each event to the sound-event registry; this stub only builds the
     * SoundEvent, so none can be looked up by name.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", name));
    }
}
