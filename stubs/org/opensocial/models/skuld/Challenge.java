/*
 * Stand-in for the SNS platform model classes (org.opensocial.models.skuld) that Skuld was written
 * against: plain data holders.
 */
package org.opensocial.models.skuld;

public class Challenge {
}
