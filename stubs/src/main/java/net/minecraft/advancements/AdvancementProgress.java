// Stand-in for Minecraft 1.20.1 AdvancementProgress: only what the mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final String[][] requirements;
    private final Set<String> criteria = new LinkedHashSet<>();
    private final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(String[][] requirements) {
        this.requirements = requirements;
        for (String[] group : requirements) {
            this.criteria.addAll(List.of(group));
        }
    }

    public boolean m_8193_() { // isDone
        if (this.requirements.length == 0) {
            return false;
        }
        for (String[] group : this.requirements) {
            if (List.of(group).stream().noneMatch(this.obtained::contains)) {
                return false;
            }
        }
        return true;
    }

    public boolean grantProgress(String criterion) {
        return this.criteria.contains(criterion) && this.obtained.add(criterion);
    }

    public Iterable<String> m_8219_() { // getRemainingCriteria
        List<String> remaining = new ArrayList<>();
        for (String criterion : this.criteria) {
            if (!this.obtained.contains(criterion)) {
                remaining.add(criterion);
            }
        }
        return remaining;
    }
}
