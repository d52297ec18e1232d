/*
 * Stand-in for the SNS platform model classes (org.opensocial.models.skuld) that Skuld was written
 * against: plain data holders.
 */
package org.opensocial.models.skuld;

public class Score {
    /** Board number as the CMCC community expects it. */
    public int hTw;
    public int score;
    private String id;

    public Score() {
    }

    public Score(String id, int score) {
        this.id = id;
        this.score = score;
    }

    public String getId() {
        return id;
    }
}
