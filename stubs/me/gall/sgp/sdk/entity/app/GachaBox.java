/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.GachaBox:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * Not final: the game's CachedGachaBox extends it.
 */
public class GachaBox {
    private Integer id;
    private String name;
    private String type;
    private String description;
    private String img;
    private Integer price;
    private Lottery[] lotteries;
    private Long startValidTime;
    private Long endValidTime;
    private Integer timeLimit;
    private String timeLimitErrorMsg;
    private Integer totalLimit;
    private String totalLimitErrorMsg;

    public GachaBox() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Lottery[] getLotteries() {
        return lotteries;
    }

    public void setLotteries(Lottery[] lotteries) {
        this.lotteries = lotteries;
    }

    public Long getStartValidTime() {
        return startValidTime;
    }

    public void setStartValidTime(Long startValidTime) {
        this.startValidTime = startValidTime;
    }

    public Long getEndValidTime() {
        return endValidTime;
    }

    public void setEndValidTime(Long endValidTime) {
        this.endValidTime = endValidTime;
    }

    public Integer getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTimeLimitErrorMsg() {
        return timeLimitErrorMsg;
    }

    public void setTimeLimitErrorMsg(String timeLimitErrorMsg) {
        this.timeLimitErrorMsg = timeLimitErrorMsg;
    }

    public Integer getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(Integer totalLimit) {
        this.totalLimit = totalLimit;
    }

    public String getTotalLimitErrorMsg() {
        return totalLimitErrorMsg;
    }

    public void setTotalLimitErrorMsg(String totalLimitErrorMsg) {
        this.totalLimitErrorMsg = totalLimitErrorMsg;
    }
}
