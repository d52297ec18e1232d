/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.Server:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity;

public class Server {
    private String address;

    public Server() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
