/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.Announcement:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

public class Announcement {
    private Integer id;
    private String title;
    private String content;
    private Long startTime;
    private Long endTime;

    public Announcement() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
