/*
 * Stand-in for the SNS platform model classes (org.opensocial.models.skuld) that Skuld was written
 * against: plain data holders.
 */
package org.opensocial.models.skuld;

public class Billing {
    /** 1 = SMS billing. */
    public static final int TYPE_SMS = 1;

    public int type;
    private String id;

    public Billing(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }
}
