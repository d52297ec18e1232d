/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.LeaderBoardScore:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * index is the 0-based rank on the board, highest score first.
 */
public class LeaderBoardScore {
    private String playerId;
    private String name;
    private Integer score;
    private Integer index;

    public LeaderBoardScore() {
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
