// Stand-in for Minecraft 1.20.1 BlockPos: only what the mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos m_274446_(Vec3 pos) { // containing
        return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public static BlockPos m_122022_(long packed) { // of
        int x = (int) (packed >> 64 - XZ_BITS);
        int y = (int) (packed << 64 - Y_BITS >> 64 - Y_BITS);
        int z = (int) (packed << 64 - XZ_BITS - Y_BITS >> 64 - XZ_BITS);
        return new BlockPos(x, y, z);
    }

    public long m_121878_() { // asLong
        return ((long) m_123341_() & XZ_MASK) << XZ_BITS + Y_BITS | ((long) m_123342_() & Y_MASK)
                | ((long) m_123343_() & XZ_MASK) << Y_BITS;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_121955_(Vec3i other) { // offset
        return m_7918_(other.m_123341_(), other.m_123342_(), other.m_123343_());
    }

    public BlockPos m_7494_() { // above
        return m_7918_(0, 1, 0);
    }

    public BlockPos m_7495_() { // below
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_6625_(int distance) { // below
        return m_7918_(0, -distance, 0);
    }

    public BlockPos m_121945_(Direction direction) { // relative
        return m_7918_(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }
}
