/*
 * Stand-in for the Tencent QQ Game Center WebNet SDK (com.tencent.webnet). No network and no SMS:
 * billing answers "unpaid" unless a test sets the answer itself.
 */
package com.tencent.webnet;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every call in {@link #calls}. Never reports a result on its own: a test drives
 * {@link #listener} (kept from Init) itself, e.g. listener.e(1040, mark) for a paid SMS.
 */
public class WebNetInterface {
    /** Calls made so far, as "Name:arg,arg". */
    public static final List<String> calls = new ArrayList<String>();
    /** The listener given to Init, for a test to drive. */
    public static WebNetEvent listener;
    /** Answer for the next PreSMSBillingPoint only; null gives the unpaid answer. */
    public static PreSMSReturn nextPreSms;

    public static void Init(Activity a, WebNetEvent event) {
        calls.add("Init");
        listener = event;
    }

    public static void UpdateAchievement(int id) {
        calls.add("UpdateAchievement:" + id);
    }

    public static void UpdateScore(int id, int score) {
        calls.add("UpdateScore:" + id + "," + score);
    }

    /** Unpaid (m_bSuccess false) unless a test set {@link #nextPreSms}. */
    public static PreSMSReturn PreSMSBillingPoint(int id) {
        calls.add("PreSMSBillingPoint:" + id);
        PreSMSReturn r = nextPreSms;
        nextPreSms = null;
        return r != null ? r : new PreSMSReturn(false, "SMS billing is not available");
    }

    /** Sends nothing and reports nothing. */
    public static void SMSBillingPoint(int id, String mark) {
        calls.add("SMSBillingPoint:" + id + "," + mark);
    }

    public static void StartWeb(Activity a) {
        calls.add("StartWeb");
    }

    public static void StartWeb(Activity a, int panel) {
        calls.add("StartWeb:" + panel);
    }

    public static void SetCurActivity(Activity a) {
        calls.add("SetCurActivity");
    }

    public static void Destroy() {
        calls.add("Destroy");
        listener = null;
    }
}
