/*
 * Changes block-state behaviour per position according to infusion data. Each cancellable HEAD
 * injection returns a fixed value when InfusionData.has reports the named aspect and effect at the
 * position, and otherwise lets the vanilla method run. The added public methods cast this to
 * BlockState and either return an infusion value or delegate to the same-named method on
 * m_60734_(). Redstone output comes from InfusionRuntime.signal, where a negative result means no
 * override.
 */
package privanix.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import privanix.InfusionData;
import privanix.InfusionRuntime;

@Mixin(value = BlockBehaviour.BlockStateBase.class, remap = false)
public abstract class InfusedStateMixin {
    /**
     * Both method names are listed because remap is false, so whichever name the method carries at
     * runtime is matched.
     */
    @Inject(method = {
        "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/phys/shapes/CollisionContext;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
        "m_60742_"
    }, at = @At("HEAD"), cancellable = true)
    private void tiCollision(BlockGetter world, BlockPos pos, CollisionContext context, CallbackInfoReturnable<VoxelShape> cir) {
        if (InfusionData.has(world, pos, "spiritus", "collision")) {
            cir.setReturnValue(Shapes.m_83040_());
        }
    }

    /**
     * The two-argument overload needs the same override, or callers using it would still get the
     * block's own shape.
     */
    @Inject(method = {
        "getCollisionShape(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)Lnet/minecraft/world/phys/shapes/VoxelShape;",
        "m_60812_"
    }, at = @At("HEAD"), cancellable = true)
    private void tiCachedCollision(BlockGetter world, BlockPos pos, CallbackInfoReturnable<VoxelShape> cir) {
        if (InfusionData.has(world, pos, "spiritus", "collision")) {
            cir.setReturnValue(Shapes.m_83040_());
        }
    }

    /**
     * Kept in step with the collision override, so an entity inside a spiritus block is never
     * reported as suffocating.
     */
    @Inject(method = {"isSuffocating", "m_60828_"}, at = @At("HEAD"), cancellable = true)
    private void tiSuffocation(BlockGetter world, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if (InfusionData.has(world, pos, "spiritus", "collision")) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Returning 0 makes the block let light through fully, whatever the block's normal opacity is.
     */
    @Inject(method = {"getLightBlock", "m_60739_"}, at = @At("HEAD"), cancellable = true)
    private void tiOpacity(BlockGetter world, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        if (InfusionData.has(world, pos, "vitreus", "opacity")) {
            cir.setReturnValue(0);
        }
    }

    /**
     * Either pair blocks spawning for every entity type, because type is never checked.
     */
    @Inject(method = {"isValidSpawn", "m_60643_"}, at = @At("HEAD"), cancellable = true)
    private void tiSpawn(BlockGetter world, BlockPos pos, EntityType<?> type, CallbackInfoReturnable<Boolean> cir) {
        if (InfusionData.has(world, pos, "bestia", "spawn") || InfusionData.has(world, pos, "humanus", "spawn")) {
            cir.setReturnValue(false);
        }
    }

    /**
     * A destroy speed of -1 makes the block unbreakable, in the same way as bedrock.
     */
    @Inject(method = {"getDestroySpeed", "m_60800_"}, at = @At("HEAD"), cancellable = true)
    private void tiHardness(BlockGetter world, BlockPos pos, CallbackInfoReturnable<Float> cir) {
        if (InfusionData.has(world, pos, "humanus", "hardness")) {
            cir.setReturnValue(-1F);
        }
    }

    /**
     * The direction is ignored, so an override applies on all sides; for example 7 is returned on
     * every face, 0 forces the block unpowered, and -1 leaves the vanilla signal.
     */
    @Inject(method = {"getSignal", "m_60746_"}, at = @At("HEAD"), cancellable = true)
    private void tiSignal(BlockGetter world, BlockPos pos, Direction direction, CallbackInfoReturnable<Integer> cir) {
        var signal = InfusionRuntime.signal(world, pos);
        if (signal >= 0) {
            cir.setReturnValue(signal);
        }
    }

    /**
     * Independent of InfusionRuntime.signal: potentia/signal alone forces full direct power of 15.
     */
    @Inject(method = {"getDirectSignal", "m_60775_"}, at = @At("HEAD"), cancellable = true)
    private void tiDirectSignal(BlockGetter world, BlockPos pos, Direction direction, CallbackInfoReturnable<Integer> cir) {
        if (InfusionData.has(world, pos, "potentia", "signal")) {
            cir.setReturnValue(15);
        }
    }

    /**
     * The cast through Object is needed because this class is not declared as a BlockState, even
     * though this is one at runtime. Weak-power checking only applies when no signal override
     * exists.
     */
    public boolean shouldCheckWeakPower(SignalGetter world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        return InfusionRuntime.signal(world, pos) < 0 && state.m_60734_().shouldCheckWeakPower(state, world, pos, direction);
    }

    public int getLightEmission(BlockGetter world, BlockPos pos) {
        var state = (BlockState) (Object) this;
        // A lux block emits 14 even if the block itself would emit 15.
        return InfusionData.has(world, pos, "lux", "light") ? 14 : state.m_60734_().getLightEmission(state, world, pos);
    }

    public float getEnchantPowerBonus(LevelReader world, BlockPos pos) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "cognitio", "enchant") ? 1F : state.m_60734_().getEnchantPowerBonus(state, world, pos);
    }

    public boolean canSustainPlant(BlockGetter world, BlockPos pos, Direction direction, IPlantable plant) {
        var state = (BlockState) (Object) this;
        // Messis makes any block sustain any plant from any direction; isFertile below uses the
        // same pair so the two answers stay consistent.
        return InfusionData.has(world, pos, "messis", "plant") || state.m_60734_().canSustainPlant(state, world, pos, direction, plant);
    }

    public boolean isFertile(BlockGetter world, BlockPos pos) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "messis", "plant") || state.m_60734_().isFertile(state, world, pos);
    }

    public boolean canEntityDestroy(BlockGetter world, BlockPos pos, Entity entity) {
        var state = (BlockState) (Object) this;
        // Humanus/destroy vetoes every entity; without it, the block's own answer decides.
        return !InfusionData.has(world, pos, "humanus", "destroy") && state.m_60734_().canEntityDestroy(state, world, pos, entity);
    }

    /**
     * The ignis/fire pair drives all four fire methods: fire source true, flammability 0,
     * flammable true, and spread speed 4096.
     */
    public boolean isFireSource(LevelReader world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "ignis", "fire") || state.m_60734_().isFireSource(state, world, pos, direction);
    }

    public int getFlammability(BlockGetter world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "ignis", "fire") ? 0 : state.m_60734_().getFlammability(state, world, pos, direction);
    }

    public boolean isFlammable(BlockGetter world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "ignis", "fire") || state.m_60734_().isFlammable(state, world, pos, direction);
    }

    public int getFireSpreadSpeed(BlockGetter world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        return InfusionData.has(world, pos, "ignis", "fire") ? 4096 : state.m_60734_().getFireSpreadSpeed(state, world, pos, direction);
    }

    public boolean canConnectRedstone(BlockGetter world, BlockPos pos, Direction direction) {
        var state = (BlockState) (Object) this;
        // Any signal override, 0 included, makes redstone connect on every side.
        return InfusionRuntime.signal(world, pos) >= 0 || state.m_60734_().canConnectRedstone(state, world, pos, direction);
    }
}
