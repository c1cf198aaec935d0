/*
 * Runs the food enchanting table's container: it holds a food input and a lapis slot, scans nearby
 * bookshelf power, and rolls up to one enchantment offer per row for the selected bookshelf pool.
 * All state the client needs is packed into one integer data block. Any change to the table slots,
 * or a power change noticed during broadcasting, reruns recalculateOffers on the server. That
 * method clears the offer entries, writes the new power snapshot, and then fills the offer and
 * level entries. Button clicks read those entries back to validate an offer, charge lapis and
 * hunger, and apply the primary enchantment plus seeded bonus gifts. The same seeded random inputs
 * make the rolls repeat until the item, power, bookmark or refresh counter changes.
 */
package com.Garrenor.FoodEnchantingTable.menu;

import com.Garrenor.FoodEnchantingTable.effect.FoodEffectCostHelper;
import com.Garrenor.FoodEnchantingTable.enchantment.BasicFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.EnderFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodAffinityResolver;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodBookshelfType;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodCategory;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingPowerCalculator;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingPowerSnapshot;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantingRules;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentCatalog;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentDefinition;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentPools;
import com.Garrenor.FoodEnchantingTable.enchantment.FoodEnchantmentStorage;
import com.Garrenor.FoodEnchantingTable.enchantment.GlitteringFoodEnchantment;
import com.Garrenor.FoodEnchantingTable.enchantment.SharpFoodHelper;
import com.Garrenor.FoodEnchantingTable.registry.GlitteringContent;
import com.Garrenor.FoodEnchantingTable.registry.ModBlocks;
import com.Garrenor.FoodEnchantingTable.registry.ModItems;
import com.Garrenor.FoodEnchantingTable.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Slot order is fixed: index 0 is the food input and index 1 is the lapis slot. Indices 2 to 28
 * are the 27 main inventory slots and 29 to 37 the hotbar. Quick-move relies on the table slots
 * coming first.
 */
public final class FoodEnchantingMenu extends AbstractContainerMenu {
    public static final int INPUT_SLOT = 0;
    public static final int LAPIS_SLOT = 1;
    public static final int TABLE_SLOT_COUNT = 2;
    public static final int INPUT_X = 14;
    public static final int INPUT_Y = 67;
    public static final int LAPIS_X = 34;
    public static final int LAPIS_Y = 67;
    public static final int PLAYER_INV_X = 8;
    public static final int PLAYER_INV_Y = 157;

    /**
     * Layout of the synchronized data block: power at 0, ten per-pool point entries at 1 to 10,
     * the selected bookmark at 11, the refresh counter at 12, and five offer definition entries at
     * 13 to 17. Then come five offer level entries at 18 to 22, three catalyst flags at 23 to 25,
     * and the active pool bitmask at 26. Changing any index means keeping the ranges from
     * overlapping and keeping DATA_SIZE one past the last index.
     */
    private static final int DATA_POWER = 0;
    private static final int DATA_POOL_START = 1;
    private static final int DATA_SELECTED_BOOKMARK = 11;
    private static final int DATA_REFRESH_NONCE = 12;
    private static final int DATA_ENCHANT_START = 13;
    private static final int DATA_LEVEL_START = 18;
    private static final int DATA_GOLDEN_APPLE_CATALYST = 23;
    private static final int DATA_GOLDEN_CARROT_CATALYST = 24;
    private static final int DATA_ENCHANTED_GOLDEN_APPLE_CATALYST = 25;
    private static final int DATA_ACTIVE_POOL_MASK = 26;
    private static final int DATA_SIZE = 27;

    private final Player player;
    private final ContainerLevelAccess access;
    private final Container enchantSlots;
    private final ContainerData data;

    /**
     * Builds the menu with a default access object and its own blank data block, which the
     * synchronized values later fill in.
     */
    public FoodEnchantingMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.f_39287_, new SimpleContainerData(DATA_SIZE));
    }

    /**
     * Used with a real level access, so the server-side lambdas passed to access can reach the
     * table's level and position.
     */
    public FoodEnchantingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        this(containerId, playerInventory, access, new SimpleContainerData(DATA_SIZE));
    }

    private FoodEnchantingMenu(
            int containerId,
            Inventory playerInventory,
            ContainerLevelAccess access,
            ContainerData data
    ) {
        super(ModMenus.FOOD_ENCHANTING_MENU.get(), containerId);
        this.player = playerInventory.f_35978_;
        this.access = access;
        this.data = data;
        // Setting this container as changed calls the menu's slot-change override, so every
        // insertion, removal or count change in either table slot reruns offer generation.
        this.enchantSlots = new SimpleContainer(TABLE_SLOT_COUNT) {
            @Override
            public void m_6596_() {
                super.m_6596_();
                FoodEnchantingMenu.this.m_6199_(this);
            }
        };

        // The input slot accepts only food that carries no table enchantments, or the curse
        // collector item. Its stack limit is the batch size set in FoodEnchantingRules, not the
        // item's own maximum.
        this.m_38897_(new Slot(enchantSlots, INPUT_SLOT, INPUT_X, INPUT_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return isEnchantableInput(stack);
            }

            @Override
            public int m_6641_() {
                return FoodEnchantingRules.MAX_BATCH_SIZE;
            }

            @Override
            public int m_5866_(ItemStack stack) {
                return FoodEnchantingRules.MAX_BATCH_SIZE;
            }
        });
        // The second table slot takes only the single item type checked here, the one that offers
        // and refreshes consume.
        this.m_38897_(new Slot(enchantSlots, LAPIS_SLOT, LAPIS_X, LAPIS_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42534_);
            }
        });

        // Main inventory rows map inventory indices 9 to 35 onto three rows 18 pixels apart,
        // starting at y 157.
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(
                        playerInventory,
                        column + row * 9 + 9,
                        PLAYER_INV_X + column * 18,
                        PLAYER_INV_Y + row * 18
                ));
            }
        }
        // The hotbar uses inventory indices 0 to 8 and sits at y 218, a gap below the last main
        // row at y 193.
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInventory, column, PLAYER_INV_X + column * 18, 218));
        }

        // Registers the data block with the menu so its values are synchronized to the client. The
        // client-side getters below read them from there.
        this.m_38884_(data);
    }

    /**
     * Only changes to the table's own container trigger a rebuild. Player inventory changes are
     * passed to the superclass and ignored here.
     */
    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        if (container == enchantSlots) {
            access.m_39292_(this::recalculateOffers);
        }
    }

    /**
     * Before the usual broadcast, the server rescans the surroundings and rebuilds offers only
     * when some synchronized power field differs. The same snapshot therefore never reshuffles
     * offers on its own.
     */
    @Override
    public void m_38946_() {
        if (!player.m_9236_().f_46443_) {
            access.m_39292_((level, pos) -> {
                FoodEnchantingPowerSnapshot snapshot = FoodEnchantingPowerCalculator.scan(level, pos);
                if (!matchesSynchronizedPower(snapshot)) {
                    recalculateOffers(level, pos);
                }
            });
        }
        super.m_38946_();
    }

    /**
     * Rebuilds all offer rows from scratch. Early exits leave the rows cleared but still write the
     * fresh power data, so the client sees current pool points even when nothing can be offered.
     */
    private void recalculateOffers(Level level, BlockPos pos) {
        clearOfferEntries();
        FoodEnchantingPowerSnapshot snapshot = FoodEnchantingPowerCalculator.scan(level, pos);
        synchronizePower(snapshot);

        // A result of -1 means no pool has any points, so no offer can be built.
        int selectedBookmark = normalizeSelectedBookmark();
        if (selectedBookmark < 0) {
            return;
        }

        ItemStack input = enchantSlots.m_8020_(INPUT_SLOT);
        // Food that already carries table enchantments gets no offers. The curse collector is the
        // exception and can be enchanted repeatedly.
        if (input.m_41619_()
                || !isFood(input)
                || (FoodEnchantmentStorage.hasAny(input) && !isCurseCollector(input))) {
            return;
        }

        FoodBookshelfType selectedType = FoodBookshelfType.byBookmarkIndex(selectedBookmark);
        int selectedPoolPower = getBookmarkPower(selectedBookmark);
        if (selectedPoolPower <= 0) {
            return;
        }

        // The curse collector only draws from the pool's curses. If the pool has none, the method
        // stops with all rows empty.
        List<FoodEnchantmentDefinition> definitions = new ArrayList<>(
                FoodEnchantmentCatalog.forPool(selectedType.poolId())
        );
        if (isCurseCollector(input)) {
            definitions = definitions.stream()
                    .filter(FoodEnchantmentDefinition::isCurse)
                    .collect(Collectors.toCollection(ArrayList::new));
        }
        if (definitions.isEmpty()) {
            return;
        }

        // Each row gets its own effective power and target level. A row whose power maps to level
        // 0, or that has no candidate, stays empty, so later rows can be filled while earlier ones
        // are not.
        for (int offerIndex = 0; offerIndex < FoodEnchantingRules.OFFER_COUNT; ++offerIndex) {
            int effectivePower = FoodEnchantingRules.effectivePowerForPage(
                    snapshot.basePower(),
                    selectedPoolPower,
                    offerIndex
            );
            int targetLevel = FoodEnchantingRules.enchantmentLevelForPower(effectivePower);
            if (targetLevel <= 0) {
                continue;
            }

            List<FoodEnchantmentDefinition> candidates = collectCandidates(input, definitions, targetLevel);
            if (candidates.isEmpty()) {
                continue;
            }

            // Salt 0 marks the offer stream. The gift stream in generateEnchantmentsForOffer uses
            // a different salt, so the two never share draws.
            RandomSource random = createOfferRandom(input, snapshot.basePower(), offerIndex, 0L);
            FoodEnchantmentDefinition oracle = candidates.stream()
                    .filter(candidate -> candidate.id().equals(EnderFoodEnchantment.ORACLE.id()))
                    .findFirst()
                    .orElse(null);
            FoodEnchantmentDefinition selected;
            // The oracle can only appear on the last row, with a 1 in 100 chance. The float is
            // drawn only when this is the last row and the oracle is a candidate, so that draw
            // shifts the random values later used by selectOfferForRow for that row. Outside that
            // case the oracle is filtered out of the ordinary pool.
            if (offerIndex == FoodEnchantingRules.OFFER_COUNT - 1
                    && oracle != null
                    && random.m_188501_() < 0.01F) {
                selected = oracle;
            } else {
                List<FoodEnchantmentDefinition> ordinaryCandidates = oracle == null
                        ? candidates
                        : candidates.stream()
                                .filter(candidate -> !candidate.id().equals(EnderFoodEnchantment.ORACLE.id()))
                                .toList();
                selected = selectOfferForRow(ordinaryCandidates, snapshot.basePower(), offerIndex, random);
            }
            if (selected != null) {
                // The offered level is the row's target capped at the definition's stored maximum.
                // With a breakthrough it rises by one under the same cap. For example, target 3
                // and maximum 5 give 4, while target 3 and maximum 3 stays 3.
                int offeredLevel = Math.min(selected.maxStoredLevel(), targetLevel);
                if (isBreakthroughActive(selectedBookmark) && isBreakthroughEligible(selected)) {
                    offeredLevel = Math.min(selected.maxStoredLevel(), offeredLevel + 1);
                }
                // Stored as catalog index + 1 so that 0 means "no offer"
                data.m_8050_(DATA_ENCHANT_START + offerIndex, catalogIndex(selected) + 1);
                data.m_8050_(DATA_LEVEL_START + offerIndex, offeredLevel);
            }
        }
    }

    /**
     * Writes every snapshot field that matchesSynchronizedPower later compares, so the two must
     * cover the same fields.
     */
    private void synchronizePower(FoodEnchantingPowerSnapshot snapshot) {
        data.m_8050_(DATA_POWER, snapshot.basePower());
        data.m_8050_(DATA_GOLDEN_APPLE_CATALYST, snapshot.hasGoldenAppleCatalyst() ? 1 : 0);
        data.m_8050_(DATA_GOLDEN_CARROT_CATALYST, snapshot.hasGoldenCarrotCatalyst() ? 1 : 0);
        data.m_8050_(DATA_ENCHANTED_GOLDEN_APPLE_CATALYST, snapshot.hasEnchantedGoldenAppleCatalyst() ? 1 : 0);
        data.m_8050_(DATA_ACTIVE_POOL_MASK, snapshot.activePoolMask());
        for (FoodBookshelfType type : FoodBookshelfType.ordered()) {
            data.m_8050_(DATA_POOL_START + type.bookmarkIndex(), snapshot.pointsFor(type.poolId()));
        }
    }

    /**
     * Returns false on the first differing field, whether power, a catalyst flag, the pool mask or
     * any pool's points. The points are read through getBookmarkPower, which returns 0 outside the
     * bookmark range.
     */
    private boolean matchesSynchronizedPower(FoodEnchantingPowerSnapshot snapshot) {
        if (snapshot.basePower() != getTablePower()) {
            return false;
        }
        if ((data.m_6413_(DATA_GOLDEN_APPLE_CATALYST) != 0) != snapshot.hasGoldenAppleCatalyst()
                || (data.m_6413_(DATA_GOLDEN_CARROT_CATALYST) != 0) != snapshot.hasGoldenCarrotCatalyst()
                || (data.m_6413_(DATA_ENCHANTED_GOLDEN_APPLE_CATALYST) != 0) != snapshot.hasEnchantedGoldenAppleCatalyst()
                || data.m_6413_(DATA_ACTIVE_POOL_MASK) != snapshot.activePoolMask()) {
            return false;
        }
        for (FoodBookshelfType type : FoodBookshelfType.ordered()) {
            if (snapshot.pointsFor(type.poolId()) != getBookmarkPower(type.bookmarkIndex())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the current bookmark if its pool has points. Otherwise it moves the selection to the
     * first pool with points, and writes that back so the client follows. If no pool has points,
     * it resets the selection to 0 and returns -1.
     */
    private int normalizeSelectedBookmark() {
        int selected = getSelectedBookmark();
        if (getBookmarkPower(selected) > 0) {
            return selected;
        }
        for (int index = 0; index < FoodEnchantingRules.BOOKMARK_COUNT; ++index) {
            if (getBookmarkPower(index) > 0) {
                data.m_8050_(DATA_SELECTED_BOOKMARK, index);
                return index;
            }
        }
        data.m_8050_(DATA_SELECTED_BOOKMARK, 0);
        return -1;
    }

    /**
     * A definition is skipped when it is a hardness roll the input cannot take, or a curse the
     * input rejects. It is also skipped when it is innate on the item, lacks its glittering
     * catalyst, is already stored at or above the target level, or conflicts with an existing
     * enchantment.
     */
    private List<FoodEnchantmentDefinition> collectCandidates(
            ItemStack input,
            List<FoodEnchantmentDefinition> definitions,
            int targetLevel
    ) {
        List<FoodEnchantmentDefinition> candidates = new ArrayList<>();
        for (FoodEnchantmentDefinition definition : definitions) {
            if ((definition.id().equals(BasicFoodEnchantment.HARDNESS.id())
                    && !SharpFoodHelper.canRollHardnessAtTable(input))
                    || (FoodEnchantmentStorage.rejectsCurseEnchantments(input) && definition.isCurse())
                    || FoodEnchantmentStorage.getInnateLevel(input, definition.id()) > 0
                    || !hasRequiredGlitteringCatalyst(definition)
                    || FoodEnchantmentStorage.getLevel(input, definition.id()) >= targetLevel
                    || conflictsWithExisting(input, definition)) {
                continue;
            }
            candidates.add(definition);
        }
        return candidates;
    }

    /**
     * Conflict is checked in both directions, so one definition declaring the conflict is enough.
     * Stored ids missing from the catalog are ignored.
     */
    private boolean conflictsWithExisting(ItemStack stack, FoodEnchantmentDefinition candidate) {
        for (Map.Entry<ResourceLocation, Integer> entry : FoodEnchantmentStorage.getAll(stack).entrySet()) {
            FoodEnchantmentDefinition existing = FoodEnchantmentCatalog.get(entry.getKey()).orElse(null);
            if (existing != null
                    && (candidate.conflictsWith(existing) || existing.conflictsWith(candidate))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the two glittering definitions need a catalyst, and they read the synchronized flags,
     * not a fresh scan. Every other definition passes.
     */
    private boolean hasRequiredGlitteringCatalyst(FoodEnchantmentDefinition definition) {
        if (definition.id().equals(GlitteringFoodEnchantment.GOLDEN_APPLE.id())) {
            return data.m_6413_(DATA_GOLDEN_APPLE_CATALYST) != 0;
        }
        if (definition.id().equals(GlitteringFoodEnchantment.GOLDEN_CARROT.id())) {
            return data.m_6413_(DATA_GOLDEN_CARROT_CATALYST) != 0;
        }
        return true;
    }

    /**
     * Folds the per-player value, the item's registry id, power, selected bookmark, row, refresh
     * counter and tag hash into one seed with the multiply-by-31 pattern. The same inputs always
     * give the same sequence, so offers and the gifts later granted for them match until one of
     * these changes. Incrementing the refresh counter is how refreshing rerolls.
     */
    private RandomSource createOfferRandom(ItemStack input, int power, int offerIndex, long salt) {
        long seed = player.m_36322_();
        seed = seed * 31L + BuiltInRegistries.f_257033_.m_7981_(input.m_41720_()).hashCode();
        seed = seed * 31L + power;
        seed = seed * 31L + getSelectedBookmark();
        seed = seed * 31L + offerIndex;
        seed = seed * 31L + data.m_6413_(DATA_REFRESH_NONCE);
        seed = seed * 31L + (input.m_41783_() == null ? 0 : input.m_41783_().hashCode());
        return RandomSource.m_216335_(mixSeed(seed ^ salt));
    }

    /**
     * Scrambles the seed with alternating xor-shifts and 64-bit multiplies, so seeds that differ
     * only in a low term still start unrelated random sequences.
     */
    private static long mixSeed(long value) {
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        value *= 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }

    /**
     * Finds the definition's position in catalog iteration order, or -1 if it is absent. Client
     * and server must iterate the catalog in the same order for the stored index to decode to the
     * same definition.
     */
    private static int catalogIndex(FoodEnchantmentDefinition definition) {
        int index = 0;
        for (FoodEnchantmentDefinition candidate : FoodEnchantmentCatalog.all()) {
            if (candidate.id().equals(definition.id())) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Walks the catalog to the given position. It returns null for negative or out-of-range
     * indices, which makes that offer row unselectable.
     */
    private static FoodEnchantmentDefinition definitionByCatalogIndex(int index) {
        if (index < 0) {
            return null;
        }
        int i = 0;
        for (FoodEnchantmentDefinition definition : FoodEnchantmentCatalog.all()) {
            if (i == index) {
                return definition;
            }
            ++i;
        }
        return null;
    }

    /**
     * Zeroes both the definition and the level entry of each row. An encoded 0 decodes to no
     * offer.
     */
    private void clearOfferEntries() {
        for (int i = 0; i < FoodEnchantingRules.OFFER_COUNT; ++i) {
            data.m_8050_(DATA_ENCHANT_START + i, 0);
            data.m_8050_(DATA_LEVEL_START + i, 0);
        }
    }

    // Button ids: 200 refreshes the offers, 100-109 select a bookmark, 0-4 pick an offer
    @Override
    public boolean m_6366_(Player player, int offerIndex) {
        // The refresh and bookmark ids are checked before the offer range, so those ids never
        // reach offer handling.
        if (offerIndex == FoodEnchantingRules.REFRESH_BUTTON_ID) {
            return refreshOffers(player);
        }
        if (offerIndex >= FoodEnchantingRules.BOOKMARK_BUTTON_START
                && offerIndex < FoodEnchantingRules.BOOKMARK_BUTTON_START + FoodEnchantingRules.BOOKMARK_COUNT) {
            return selectBookmark(offerIndex - FoodEnchantingRules.BOOKMARK_BUTTON_START);
        }
        if (offerIndex < 0 || offerIndex >= FoodEnchantingRules.OFFER_COUNT) {
            return false;
        }
        // Validation runs on both sides. The client then returns true without changing anything,
        // and only the server charges costs and enchants.
        if (!canSelectOffer(player, offerIndex)) {
            return false;
        }
        if (player.m_9236_().f_46443_) {
            return true;
        }

        ItemStack input = enchantSlots.m_8020_(INPUT_SLOT);
        ItemStack lapis = enchantSlots.m_8020_(LAPIS_SLOT);
        FoodEnchantmentDefinition primary = getOfferDefinition(offerIndex);
        int primaryLevel = getOfferLevel(offerIndex);
        if (primary == null || primaryLevel <= 0 || input.m_41619_()) {
            return false;
        }

        int lapisCost = getLapisCost(offerIndex);
        int hungerCost = getHungerCost(offerIndex);
        // When the player's abilities flag is set, no cost is taken. Otherwise food level drops by
        // the hunger cost, floored at 0, and saturation is capped at the new food level. For
        // example, food 10, cost 4 and saturation 8 give food 6 and saturation 6.
        if (!player.m_150110_().f_35937_) {
            lapis.m_41774_(lapisCost);
            int newFoodLevel = Math.max(0, player.m_36324_().m_38702_() - hungerCost);
            player.m_36324_().m_38705_(newFoodLevel);
            player.m_36324_().m_38717_(Math.min(player.m_36324_().m_38722_(), newFoodLevel));
        }

        // On the curse collector, every curse in the selected pool is applied at the offered level
        // capped at its own maximum, not just the offered definition. No gifts are rolled.
        if (isCurseCollector(input)) {
            for (FoodEnchantmentDefinition curse : FoodEnchantmentCatalog.all()) {
                if (curse.isCurse() && curse.poolIds().contains(getSelectedBookshelfType().poolId())) {
                    FoodEnchantmentStorage.apply(input, curse, Math.min(primaryLevel, curse.maxStoredLevel()));
                }
            }
        } else {
            for (FoodEnchantmentResult result : generateEnchantmentsForOffer(
                    input,
                    offerIndex,
                    primary,
                    primaryLevel
            )) {
                FoodEnchantmentStorage.apply(input, result.definition(), result.level());
            }
        }

        // An identity check detects the swap, since transformGoldenFood returns the same instance
        // when the item is not one of the two converted items.
        ItemStack transformedGoldenFood = transformGoldenFood(input);
        if (transformedGoldenFood != input) {
            enchantSlots.m_6836_(INPUT_SLOT, transformedGoldenFood);
            input = transformedGoldenFood;
        }

        // The slot gets the converted stack. Then, for each of the remaining count minus one
        // original items, a copy is added to the inventory or dropped if it does not fit. A stack
        // of 3 leaves one baguette stack in the slot and hands out two copies.
        if (SharpFoodHelper.shouldBecomeBaguette(input)) {
            int convertedCount = input.m_41613_();
            ItemStack firstBaguette = SharpFoodHelper.toBaguette(input);
            enchantSlots.m_6836_(INPUT_SLOT, firstBaguette);
            for (int i = 1; i < convertedCount; ++i) {
                ItemStack extraBaguette = firstBaguette.m_41777_();
                if (!player.m_150109_().m_36054_(extraBaguette)) {
                    player.m_36176_(extraBaguette, false);
                }
            }
            input = firstBaguette;
        }

        player.m_7408_(input, 0);
        // Marking the container changed goes through the slot-change override. The input now
        // carries enchantments, so the rebuild clears the offers unless it is the curse collector.
        enchantSlots.m_6596_();
        access.m_39292_((world, pos) -> world.m_5594_(
                null,
                pos,
                SoundEvents.f_11887_,
                SoundSource.BLOCKS,
                1.0F,
                world.f_46441_.m_188501_() * 0.1F + 0.9F
        ));
        return true;
    }

    /**
     * The primary enchantment always comes first. Gift attempts then run in a fixed order: basic
     * pool at two levels below, selected pool at two below, basic at one below, selected at one
     * below. Each attempt draws one float, so reordering them changes every later result. With
     * primary level 3, the two level-1 attempts succeed at 50% and 35% and the two level-2
     * attempts at 10% and 7%. Level 1 gets no gifts.
     */
    private List<FoodEnchantmentResult> generateEnchantmentsForOffer(
            ItemStack input,
            int offerIndex,
            FoodEnchantmentDefinition primary,
            int primaryLevel
    ) {
        List<FoodEnchantmentResult> results = new ArrayList<>();
        results.add(new FoodEnchantmentResult(primary, primaryLevel));
        // Uses the synchronized table power, which recalculateOffers wrote from the same snapshot
        // it seeded with.
        RandomSource random = createOfferRandom(input, getTablePower(), offerIndex, 0x6A09E667F3BCC909L);

        int minusTwoLevel = primaryLevel - 2;
        if (minusTwoLevel >= 1) {
            attemptGift(input, FoodEnchantmentPools.BASIC, minusTwoLevel, 0.50F, random, results);
            attemptGift(input, FoodBookshelfType.byBookmarkIndex(getSelectedBookmark()).poolId(),
                    minusTwoLevel, 0.35F, random, results);
        }
        int minusOneLevel = primaryLevel - 1;
        if (minusOneLevel >= 1) {
            attemptGift(input, FoodEnchantmentPools.BASIC, minusOneLevel, 0.10F, random, results);
            attemptGift(input, FoodBookshelfType.byBookmarkIndex(getSelectedBookmark()).poolId(),
                    minusOneLevel, 0.07F, random, results);
        }
        return results;
    }

    private void attemptGift(
            ItemStack input,
            ResourceLocation poolId,
            int exactLevel,
            float chance,
            RandomSource random,
            List<FoodEnchantmentResult> results
    ) {
        // The chance float is drawn before any filtering, so a failed roll still uses one value
        // from the stream.
        if (exactLevel <= 0 || random.m_188501_() >= chance) {
            return;
        }
        List<FoodEnchantmentDefinition> candidates = new ArrayList<>(FoodEnchantmentCatalog.forPool(poolId));
        // Gift candidates exclude treasures and definitions whose maximum level is below the gift
        // level. They also skip anything conflicting with the item or with results chosen so far,
        // which rules out repeating the primary or an earlier gift.
        candidates.removeIf(candidate -> candidate.isTreasure()
                || (candidate.id().equals(BasicFoodEnchantment.HARDNESS.id())
                        && !SharpFoodHelper.canRollHardnessAtTable(input))
                || candidate.maxLevel() < exactLevel
                || (FoodEnchantmentStorage.rejectsCurseEnchantments(input) && candidate.isCurse())
                || FoodEnchantmentStorage.getInnateLevel(input, candidate.id()) > 0
                || !hasRequiredGlitteringCatalyst(candidate)
                || conflictsWithExisting(input, candidate)
                || conflictsWithSelected(candidate, results));
        if (candidates.isEmpty()) {
            return;
        }
        FoodEnchantmentDefinition selected = selectGiftCandidate(input, candidates, random);
        if (selected != null) {
            results.add(new FoodEnchantmentResult(selected, exactLevel));
        }
    }

    /**
     * Only the last row may offer treasures. Treasure weights are rescaled so treasures together
     * take the chance given by treasureOfferChance. For example, ordinary weight 30, raw treasure
     * weight 5 and chance 0.25 give desired treasure weight 30 × 0.25 / 0.75 = 10, a scale of 2,
     * and a treasure share of 10 out of 40. When only treasures are eligible the scale is 1. A
     * chance that is not strictly between 0 and 1 leaves the scale at 0 while ordinary candidates
     * exist.
     */
    private static FoodEnchantmentDefinition selectOfferForRow(
            List<FoodEnchantmentDefinition> candidates,
            int basePower,
            int offerIndex,
            RandomSource random
    ) {
        List<FoodEnchantmentDefinition> eligible = candidates.stream()
                .filter(candidate -> !candidate.isTreasure() || offerIndex == FoodEnchantingRules.OFFER_COUNT - 1)
                .toList();
        if (eligible.isEmpty()) {
            return null;
        }

        double ordinaryWeight = 0.0D;
        double rawTreasureWeight = 0.0D;
        for (FoodEnchantmentDefinition candidate : eligible) {
            if (candidate.isTreasure()) {
                rawTreasureWeight += positiveWeight(candidate);
            } else {
                ordinaryWeight += positiveWeight(candidate);
            }
        }

        double treasureScale = 0.0D;
        if (rawTreasureWeight > 0.0D) {
            float treasureChance = FoodEnchantingRules.treasureOfferChance(basePower, offerIndex);
            if (ordinaryWeight <= 0.0D) {
                treasureScale = 1.0D;
            } else if (treasureChance > 0.0F && treasureChance < 1.0F) {
                double desiredTreasureWeight = ordinaryWeight * treasureChance / (1.0D - treasureChance);
                treasureScale = desiredTreasureWeight / rawTreasureWeight;
            }
        }

        double totalWeight = 0.0D;
        for (FoodEnchantmentDefinition candidate : eligible) {
            totalWeight += effectiveOfferWeight(candidate, treasureScale);
        }
        if (totalWeight <= 0.0D) {
            return null;
        }

        // Walks the cumulative weights. With weights 3 and 1 and a roll of 3.5, subtracting 3
        // leaves 0.5 and subtracting 1 goes negative, so the second is chosen. The final fallback
        // covers floating-point rounding.
        double roll = random.m_188500_() * totalWeight;
        for (FoodEnchantmentDefinition candidate : eligible) {
            roll -= effectiveOfferWeight(candidate, treasureScale);
            if (roll < 0.0D) {
                return candidate;
            }
        }
        return eligible.get(eligible.size() - 1);
    }

    private static double effectiveOfferWeight(FoodEnchantmentDefinition definition, double treasureScale) {
        double weight = positiveWeight(definition);
        return definition.isTreasure() ? weight * treasureScale : weight;
    }

    /**
     * Clamps weights to at least 1, so a non-empty list never has zero total weight and zero or
     * negative weights still stay selectable.
     */
    private static int positiveWeight(FoodEnchantmentDefinition definition) {
        return Math.max(1, definition.offerWeight());
    }

    private static FoodEnchantmentDefinition selectGiftCandidate(
            ItemStack input,
            List<FoodEnchantmentDefinition> candidates,
            RandomSource random
    ) {
        List<FoodEnchantmentDefinition> curses = candidates.stream()
                .filter(FoodEnchantmentDefinition::isCurse)
                .toList();
        List<FoodEnchantmentDefinition> normal = candidates.stream()
                .filter(candidate -> !candidate.isCurse())
                .toList();
        // Items that reject curses never roll for one. Otherwise a roll under CURSE_GIFT_CHANCE
        // draws only from curses, and if there are none it returns null and no gift is added, with
        // no fallback to the normal list.
        if (FoodEnchantmentStorage.rejectsCurseEnchantments(input)) {
            return selectByRawWeight(normal, random);
        }
        if (random.m_188501_() < FoodEnchantingRules.CURSE_GIFT_CHANCE) {
            return selectByRawWeight(curses, random);
        }
        return selectByRawWeight(normal, random);
    }

    private static FoodEnchantmentDefinition selectByRawWeight(
            List<FoodEnchantmentDefinition> candidates,
            RandomSource random
    ) {
        if (candidates.isEmpty()) {
            return null;
        }
        int totalWeight = 0;
        for (FoodEnchantmentDefinition candidate : candidates) {
            totalWeight += positiveWeight(candidate);
        }
        // An integer draw in the range 0 to total minus 1. With weights 2 and 5, a roll of 0 or 1
        // picks the first and 2 to 6 the second.
        int roll = random.m_188503_(totalWeight);
        for (FoodEnchantmentDefinition candidate : candidates) {
            roll -= positiveWeight(candidate);
            if (roll < 0) {
                return candidate;
            }
        }
        return candidates.get(candidates.size() - 1);
    }

    /**
     * Swaps two specific items for their glittering counterparts and keeps the count. A tag is
     * carried over as a copy, and a custom name is kept.
     */
    private static ItemStack transformGoldenFood(ItemStack input) {
        Item target = null;
        if (input.m_150930_(Items.f_42436_)) {
            target = GlitteringContent.modularEnchantedGoldenAppleItem();
        } else if (input.m_150930_(Items.f_42677_)) {
            target = GlitteringContent.enchantedGoldenCarrotItem();
        }
        if (target == null) {
            return input;
        }

        ItemStack converted = new ItemStack(target, input.m_41613_());
        if (input.m_41782_()) {
            converted.m_41751_(input.m_41783_().m_6426_());
        }
        if (input.m_41788_()) {
            converted.m_41714_(input.m_41786_());
        }
        return converted;
    }

    private static boolean conflictsWithSelected(
            FoodEnchantmentDefinition candidate,
            List<FoodEnchantmentResult> selected
    ) {
        for (FoodEnchantmentResult result : selected) {
            FoodEnchantmentDefinition other = result.definition();
            if (candidate.id().equals(other.id())
                    || candidate.conflictsWith(other)
                    || other.conflictsWith(candidate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The client returns true after validation. Only the server takes the costs, bumps the refresh
     * counter and rebuilds offers. The refresh costs lapis and saturation, not food level, and
     * saturation is floored at 0.
     */
    private boolean refreshOffers(Player player) {
        if (!canRefreshOffers(player)) {
            return false;
        }
        if (player.m_9236_().f_46443_) {
            return true;
        }

        if (!player.m_150110_().f_35937_) {
            enchantSlots.m_8020_(LAPIS_SLOT).m_41774_(FoodEnchantingRules.REFRESH_LAPIS_COST);
            player.m_36324_().m_38717_(Math.max(
                    0.0F,
                    player.m_36324_().m_38722_() - getRefreshSaturationCost()
            ));
        }
        // Bumping the counter changes every row's seed, which is what makes the rebuild roll
        // different offers for an unchanged table.
        data.m_8050_(DATA_REFRESH_NONCE, data.m_6413_(DATA_REFRESH_NONCE) + 1);
        access.m_39292_((world, pos) -> {
            recalculateOffers(world, pos);
            world.m_5594_(
                    null,
                    pos,
                    SoundEvents.f_11887_,
                    SoundSource.BLOCKS,
                    1.0F,
                    world.f_46441_.m_188501_() * 0.1F + 0.9F
            );
        });
        return true;
    }

    /**
     * Needs the same input conditions as offer generation and a selected pool with points. The
     * small tolerance lets float saturation that lands just below the cost still count as enough.
     */
    public boolean canRefreshOffers(Player player) {
        ItemStack input = enchantSlots.m_8020_(INPUT_SLOT);
        if (input.m_41619_()
                || !isFood(input)
                || (FoodEnchantmentStorage.hasAny(input) && !isCurseCollector(input))
                || getSelectedBookmarkPower() <= 0) {
            return false;
        }
        if (player.m_150110_().f_35937_) {
            return true;
        }
        return enchantSlots.m_8020_(LAPIS_SLOT).m_41613_() >= FoodEnchantingRules.REFRESH_LAPIS_COST
                && player.m_36324_().m_38722_() + 0.0001F >= getRefreshSaturationCost();
    }

    /**
     * An offer needs a decoded definition, a positive level, a pool strong enough for that row and
     * enough hunger to unlock it. The lapis and food-level costs are then waived only when the
     * player's abilities flag is set.
     */
    public boolean canSelectOffer(Player player, int offerIndex) {
        ItemStack input = enchantSlots.m_8020_(INPUT_SLOT);
        FoodEnchantmentDefinition definition = getOfferDefinition(offerIndex);
        if (input.m_41619_()
                || (FoodEnchantmentStorage.hasAny(input) && !isCurseCollector(input))
                || definition == null
                || getOfferLevel(offerIndex) <= 0
                || !FoodEnchantingRules.isOfferUnlockedByPool(getSelectedBookmarkPower(), offerIndex)) {
            return false;
        }
        if (!FoodEnchantingRules.isUnlockedByHunger(player, offerIndex)) {
            return false;
        }
        if (player.m_150110_().f_35937_) {
            return true;
        }
        return enchantSlots.m_8020_(LAPIS_SLOT).m_41613_() >= getLapisCost(offerIndex)
                && player.m_36324_().m_38702_() >= getHungerCost(offerIndex);
    }

    /**
     * Rejects bookmarks outside the range or without points. The selection is written on both
     * sides, and only the server rebuilds offers.
     */
    private boolean selectBookmark(int bookmarkIndex) {
        if (bookmarkIndex < 0
                || bookmarkIndex >= FoodEnchantingRules.BOOKMARK_COUNT
                || getBookmarkPower(bookmarkIndex) <= 0) {
            return false;
        }
        data.m_8050_(DATA_SELECTED_BOOKMARK, bookmarkIndex);
        if (!player.m_9236_().f_46443_) {
            access.m_39292_(this::recalculateOffers);
        }
        return true;
    }

    public int getTablePower() {
        return data.m_6413_(DATA_POWER);
    }

    public int getBookmarkPower(int bookmarkIndex) {
        if (bookmarkIndex < 0 || bookmarkIndex >= FoodEnchantingRules.BOOKMARK_COUNT) {
            return 0;
        }
        return data.m_6413_(DATA_POOL_START + bookmarkIndex);
    }

    /**
     * Clamps into the bookmark range, so a stale or out-of-range stored value still maps to a
     * valid bookmark.
     */
    public int getSelectedBookmark() {
        int selected = data.m_6413_(DATA_SELECTED_BOOKMARK);
        return Math.max(0, Math.min(selected, FoodEnchantingRules.BOOKMARK_COUNT - 1));
    }

    public int getSelectedBookmarkPower() {
        return getBookmarkPower(getSelectedBookmark());
    }

    public FoodBookshelfType getSelectedBookshelfType() {
        return FoodBookshelfType.byBookmarkIndex(getSelectedBookmark());
    }

    /**
     * A breakthrough needs the enchanted golden apple catalyst flag, points in this pool and its
     * bit set in the active mask. The bookmark's type must also match the bookshelf type of the
     * input's resolved food category. An empty input never qualifies.
     */
    public boolean isBreakthroughActive(int bookmarkIndex) {
        return data.m_6413_(DATA_ENCHANTED_GOLDEN_APPLE_CATALYST) != 0
                && getBookmarkPower(bookmarkIndex) > 0
                && (data.m_6413_(DATA_ACTIVE_POOL_MASK) & (1 << bookmarkIndex)) != 0
                && !getInput().m_41619_()
                && FoodBookshelfType.byBookmarkIndex(bookmarkIndex)
                == bookshelfTypeFor(FoodAffinityResolver.resolve(getInput()));
    }

    public boolean isBreakthroughOffer(int offerIndex) {
        FoodEnchantmentDefinition definition = getOfferDefinition(offerIndex);
        return definition != null
                && isBreakthroughActive(getSelectedBookmark())
                && isBreakthroughEligible(definition);
    }

    /**
     * Curses and treasures never get the extra level.
     */
    private static boolean isBreakthroughEligible(FoodEnchantmentDefinition definition) {
        return !definition.isCurse() && !definition.isTreasure();
    }

    /**
     * Maps each food category to the bookshelf type of the same name. The switch has no default,
     * so it must cover every category.
     */
    private static FoodBookshelfType bookshelfTypeFor(FoodCategory category) {
        return switch (category) {
            case FRUIT -> FoodBookshelfType.FRUIT;
            case MEAT -> FoodBookshelfType.MEAT;
            case SEAFOOD -> FoodBookshelfType.SEAFOOD;
            case VEGETABLE -> FoodBookshelfType.VEGETABLE;
            case DESSERT -> FoodBookshelfType.DESSERT;
            case ENDER -> FoodBookshelfType.ENDER;
            case MISC -> FoodBookshelfType.MISC;
        };
    }

    public FoodEnchantmentDefinition getOfferDefinition(int offerIndex) {
        int encoded = data.m_6413_(DATA_ENCHANT_START + offerIndex);
        return encoded <= 0 ? null : definitionByCatalogIndex(encoded - 1);
    }

    public int getOfferLevel(int offerIndex) {
        return data.m_6413_(DATA_LEVEL_START + offerIndex);
    }

    /**
     * Costs scale with the input count, clamped to at least 1, so an empty input is priced as a
     * single item.
     */
    public int getLapisCost(int offerIndex) {
        return FoodEnchantingRules.lapisCost(offerIndex, Math.max(1, getInput().m_41613_()));
    }

    /**
     * The base hunger cost for the row and count is passed through the effect helper, which may
     * lower it for this player.
     */
    public int getHungerCost(int offerIndex) {
        int baseCost = FoodEnchantingRules.hungerCost(offerIndex, Math.max(1, getInput().m_41613_()));
        return FoodEffectCostHelper.reduceHungerCost(player, baseCost);
    }

    public float getRefreshSaturationCost() {
        return FoodEffectCostHelper.reduceSaturationCost(
                player,
                FoodEnchantingRules.REFRESH_SATURATION_COST
        );
    }

    public ItemStack getInput() {
        return enchantSlots.m_8020_(INPUT_SLOT);
    }

    /**
     * True only when both table slots hold something. The lapis count itself is not checked.
     */
    public boolean hasReadyInputs() {
        return !enchantSlots.m_8020_(INPUT_SLOT).m_41619_()
                && !enchantSlots.m_8020_(LAPIS_SLOT).m_41619_();
    }

    public boolean isInputAlreadyTableEnchanted() {
        return FoodEnchantmentStorage.hasAny(getInput()) && !isCurseCollector(getInput());
    }

    /**
     * Table slots move into the player inventory, filling from the end. Lapis from the inventory
     * goes only to the lapis slot and enchantable food only to the input slot. Anything else does
     * not move. On success the pre-move copy is returned, and on failure an empty stack.
     */
    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        Slot slot = this.f_38839_.get(slotIndex);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack source = slot.m_7993_();
        ItemStack copy = source.m_41777_();
        if (slotIndex < TABLE_SLOT_COUNT) {
            if (!m_38903_(source, TABLE_SLOT_COUNT, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (source.m_150930_(Items.f_42534_)) {
            if (!m_38903_(source, LAPIS_SLOT, LAPIS_SLOT + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (isEnchantableInput(source)) {
            if (!m_38903_(source, INPUT_SLOT, INPUT_SLOT + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else {
            return ItemStack.f_41583_;
        }

        if (source.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    /**
     * Returns the items in both table slots to the player, run inside access so it happens only
     * where a level and position are available.
     */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, enchantSlots));
    }

    /**
     * The menu stays open only while the access position still holds the food enchanting table and
     * the player stays close enough, as the superclass helper decides.
     */
    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(access, player, ModBlocks.FOOD_ENCHANTING_TABLE.get());
    }

    /**
     * An item counts as food when it has food properties for this player.
     */
    private boolean isFood(ItemStack stack) {
        return !stack.m_41619_() && stack.getFoodProperties(player) != null;
    }

    private boolean isEnchantableInput(ItemStack stack) {
        return isFood(stack)
                && (!FoodEnchantmentStorage.hasAny(stack) || isCurseCollector(stack));
    }

    private boolean isCurseCollector(ItemStack stack) {
        return stack.m_150930_(ModItems.ENCHANTED_ROTTEN_APPLE.get());
    }

    /**
     * One chosen enchantment and the level to apply, used for the primary offer and each gift.
     */
    private record FoodEnchantmentResult(FoodEnchantmentDefinition definition, int level) {
    }
}
