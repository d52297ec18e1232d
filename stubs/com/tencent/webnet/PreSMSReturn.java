/*
 * Stand-in for the Tencent QQ Game Center WebNet SDK (com.tencent.webnet). No network and no SMS:
 * billing answers "unpaid" unless a test sets the answer itself.
 */
package com.tencent.webnet;

/**
 * Result of a pre-billing query: whether the billing point can be paid and its fee text.
 */
public class PreSMSReturn {
    public boolean m_bSuccess;
    public String m_contents;

    public PreSMSReturn(boolean success, String contents) {
        m_bSuccess = success;
        m_contents = contents;
    }
}
