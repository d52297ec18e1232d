/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.User:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity;

public class User {
    private String id;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
