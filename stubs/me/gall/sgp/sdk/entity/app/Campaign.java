/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.Campaign:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * Each rewardContent entry is the JSON text {"lv":tier,"df":difficulty,"r":[{"id":..,"qu":..},..]}.
 */
public class Campaign {
    private Integer id;
    private String type;
    private String title;
    private String brief;
    private String leaderboardIds;
    private String icon;
    private String[] rewardContent;
    private Long startTime;
    private Long endTime;

    public Campaign() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getLeaderboardIds() {
        return leaderboardIds;
    }

    public void setLeaderboardIds(String leaderboardIds) {
        this.leaderboardIds = leaderboardIds;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String[] getRewardContent() {
        return rewardContent;
    }

    public void setRewardContent(String[] rewardContent) {
        this.rewardContent = rewardContent;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
