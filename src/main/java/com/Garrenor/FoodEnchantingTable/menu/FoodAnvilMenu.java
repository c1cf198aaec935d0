/*
 * Runs a two-input food anvil screen that merges the left and right inputs into a result, which
 * the player pays for with hunger and saturation. Any input change recomputes the result through
 * FoodAnvilLogic.calculate and stores the operation count and costs in synced data slots. Taking
 * the result, by click or shift-click, runs takeResult, which deducts costs, consumes inputs while
 * recalculation is suppressed, then rebuilds the result once. Closing the screen returns the
 * inputs to the player.
 */
package com.Garrenor.FoodEnchantingTable.menu;

import com.Garrenor.FoodEnchantingTable.anvil.FoodAnvilLogic;
import com.Garrenor.FoodEnchantingTable.effect.FoodEffectCostHelper;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class FoodAnvilMenu extends AbstractContainerMenu {

    public static final int LEFT_SLOT = 0;
    public static final int RIGHT_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    public static final int ANVIL_SLOT_COUNT = 3;

    public static final int LEFT_X = 27;
    public static final int RIGHT_X = 76;
    public static final int RESULT_X = 134;
    public static final int SLOT_Y = 47;

    public static final int PLAYER_INV_X = 8;
    public static final int PLAYER_INV_Y = 84;

    /**
     * Indices into the synced data; saturation is stored as tenths because data slots carry ints.
     */
    private static final int DATA_OPERATION_COUNT = 0;
    private static final int DATA_HUNGER_COST = 1;
    private static final int DATA_SATURATION_TENTHS = 2;
    private static final int DATA_SIZE = 3;

    private final Player player;
    private final ContainerLevelAccess access;
    private final Container inputSlots;
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerData data;
    // Set while inputs are consumed so intermediate changes don't rebuild the result
    private boolean suppressResultRecalculation;

    public FoodAnvilMenu(int containerId, Inventory inventory) {
        this(
                containerId,
                inventory,
                ContainerLevelAccess.f_39287_,
                new SimpleContainerData(DATA_SIZE)
        );
    }

    public FoodAnvilMenu(
            int containerId,
            Inventory inventory,
            ContainerLevelAccess access
    ) {
        this(
                containerId,
                inventory,
                access,
                new SimpleContainerData(DATA_SIZE)
        );
    }

    private FoodAnvilMenu(
            int containerId,
            Inventory inventory,
            ContainerLevelAccess access,
            ContainerData data
    ) {
        super(ModMenus.FOOD_ANVIL_MENU.get(), containerId);
        this.player = inventory.f_35978_;
        this.access = access;
        this.data = data;
        // Two slots, indices 0 and 1; menu slot indices match container indices for the three
        // anvil slots.
        this.inputSlots = new SimpleContainer(RIGHT_SLOT + 1) {

            @Override
            public void m_6596_() {
                super.m_6596_();
                // Recalculation runs both here and in slotsChanged, each gated on the flag, so
                // consumption in takeResult triggers neither.
                if (!suppressResultRecalculation) {
                    FoodAnvilMenu.this.m_6199_(this);
                }
            }
        };

        this.m_38897_(new Slot(inputSlots, LEFT_SLOT, LEFT_X, SLOT_Y) {

            @Override
            public boolean m_5857_(ItemStack stack) {
                return isFoodInput(stack);
            }
        });

        this.m_38897_(new Slot(inputSlots, RIGHT_SLOT, RIGHT_X, SLOT_Y) {

            @Override
            public boolean m_5857_(ItemStack stack) {
                return isFoodInput(stack);
            }
        });

        this.m_38897_(new Slot(resultSlots, 0, RESULT_X, SLOT_Y) {

            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public ItemStack m_6201_(int amount) {
                // Always removes the whole result stack, ignoring the requested amount, so a
                // partial take can't split one paid operation.
                return super.m_6201_(m_7993_().m_41613_());
            }

            @Override
            public boolean m_8010_(Player player) {
                // Pickup is blocked when the result is empty, no operation is pending or the
                // player can't pay.
                return !m_7993_().m_41619_()
                        && getOperationCount() > 0
                        && canPayCosts(player);
            }

            @Override
            public void m_142406_(
                    Player player,
                    ItemStack stack
            ) {
                // Costs and consumption run before the base take handling.
                takeResult(player);
                super.m_142406_(player, stack);
            }
        });

        // Main inventory: container indices 9 to 35 become menu slots 3 to 29, on an 18-pixel
        // grid.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                m_38897_(new Slot(
                        inventory,
                        column
                                + row * 9
                                + 9,
                        PLAYER_INV_X
                                + column * 18,
                        PLAYER_INV_Y
                                + row * 18
                ));
            }
        }

        // Hotbar: container indices 0 to 8 become menu slots 30 to 38, drawn 58 pixels below the
        // main grid.
        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(
                    inventory,
                    column,
                    PLAYER_INV_X
                            + column * 18,
                    PLAYER_INV_Y
                            + 58
            ));
        }

        this.m_38884_(data);
        // Computes the initial state so a menu opened with items already present shows a result.
        this.createResult();
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == inputSlots
                && !suppressResultRecalculation) {
            createResult();
        }
    }

    private void createResult() {
        FoodAnvilLogic.MergeResult merge = FoodAnvilLogic.calculate(
                inputSlots.m_8020_(LEFT_SLOT),
                inputSlots.m_8020_(RIGHT_SLOT)
        );

        if (merge.isEmpty()) {
            resultSlots.m_6836_(0, ItemStack.f_41583_);
            data.m_8050_(DATA_OPERATION_COUNT, 0);
            data.m_8050_(DATA_HUNGER_COST, 0);
            data.m_8050_(DATA_SATURATION_TENTHS, 0);
            return;
        }

        resultSlots.m_6836_(0, merge.output().m_41777_());
        data.m_8050_(DATA_OPERATION_COUNT, merge.operationCount());
        data.m_8050_(DATA_HUNGER_COST, merge.hungerCost());
        // Rounded to tenths, e.g. a saturation cost of 1.25 stores 13 and reads back as 1.3.
        data.m_8050_(
                DATA_SATURATION_TENTHS,
                Math.round(merge.saturationCost() * 10.0F)
        );
    }

    private void takeResult(Player player) {
        int operationCount = getOperationCount();
        // Repeats the pickup check because shift-click and direct takes both reach here.
        if (
                operationCount <= 0
                        || !canPayCosts(player)
        ) {
            return;
        }

        // When this ability flag is set, costs are neither checked nor deducted.
        if (!player.m_150110_().f_35937_) {
            int newFoodLevel = Math.max(
                    0,
                    player.m_36324_().m_38702_()
                            - getHungerCost()
            );
            float newSaturation = Math.max(
                    0.0F,
                    player.m_36324_().m_38722_()
                            - getSaturationCost()
            );
            player.m_36324_().m_38705_(newFoodLevel);
            // Saturation is capped at the new food level: food 10 with cost 4 gives 6, and
            // saturation 8 with cost 1.5 gives 6.5, which is capped to 6.
            player.m_36324_().m_38717_(Math.min(newSaturation, newFoodLevel));
        }

        // The flag keeps each removal from rebuilding the result mid-consumption; finally resets
        // it even if removal throws.
        suppressResultRecalculation = true;
        try {
            consumeInput(LEFT_SLOT, operationCount);
            consumeInput(RIGHT_SLOT, operationCount);
            resultSlots.m_6836_(0, ItemStack.f_41583_);
        } finally {
            suppressResultRecalculation = false;
        }

        // One rebuild from the remaining inputs, then a broadcast so the client sees the new slots
        // and data.
        createResult();
        m_38946_();

        // The anvil sound plays at the block position with pitch between 0.9 and 1.0; it is
        // skipped when there is no level access.
        access.m_39292_((level, pos) -> level.m_5594_(
                null,
                pos,
                SoundEvents.f_11671_,
                SoundSource.BLOCKS,
                1.0F,
                0.9F
                        + level.f_46441_.m_188501_()
                        * 0.1F
        ));
    }

    private void consumeInput(
            int slotIndex,
            int amount
    ) {
        if (amount <= 0) {
            return;
        }

        // Marks the container changed only when something was removed; under suppression this
        // rebuilds nothing.
        ItemStack removed = inputSlots.m_7407_(slotIndex, amount);
        if (!removed.m_41619_()) {
            inputSlots.m_6596_();
        }
    }

    public boolean hasInvalidCombination() {
        return FoodAnvilLogic.hasInvalidCombination(inputSlots.m_8020_(LEFT_SLOT), inputSlots.m_8020_(RIGHT_SLOT));
    }

    public boolean hasMismatchedFoodPair() {
        return hasInvalidCombination();
    }

    public boolean canPay(Player player) {
        return !resultSlots.m_8020_(0).m_41619_()
                && getOperationCount() > 0
                && canPayCosts(player);
    }

    private boolean canPayCosts(Player player) {
        if (player.m_150110_().f_35937_) {
            return true;
        }

        // The small tolerance keeps float rounding of tenths, such as 0.3 against 0.3, from
        // refusing an exact payment.
        return player.m_36324_().m_38702_()
                >= getHungerCost()
                && player.m_36324_().m_38722_()
                + 0.0001F
                >= getSaturationCost();
    }

    public int getOperationCount() {
        return data.m_6413_(DATA_OPERATION_COUNT);
    }

    public int getHungerCost() {
        // Reads the raw stored cost and passes it through FoodEffectCostHelper for this player, so
        // the displayed and paid costs both include its adjustment.
        return FoodEffectCostHelper.reduceHungerCost(player, data.m_6413_(DATA_HUNGER_COST));
    }

    public float getSaturationCost() {
        return FoodEffectCostHelper.reduceSaturationCost(
                player,
                data.m_6413_(DATA_SATURATION_TENTHS)
                        / 10.0F
        );
    }

    public ItemStack getLeftInput() {
        return inputSlots.m_8020_(LEFT_SLOT);
    }

    public ItemStack getRightInput() {
        return inputSlots.m_8020_(RIGHT_SLOT);
    }

    public ItemStack m_7648_(
            Player player,
            int slotIndex
    ) {
        // Out-of-range and empty slots return empty, which ends the client's repeated shift-click.
        if (
                slotIndex < 0
                        || slotIndex
                        >= f_38839_.size()
        ) {
            return ItemStack.f_41583_;
        }

        Slot slot = f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        // A result the player can't pay for stays in place.
        if (
                slotIndex == RESULT_SLOT
                        && !slot.m_8010_(player)
        ) {
            return ItemStack.f_41583_;
        }

        ItemStack source = slot.m_7993_();
        ItemStack copy = source.m_41777_();

        // The result fills the player inventory from its last slot backward; anvil inputs go
        // forward.
        if (slotIndex
                == RESULT_SLOT) {
            if (!m_38903_(
                    source,
                    ANVIL_SLOT_COUNT,
                    f_38839_.size(),
                    true
            )) {
                return ItemStack.f_41583_;
            }
        } else if (slotIndex
                < RESULT_SLOT) {
            if (!m_38903_(
                    source,
                    ANVIL_SLOT_COUNT,
                    f_38839_.size(),
                    false
            )) {
                return ItemStack.f_41583_;
            }
        } else {
            // Only food or the bread book can move from the player inventory into the two input
            // slots.
            if (!isFoodInput(source)) {
                return ItemStack.f_41583_;
            }
            if (!m_38903_(
                    source,
                    LEFT_SLOT,
                    RIGHT_SLOT
                            + 1,
                    false
            )) {
                return ItemStack.f_41583_;
            }
        }

        if (source.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // Nothing moved, so returning empty stops the loop.
        if (source.m_41613_()
                == copy.m_41613_()) {
            return ItemStack.f_41583_;
        }

        // For the result slot this runs takeResult, so a shift-click pays costs and consumes
        // inputs just like a normal take.
        slot.m_142406_(player, source);
        return copy;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Input items go back to the player when the menu closes; the result is not returned
        // because it was never paid for.
        m_150411_(player, inputSlots);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the food anvil block is still at the accessed position and the player
        // is in range.
        return m_38889_(
                access,
                player,
                ModBlocks.FOOD_ANVIL.get()
        );
    }

    /**
     * Any non-empty stack with food properties for this player counts, and so does the bread book.
     */
    private boolean isFoodInput(ItemStack stack) {
        return !stack.m_41619_()
                && (
                stack.getFoodProperties(player) != null
                        || stack.m_150930_(ModItems.BREAD_BOOK.get())
        );
    }
}
