/*
 * Four player stats that upgrades raise; copyValues returns a new array each call.
 */
package com.a.a.trial;

enum Stat {

    HP,
    POW,
    DEX,
    SPD;

    public static Stat parse(final String s) {
        return Enum.valueOf(Stat.class, s);
    }

    public static Stat[] copyValues() {
        return values();
    }
}
