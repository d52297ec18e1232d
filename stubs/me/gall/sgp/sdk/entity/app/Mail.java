/*
 * Stand-in for the game-service (SGP) SDK entity me.gall.sgp.sdk.entity.app.Mail:
 * a plain data object with the members the game and the in-memory service
 * (me.gall.verdandi.impl.SGP) use.
 */
package me.gall.sgp.sdk.entity.app;

/**
 * status 0 = new, 1 = read/claimed. receiver is the player id. The attachment is the JSON text
 * [{"id":itemId,"qu":quantity},..] or null. Not final: the game's Mail2 extends it.
 */
public class Mail {
    private Integer id;
    private String fromName;
    private String receiver;
    private Integer status;
    private Long sendTime;
    private String title;
    private String content;
    private String attachment;

    public Mail() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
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

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}
