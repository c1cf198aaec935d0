// Stand-in for Minecraft 1.20.1 BlockState: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block m_60734_() { // getBlock
        return this.owner;
    }

    public boolean m_60713_(Block block) { // is
        return this.owner == block;
    }

    public boolean m_204336_(TagKey<Block> tag) { // is
        return tag.contains(this.owner);
    }

    public boolean m_61138_(Property<?> property) { // hasProperty
        return this.values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) { // getValue
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
        }
        @SuppressWarnings("unchecked")
        T result = (T) value;
        return result;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) { // setValue
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner);
        }
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(this.values);
        next.put(property, value);
        return this.owner.getStateDefinition().getState(next);
    }

    public boolean m_60795_() { // isAir
        return this.owner.properties.isAir;
    }

    public boolean hasCollision() {
        return this.owner.properties.hasCollision && !m_60795_();
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) { // isFaceSturdy
        // This stub answers with hasCollision and ignores the level, position and face, unlike
        // Minecraft, which tests the block's collision shape against that face, so partial blocks
        // such as slabs can give other answers.
        return hasCollision();
    }

    public boolean requiresCorrectToolForDrops() {
        return this.owner.properties.requiresCorrectToolForDrops;
    }

    public int getLightEmission(BlockGetter level, BlockPos pos) {
        return this.owner.properties.lightEmission.applyAsInt(this);
    }

    public FluidState getFluidState() {
        return this.owner.getFluidState(this);
    }

    public boolean hasBlockEntity() {
        return this.owner instanceof EntityBlock;
    }

    public BlockState m_60717_(Rotation rotation) { // rotate
        return this.owner.m_6843_(this, rotation);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return this.owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public MenuProvider getMenuProvider(Level level, BlockPos pos) {
        return this.owner.m_7246_(this, level, pos);
    }

    public int getAnalogOutputSignal(Level level, BlockPos pos) {
        // This stub checks hasAnalogOutputSignal first and gives 0 when it is false, unlike
        // Minecraft, which calls the block's getAnalogOutputSignal directly.
        return this.owner.m_7278_(this) ? this.owner.m_6782_(this, level, pos) : 0;
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        this.owner.m_6810_(this, level, pos, newState, isMoving);
    }

    @Override
    public String toString() {
        // This stub prints the values as a map in braces, unlike Minecraft, which lists name=value
        // pairs in square brackets.
        return this.owner + (this.values.isEmpty() ? "" : this.values.toString());
    }
}
