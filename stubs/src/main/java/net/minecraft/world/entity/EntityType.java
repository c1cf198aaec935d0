// Stand-in for Minecraft 1.20.1 EntityType: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = register("area_effect_cloud", AreaEffectCloud::new, 6.0F, 0.5F);
    public static final EntityType<Endermite> f_20567_ = register("endermite", Endermite::new, 0.4F, 0.3F); // ENDERMITE
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Piglin> PIGLIN = register("piglin", Piglin::new, 0.6F, 1.95F);
    public static final EntityType<Silverfish> f_20523_ = register("silverfish", Silverfish::new, 0.4F, 0.3F); // SILVERFISH
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return Registry.m_122965_(BuiltInRegistries.ENTITY_TYPE, new ResourceLocation("minecraft", name), new EntityType<>(factory, width, height));
    }

    public T m_20615_(Level level) { // create
        return this.factory == null ? null : this.factory.create(this, level);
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

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
