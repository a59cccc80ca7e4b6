// Stand-in for Minecraft 1.20.1's EntityType.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new, 0, 0);
    public static final EntityType<Pig> f_20510_ = new EntityType<>(Pig::new, .9F, .9F);
    public static final EntityType<Animal> f_20520_ = new EntityType<>(Animal::new, .9F, 1.3F);
    public static final EntityType<Animal> f_20557_ = new EntityType<>(Animal::new, .9F, 1.4F);
    public static final EntityType<Animal> f_20555_ = new EntityType<>(Animal::new, .4F, .7F);
    /**
     * Each of these types builds a plain Monster, so instanceof cannot tell them apart as it can
     * in Minecraft.
     */
    public static final EntityType<Monster> f_20558_ = new EntityType<>(Monster::new, .6F, 1.7F);
    public static final EntityType<Monster> f_20524_ = new EntityType<>(Monster::new, .6F, 1.99F);
    public static final EntityType<Monster> f_20479_ = new EntityType<>(Monster::new, 1.4F, .9F);
    public static final EntityType<Monster> f_20501_ = new EntityType<>(Monster::new, .6F, 1.95F);
    public static final EntityType<Monster> f_20526_ = new EntityType<>(Monster::new, 1.04F, 1.04F);
    public static final EntityType<Monster> f_20566_ = new EntityType<>(Monster::new, .6F, 2.9F);
    /**
     * With no factory, m_20615_ on this type throws NullPointerException, where Minecraft's create
     * gives null.
     */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, .6F, 1.8F);
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new, .25F, .25F);
    public static final EntityType<FallingBlockEntity> f_20450_ = new EntityType<>(FallingBlockEntity::new, .98F, .98F);

    private final EntityFactory<T> factory;
    final float width, height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T m_20615_(Level level) { return factory.create(this, level); }
}
