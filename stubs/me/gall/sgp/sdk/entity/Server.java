/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.Server:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity;

public class Server {
    private String id;
    private String name;
    private String address;

    public Server() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
