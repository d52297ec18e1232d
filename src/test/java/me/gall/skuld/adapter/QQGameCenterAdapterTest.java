/*
 * Drives the adapter that GameHarness launches through the SMS billing flow. It reads
 * WebNetInterface's recorded calls, starts the payment activity by hand and feeds the result back
 * through the listener kept from Init. Callback outcomes pile up in one list, so each assertion
 * reads a fixed index.
 */
package me.gall.skuld.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opensocial.models.skuld.Billing;
import org.opensocial.models.skuld.Score;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.gall.game.GameHarness;
import me.gall.skuld.SNSPlatformManager;

/** The manifest's adapter is QQGameCenter; a score reaches the platform; an SMS billing is unpaid unless paid and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class QQGameCenterAdapterTest {
    /**
     * Outcomes in arrival order: index 0 is the unpaid failure, 1 the paid billing and 2 the
     * cancel.
     */
    final List<String> results = new ArrayList<String>();
    final AsyncResultCallback<Billing> callback = new AsyncResultCallback<Billing>() {
        public void onSuccess(Billing b) {
            results.add("paid " + b.getId());
        }

        public void onFailure(String reason) {
            results.add(reason);
        }
    };

    @Test
    public void smsBillingFromTheManifestAdapter() throws Exception {
        GameHarness h = GameHarness.launch();
        SNSPlatformAdapter adapter = SNSPlatformManager.getAdapter();
        assertTrue(adapter instanceof QQGameCenterAdapter);
        // Init also stores the listener that the paid case drives below.
        assertTrue(WebNetInterface.calls.contains("Init"));

        // The score id "3" reaches UpdateScore as the int 3, because that method takes an int id.
        adapter.updateScore(new Score("3", 120), null);
        assertTrue(WebNetInterface.calls.contains("UpdateScore:3,120"));

        // The stand-in answers unpaid: failure at once, no payment screen.
        adapter.updateBilling(new Billing("5", Billing.TYPE_SMS), callback);
        // With no answer set, PreSMSBillingPoint returns unpaid, so the callback fails at once.
        assertEquals("[Could not get fee description.]", results.toString());
        // Unpaid starts no activity, so open() must not be called here.
        assertNull(shadowOf(h.activity).getNextStartedActivity());

        // Paid: the payment screen shows the fee; confirm sends the SMS, e(1040) reports success.
        WebNetInterface.nextPreSms = new PreSMSReturn(true, "2 yuan");
        // nextPreSms is cleared after one query, so every paid case sets it again.
        adapter.updateBilling(new Billing("5", Billing.TYPE_SMS), callback);
        // Reads the started intent before anything else starts an activity.
        QQGameCenterAdapter.SMSPaymentActivity pay = open(h);
        assertEquals("2 yuan", ((TextView) view(pay, "skuld_view_content")).getText().toString());
        view(pay, "skuld_view_confirm").performClick();
        // The confirm click records the SMS send as the last call.
        String sent = WebNetInterface.calls.get(WebNetInterface.calls.size() - 1);
        assertTrue(sent, sent.startsWith("SMSBillingPoint:5,SMS_TECENT_BILLING_MARK:"));
        // Everything after the first comma is the mark. For
        // "SMSBillingPoint:5,SMS_TECENT_BILLING_MARK:x" that is "SMS_TECENT_BILLING_MARK:x". Event
        // 1040 with that mark completes billing 5.
        WebNetInterface.listener.e(1040, sent.substring(sent.indexOf(',') + 1));
        assertEquals("paid 5", results.get(1));

        // Cancel on the payment screen reports the user's cancel and closes it.
        WebNetInterface.nextPreSms = new PreSMSReturn(true, "2 yuan");
        adapter.updateBilling(new Billing("6", Billing.TYPE_SMS), callback);
        pay = open(h);
        view(pay, "skuld_view_cancel").performClick();
        // Cancel reports this fixed message through onFailure.
        assertEquals("用户取消计费", results.get(2));
        assertTrue(pay.isFinishing());
    }

    /**
     * Builds the SMS payment activity from the intent the game activity started last and runs it
     * through setup. It then idles the main looper so posted work finishes before views are read.
     */
    private static QQGameCenterAdapter.SMSPaymentActivity open(GameHarness h) {
        Intent started = shadowOf(h.activity).getNextStartedActivity();
        ActivityController<QQGameCenterAdapter.SMSPaymentActivity> c =
                Robolectric.buildActivity(QQGameCenterAdapter.SMSPaymentActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Finds a view by its resource name, searching from the window's decor view.
     */
    private static View view(QQGameCenterAdapter.SMSPaymentActivity a, String name) {
        return QQGameCenterAdapter.SMSPaymentActivity.findViewByName(a, a.getWindow().getDecorView(), name);
    }
}
