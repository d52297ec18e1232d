/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.CheckinBox:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * The reward is the JSON text [{"d":day,"r":[{"id":..,"qu":..},..]},..].
 */
public class CheckinBox {
    private String name;
    private Integer maxCheckinTimes;
    private String reward;

    public CheckinBox() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMaxCheckinTimes() {
        return maxCheckinTimes;
    }

    public void setMaxCheckinTimes(Integer maxCheckinTimes) {
        this.maxCheckinTimes = maxCheckinTimes;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
