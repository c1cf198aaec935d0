/*
 * Client-side flags for syrup wings: whether they are active and whether flight has begun. Both
 * setState and beginFlight keep flightStarted false whenever active is false.
 */
package com.Garrenor.FoodEnchantingTable.client;

public final class ClientSyrupWingsData {
    private static volatile boolean active;
    private static volatile boolean flightStarted;

    private ClientSyrupWingsData() {
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean hasFlightStarted() {
        return flightStarted;
    }

    public static void setState(boolean activeValue, boolean flightStartedValue) {
        active = activeValue;
        flightStarted = activeValue && flightStartedValue;
    }

    public static void beginFlight() {
        if (active) {
            flightStarted = true;
        }
    }
}
