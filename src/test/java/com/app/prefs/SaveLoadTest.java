package com.app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.FileOutputStream;

import lib.storage.data.StorageException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.a.a.gameservice.CampaignManager;
import com.a.a.gameservice.LeaderboardManager;
import com.a.a.gameservice.MailManager;
import com.a.a.trial.StageController;

import me.gall.game.Button2;
import me.gall.game.GameCanvas;
import me.gall.game.GameHarness;
import me.gall.game.ItemData;
import me.gall.game.Mail2;

/** The 26 save records and the system record, written as the game plays and read at start. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
    @Test
    public void stateSurvivesAPauseAndASecondStart() throws Exception {
        GameHarness h = GameHarness.launch();
        Button2 gold = new Button2(10, 50, 1);
        gold.init();
        Button2 sword = new Button2(1, 2, 1);
        sword.init();
        Button2[] rewards = { gold, sword };
        for (Button2 b : rewards) {
            b.giveToPlayer();
        }
        GameCanvas.applyButtons(true, rewards);
        CampaignManager.refreshCampaignData();
        String board = CampaignManager.campaignData.getLeaderboardIds();
        LeaderboardManager.updateLocalScore(board, 123);
        GameCanvas.setSaveFlag(true, 24);
        StageController.setLifeCount(3);
        StageController.decrementLife();
        GameCanvas.setSaveFlag(true, 12);
        GameCanvas.zodiacStages.getHitCounts()[0][1] = 2;
        GameCanvas.volumeLevel = 3;
        h.settle();
        h.controller.pause().stop().destroy();
        // What start() does not rebuild is cleared, as in a new process.
        LeaderboardManager.localScores[LeaderboardManager.findBoardIndex(board)] = "0";
        StageController.setLifeCount(0);
        GameCanvas.volumeLevel = 0;
        GameHarness.relaunch();

        assertEquals("50", GameCanvas.players[0].values[0]);
        ItemData item = GameCanvas.panels[2].next;             // item 1 is of kind 1: record 3
        assertEquals(1, item.key);
        assertEquals("2", item.text);
        assertNull(item.next);
        assertEquals(123, LeaderboardManager.getLocalScore(board));
        assertEquals(2, StageController.getLifeCount());
        assertEquals(2, GameCanvas.zodiacStages.getHitCounts()[0][1]);
        assertEquals(3, GameCanvas.volumeLevel);
    }

    @Test
    public void missingRecordKeepsValuesCorruptOneStopsTheLoad() throws Exception {
        GameHarness.launch();
        SaveSlots store = GameCanvas.slotStore;
        store.delete();
        StageController.setLifeCount(3);
        store.reloadSlot(SaveSlots.SLOT_12);
        // readSettings on an empty record would set 0 lives.
        assertEquals(3, StageController.getLifeCount());

        store.refreshSlot(SaveSlots.SLOT_0);
        FileOutputStream out = new FileOutputStream(store.slots[11].fileFor(1));
        out.write("not a record".getBytes("UTF-8"));
        out.close();
        try {
            store.slots[11].load(1);
            fail("a corrupt record must throw");
        } catch (StorageException expected) {
        }
        // Record 24 (saved with score "0") comes after the corrupt record 12, so it is not read.
        LeaderboardManager.localScores[0] = "9";
        store.reloadSlot(SaveSlots.SLOT_0);
        assertEquals("9", LeaderboardManager.localScores[0]);
    }

    @Test
    public void listHeadIsNotSavedAsAnEntry() throws Exception {
        GameHarness.launch();
        ItemData entry = ItemData.acquire();
        entry.key = 2;
        GameCanvas.players[0].equipment.insertAfter(entry);
        for (int cycle = 0; cycle < 2; cycle++) {
            GameCanvas.slotStore.refreshSlot(SaveSlots.SLOT_21);
            GameCanvas.players[0].equipment.next = null;
            GameCanvas.players[0].inventory.next = null;
            GameCanvas.slotStore.reloadSlot(SaveSlots.SLOT_21);
        }
        assertEquals(2, GameCanvas.players[0].equipment.next.key);
        assertNull(GameCanvas.players[0].equipment.next.next);
        assertNull(GameCanvas.players[0].inventory.next);
    }

    /** A claim saves the mail's items in the records of their kinds: a start with no pause before it has them. */
    @Test
    public void claimedItemsSurviveARestartWithoutPause() throws Exception {
        GameHarness h = GameHarness.launch();
        h.tap(25, 275);                         // hub: Mail
        assertEquals("Starter items", ((Mail2) MailManager.mailList.get(1)).getTitle());
        h.tap(160, 180);                        // its row
        h.tap(95, 320);                         // Claim: items 1 (kind 1) and 2 (kind 2)
        h.controller.destroy();                 // no pause, so no save on the way out
        GameHarness.relaunch();
        assertEquals(1, GameCanvas.panels[2].next.key);    // record 3
        assertEquals(2, GameCanvas.panels[0].next.key);    // record 1
    }
}
