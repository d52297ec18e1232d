package me.gall.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pooled item lists that the panels, the pending bag and the saves rest on. */
@RunWith(RobolectricTestRunner.class)
public class ItemDataTest {
    @Before
    public void pool() {
        ItemData.initPool();
    }

    /** A head (key 0 unless given) followed by nodes with the given keys. */
    static ItemData list(int headKey, int... keys) {
        ItemData head = ItemData.acquire();
        head.key = headKey;
        for (int k : keys) {
            ItemData n = ItemData.acquire();
            n.key = k;
            head.last().insertAfter(n);
        }
        return head;
    }

    static int[] keys(ItemData head) {
        int[] out = new int[head.countNodes() - 1];
        ItemData n = head.next;
        for (int i = 0; i < out.length; i++, n = n.next) {
            out[i] = n.key;
        }
        return out;
    }

    @Test
    public void sortRecycleAndNames() {
        // Rows 0..3 have the values 5, 3, 1, 4 in column 1: sorted the keys read 2, 1, 3, 0.
        ItemData head = list(0, 0, 1, 2, 3);
        head.sortByColumn(new int[][] { { 0, 5 }, { 0, 3 }, { 0, 1 }, { 0, 4 } }, 1);
        assertArrayEquals(new int[] { 2, 1, 3, 0 }, keys(head));

        // The recycled tail is no longer reachable once its nodes are handed out again.
        head.returnTailToPool();
        ItemData.acquire();
        ItemData.acquire();
        assertNull(head.next);

        // A node handed out again takes all of the new names, whatever its old names' length.
        ItemData n = ItemData.acquire();
        n.setNamesFromInts(new int[] { 1, 2, 3 });
        n.setNamesFromInts(new int[] { 7, 8 });
        assertArrayEquals(new int[] { 7, 8 }, n.namesAsInts());
        n.setNamesFromInts(new int[] { 4, 5, 6, 9 });
        assertArrayEquals(new int[] { 4, 5, 6, 9 }, n.namesAsInts());
    }

    @Test
    public void addAndMergeAroundTheHead() {
        // An id below the head's key is appended at the tail.
        ItemData head = list(5, 7);
        ItemData.addEntry(head, 3, 0, 1, 0, 0, 0);
        assertArrayEquals(new int[] { 7, 3 }, keys(head));

        // Taking the head's whole quantity: the head takes its successor's entry, the list stays.
        head = list(5, 7, 9);
        head.text = "2";
        head.next.text = "4";
        ItemData.addWithDefaults(head, 5, 0, 1, 2, 0, 0, 0);
        assertEquals(7, head.key);
        assertEquals("4", head.text);
        assertArrayEquals(new int[] { 9 }, keys(head));
    }

    @Test
    public void slotTableByRow() {
        // No items: every cell is free.
        int[][] t = list(0).buildTable();
        assertEquals(-1, t[0][0]);
        // Sixty-one items in row 2 (group 200): the row grows to hold them all.
        ItemData head = list(0);
        for (int i = 0; i < 61; i++) {
            ItemData n = ItemData.acquire();
            n.group = 200;
            n.slot = i;
            head.last().insertAfter(n);
        }
        t = head.buildTable();
        assertEquals(61, t[2].length);
        assertEquals(59, t[2][59]);
        assertEquals(60, t[2][60]);
    }
}
