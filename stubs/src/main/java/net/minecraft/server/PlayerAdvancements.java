// Stand-in for Minecraft 1.20.1 PlayerAdvancements: only what the mod calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public AdvancementProgress m_135996_(Advancement advancement) { // getOrStartProgress
        return this.progress.computeIfAbsent(advancement, a -> new AdvancementProgress(a.getRequirements()));
    }

    public boolean m_135988_(Advancement advancement, String criterion) { // award
        // Only records the criterion, while the real award also marks the data dirty and, once the
        // advancement is done, grants its rewards and announces it.
        return m_135996_(advancement).grantProgress(criterion);
    }
}
