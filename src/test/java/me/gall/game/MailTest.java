/*
 * Walks mailbox 81 and mail view 80 for a fresh player whose seven mails come from the service. It
 * covers five mails a page, the page bounds, the Read and New lists, a claim that pays only once,
 * and delete. Counts are checked on the page MailManager holds and straight on the service by
 * category.
 */
package me.gall.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.AnnouncementManager;
import com.a.a.gameservice.MailManager;
import com.a.a.gameservice.PlayerManager;
import com.a.a.gameservice.SgpClient;


/** The mailbox 81 and its mail 80 from the hub, for a new player with seven mails. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {
    static Widget mailbox(GameHarness h) {
        assertTrue(MailManager.hasMail);
        // hasMail is asserted first, so a start that loaded no mail fails here rather than on the
        // tap.
        h.tap(25, 275); // Mail
        Widget w = GameCanvas.rootScreen.children[0];
        assertEquals(81, w.screenId);
        return w;
    }

    static int mails(int category) throws Exception {
        // Asks the service for up to fifty mails from offset 0 in the category, whatever page is
        // shown.
        return SgpClient.sgp.getMails(PlayerManager.currentPlayer, 0, 50, category).length;
    }

    @Test
    public void pagesAndCategories() throws Exception {
        GameHarness h = GameHarness.launch();
        Widget w = mailbox(h);
        // Seven mails fill page 0 with five and page 1 with two. Prev on page 0 shows 6993; Next
        // on the last page shows 6994 and stays on page 1.
        assertEquals(5, MailManager.mailList.size());
        assertEquals("Welcome gift", ((Mail2) MailManager.mailList.get(0)).getTitle());
        h.tap(47, 400); // Prev on the first page
        assertEquals(6993, w.children[0].param);
        h.tap(254, 297);
        h.tap(122, 400); // Next
        assertEquals(1, w.page);
        assertEquals(2, MailManager.mailList.size());
        h.tap(122, 400);
        assertEquals(6994, w.children[0].param);
        assertEquals(1, w.page);
        h.tap(254, 297);
        h.tap(272, 400); // Read: nothing read yet
        // Nothing has been claimed yet, so Read is empty. New brings back the first five.
        assertEquals(0, MailManager.mailList.size());
        h.tap(197, 400); // New
        assertEquals(5, MailManager.mailList.size());
    }

    @Test
    public void readClaimOnceAndDelete() throws Exception {
        GameHarness h = GameHarness.launch();
        Widget w = mailbox(h);
        // Kept so that after Delete the test can check this mail is no longer first.
        Mail2 m = (Mail2) MailManager.mailList.get(0); // gold 1000, gems 30
        h.tap(160, 125); // open
        assertEquals(80, w.children[0].screenId);
        h.tap(292, 122); // close without claiming: the mail stays new and claimable
        // Closing without claiming leaves all seven in category 0.
        assertEquals(7, mails(0));
        h.tap(160, 125);
        h.tap(95, 320); // Claim
        assertEquals(6, mails(0));
        // The claim moves the mail from category 0 to category 1 and pays its gold and gems into
        // values[0] and values[1].
        assertEquals(1, mails(1));
        assertEquals("1000", GameCanvas.players[0].values[0]);
        assertEquals("30", GameCanvas.players[0].values[1]);
        // The second tap leaves gold at 1000.
        h.tap(95, 320); // a second claim grants nothing
        assertEquals("1000", GameCanvas.players[0].values[0]);
        h.tap(225, 320); // Delete
        assertEquals(81, GameCanvas.rootScreen.children[0].screenId);
        // Delete returns to 81 and removes the mail: seven become six, split five on page 0 and
        // one on page 1.
        assertEquals(6, mails(0) + mails(1));
        assertEquals(5, MailManager.mailList.size());
        assertTrue(m.getId() != ((Mail2) MailManager.mailList.get(0)).getId());
        h.tap(122, 400);
        assertEquals(1, MailManager.mailList.size());
    }
}
