// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final Abilities abilities;
    private final FoodData food = new FoodData();

    /** A client's player shares its server player's inventory and abilities, as if synced. */
    protected Player(Level level, GameProfile profile, Inventory inventory, Abilities abilities) {
        super(EntityType.f_20532_, level);
        m_20084_(profile.getId());
        this.inventory = inventory;
        this.abilities = abilities;
    }

    public abstract boolean m_7500_();

    public abstract boolean m_5833_();

    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return food; }
    public Inventory m_150109_() { return inventory; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_[inventory.f_35977_] : inventory.offhand;
    }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_[inventory.f_35977_] = stack;
        else inventory.offhand = stack;
    }

    /** displayClientMessage */
    public void m_5661_(Component message, boolean actionBar) {
    }

    /** onUpdateAbilities */
    public void m_6885_() {
    }

    /** drop: the stack is thrown from the player's eyes. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeName) {
        // Starts 1.5 above the feet with no throw motion, where Minecraft starts the item a little
        // below eye height and throws it.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }
}
