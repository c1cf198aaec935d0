// Stand-in for Minecraft 1.20.1 ItemStack: only what the mod calls.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null); // EMPTY
    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag tag) { // of
        // No exception is caught here, whereas Minecraft's of catches a RuntimeException thrown
        // while loading, logs it and returns the empty stack.
        Item item = BuiltInRegistries.f_257033_.getValue(ResourceLocation.m_135820_(tag.getString("id")));
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.contains("tag", 10)) {
            stack.tag = tag.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag tag) { // save
        tag.putString("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this.m_41720_())));
        tag.m_128344_("Count", (byte) this.m_41613_());
        if (this.tag != null) {
            tag.m_128365_("tag", this.tag.m_6426_());
        }
        return tag;
    }

    public boolean m_41619_() { // isEmpty
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    public Item m_41720_() { // getItem
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    public boolean m_150930_(Item item) { // is
        return this.m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) { // is
        return tag.contains(this.m_41720_());
    }

    public int m_41613_() { // getCount
        return this.m_41619_() ? 0 : this.count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41769_(int amount) { // grow
        this.m_41764_(this.count + amount);
    }

    public void m_41774_(int amount) { // shrink
        this.m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) { // split
        int taken = Math.min(amount, this.m_41613_());
        ItemStack part = this.m_255036_(taken);
        this.m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() { // copy
        return this.m_41619_() ? f_41583_ : this.m_255036_(this.count);
    }

    public ItemStack m_255036_(int count) { // copyWithCount
        if (this.m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(this.item, count);
        copy.tag = this.tag == null ? null : this.tag.m_6426_();
        return copy;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return isSameItem(a, b) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }

    public boolean m_41782_() { // hasTag
        return !this.m_41619_() && this.tag != null && !this.tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() { // getTag
        return this.tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { // setTag
        // The tag is stored as it is, whereas Minecraft's setTag also passes Damage back through
        // setDamageValue for damageable items, which clamps a negative value to 0.
        this.tag = tag;
    }

    @Nullable
    public CompoundTag m_41737_(String key) { // getTagElement
        return this.tag != null && this.tag.contains(key, 10) ? this.tag.m_128469_(key) : null;
    }

    public CompoundTag m_41698_(String key) { // getOrCreateTagElement
        if (this.tag != null && this.tag.contains(key, 10)) {
            return this.tag.m_128469_(key);
        }
        CompoundTag element = new CompoundTag();
        this.m_41784_().m_128365_(key, element);
        return element;
    }

    public int m_41741_() { // getMaxStackSize
        return this.m_41720_().getMaxStackSize(this);
    }

    public boolean m_41753_() { // isStackable
        return this.m_41741_() > 1 && (!this.m_41763_() || !this.isDamaged());
    }

    public boolean m_41763_() { // isDamageableItem
        return !this.m_41619_() && this.getMaxDamage() > 0 && (this.tag == null || !this.tag.m_128471_("Unbreakable"));
    }

    public boolean isDamaged() {
        return this.m_41763_() && this.getDamageValue() > 0;
    }

    public int getDamageValue() {
        return this.tag == null ? 0 : this.tag.m_128451_("Damage");
    }

    public void setDamageValue(int damage) {
        this.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int getMaxDamage() {
        return this.m_41720_().getMaxDamage(this);
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { // hurtAndBreak
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_ || !this.m_41763_()) {
            return;
        }
        // The whole amount is always added here, whereas Minecraft first lets each Unbreaking
        // level cancel points at random and awards the broken-item statistic when the stack
        // breaks.
        int damage = this.getDamageValue() + amount;
        this.setDamageValue(damage);
        if (damage >= this.getMaxDamage()) {
            onBroken.accept(entity);
            this.m_41774_(1);
            this.setDamageValue(0);
        }
    }

    public boolean m_150947_() { // isBarVisible
        return this.m_41720_().isBarVisible(this);
    }

    public int m_150948_() { // getBarWidth
        return this.m_41720_().getBarWidth(this);
    }

    public int m_150949_() { // getBarColor
        return this.m_41720_().getBarColor(this);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { // use
        return this.m_41720_().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return this.m_41720_().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return this.m_41720_().m_5922_(this, level, entity);
    }

    public int getUseDuration() {
        return this.m_41720_().m_8105_(this);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        this.m_41720_().m_6883_(this, level, entity, slot, selected);
    }

    public void hurtEnemy(LivingEntity target, Player attacker) {
        // The boolean from the item is discarded, whereas Minecraft gives the attacker the
        // item-used statistic when it is true.
        this.m_41720_().m_7579_(this, target, attacker);
    }

    public void m_41686_(Level level, BlockState state, BlockPos pos, Player player) { // mineBlock
        this.m_41720_().mineBlock(this, level, state, pos, player);
    }

    public boolean m_41614_() { // isEdible
        return this.m_41720_().isEdible();
    }

    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return this.m_41720_().getFoodProperties(this, entity);
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // Only the item's modifiers are used here, whereas Minecraft uses an AttributeModifiers
        // list from the stack's tag in their place when the tag has one.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, this.m_41720_().getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    public Component m_41786_() { // getHoverName
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.contains("Name", 8)) {
            // Name is read as literal text, which matches the plain string that setHoverName
            // writes, whereas Minecraft stores and reads it as JSON text, so a tag saved by the
            // real game shows raw JSON here.
            return Component.m_237113_(display.getString("Name"));
        }
        return this.m_41720_().getName(this);
    }

    public ItemStack m_41714_(@Nullable Component name) { // setHoverName
        CompoundTag display = this.m_41698_("display");
        if (name != null) {
            display.putString("Name", name.getString());
        } else {
            display.m_128473_("Name");
        }
        return this;
    }

    public boolean m_41788_() { // hasCustomHoverName
        CompoundTag display = this.m_41737_("display");
        return display != null && display.contains("Name", 8);
    }

    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) { // getTooltipLines
        // The list holds only the name line, the item's own lines and whatever the Forge event
        // adds, whereas Minecraft also italicizes a custom name and adds enchantment, lore and
        // attribute lines.
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237119_().m_7220_(this.m_41786_()).m_130940_(this.m_41791_().color));
        this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    public boolean m_41790_() { // hasFoil
        return this.m_41720_().m_5812_(this);
    }

    public Rarity m_41791_() { // getRarity
        return this.m_41720_().getRarity(this);
    }

    public ListTag getEnchantmentTags() {
        return this.tag != null ? this.tag.m_128437_("Enchantments", 10) : new ListTag();
    }

    public boolean m_41793_() { // isEnchanted
        return this.tag != null && this.tag.contains("Enchantments", 9) && !this.tag.m_128437_("Enchantments", 10).isEmpty();
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
