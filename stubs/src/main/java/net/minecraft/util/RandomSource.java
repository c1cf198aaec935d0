// Stand-in for Minecraft 1.20.1 RandomSource: only what the mod calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { // create
        return new JavaRandom(new Random());
    }

    static RandomSource m_216335_(long seed) { // create
        return new JavaRandom(new Random(seed));
    }

    int m_188503_(int bound); // nextInt

    float m_188501_(); // nextFloat

    double m_188500_(); // nextDouble

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public int m_188503_(int bound) { // nextInt
            return this.random.nextInt(bound);
        }

        @Override
        public float m_188501_() { // nextFloat
            return this.random.nextFloat();
        }

        @Override
        public double m_188500_() { // nextDouble
            return this.random.nextDouble();
        }
    }
}
