package me.gall.game;

import me.gall.sgp.sdk.entity.app.Mail;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A mail of the mailbox list with its attachment parsed into reward buttons.
 */
public class Mail2 extends Mail {
    /** The attachment's rewards; empty when the mail has none. */
    public Button2[] buttons = new Button2[0];

    /**
     * Copies the mail's fields and parses its attachment ([{"id","qu"},..]).
     */
    public static Mail2 wrap(Mail m) throws JSONException {
        Mail2 w = new Mail2();
        w.setId(m.getId());
        w.setFromName(m.getFromName());
        w.setReceiver(m.getReceiver());
        w.setStatus(m.getStatus());
        w.setSendTime(m.getSendTime());
        w.setTitle(m.getTitle());
        w.setContent(m.getContent());
        w.setAttachment(m.getAttachment());
        if (m.getAttachment() != null) {
            JSONArray a = new JSONArray(m.getAttachment());
            Button2[] b = new Button2[a.length()];
            for (int i = 0; i < b.length; i++) {
                b[i] = new Button2();
                b[i].readJson(a.getJSONObject(i));
            }
            w.buttons = b;
        }
        return w;
    }

    public void setStatus(int status) {
        setStatus(Integer.valueOf(status));
    }
}
