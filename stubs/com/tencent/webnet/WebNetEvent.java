/*
 * Stand-in for the Tencent QQ Game Center WebNet SDK (com.tencent.webnet). No network and no SMS:
 * billing answers "unpaid" unless a test sets the answer itself.
 */
package com.tencent.webnet;

/**
 * Receives WebNet results: e() for command results (1040 = SMS billing sent), f() for events.
 */
public interface WebNetEvent {
    boolean e(int retCmd, String mark);

    boolean f(int eventId, String mark);
}
