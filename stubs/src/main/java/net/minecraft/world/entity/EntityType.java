// Stand-in for Minecraft 1.20.1 EntityType: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud", 6.0F, 0.5F);
    public static final EntityType<Endermite> f_20567_ = register("endermite", 0.4F, 0.3F); // ENDERMITE
    public static final EntityType<ItemEntity> ITEM = register("item", 0.25F, 0.25F);
    public static final EntityType<Silverfish> f_20523_ = register("silverfish", 0.4F, 0.3F); // SILVERFISH
    public static final EntityType<Player> PLAYER = register("player", 0.6F, 1.8F);
    public static final EntityType<Piglin> PIGLIN = register("piglin", 0.6F, 1.95F);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", 0.6F, 1.95F);
    public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = register("zombified_piglin", 0.6F, 1.95F);
    private final float width;
    private final float height;

    /**
     * No entity factory is stored, so unlike Minecraft a type here cannot create entities.
     */
    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, float width, float height) {
        return Registry.m_122965_(BuiltInRegistries.ENTITY_TYPE, new ResourceLocation("minecraft", name), new EntityType<>(width, height));
    }

    public boolean m_204039_(TagKey<EntityType<?>> tag) { // is
        return tag.contains(this);
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
