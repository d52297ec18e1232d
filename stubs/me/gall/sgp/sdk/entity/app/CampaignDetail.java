/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.CampaignDetail:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * The id is the campaign's id. The script is JSON text with the keys "qu", "lv" and "co".
 */
public class CampaignDetail {
    private Integer id;
    private String script;
    private String description;

    public CampaignDetail() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
