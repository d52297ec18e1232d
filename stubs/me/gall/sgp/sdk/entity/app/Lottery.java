/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.Lottery:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * The prize is the JSON text {"id":itemId,"qu":quantity}.
 */
public class Lottery {
    private Integer id;
    private Integer gachaBoxId;
    private String prize;
    private Integer weight;
    private Integer tier;

    public Lottery() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGachaBoxId() {
        return gachaBoxId;
    }

    public void setGachaBoxId(Integer gachaBoxId) {
        this.gachaBoxId = gachaBoxId;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getTier() {
        return tier;
    }

    public void setTier(Integer tier) {
        this.tier = tier;
    }
}
