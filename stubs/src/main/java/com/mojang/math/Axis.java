// Stand-in for Mojang's libraries (Minecraft 1.20.1) Axis: only what the mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle); // YP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { // rotationDegrees
        return this.rotation((float) Math.toRadians(degrees));
    }
}
