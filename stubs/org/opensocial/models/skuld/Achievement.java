/*
 * Stand-in for the SNS platform model classes (org.opensocial.models.skuld) that Skuld was written
 * against: plain data holders.
 */
package org.opensocial.models.skuld;

public class Achievement {
    private String id;

    public Achievement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
