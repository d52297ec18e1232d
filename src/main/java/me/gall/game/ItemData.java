/*
 * Keeps item records in doubly linked lists of pooled nodes. A list is a head node followed by
 * nodes linked through next and prev. Most lookups start at head.next, while mergeEntry and
 * floorNode keep keys in ascending order. Quantities are held as decimal strings in text and
 * converted with GameCanvas helpers. Nodes come from a static array stack that initPool must fill
 * before acquire is first called; acquire pops and resets a node, and returnToPool pushes it back.
 */
package me.gall.game;

public class ItemData implements Codes
{
	public boolean flagged;
	public int level;
	public int slot;
	public int extraIndex;
	public String[] extraNames;
	public int score;
	public byte kind;
	public int tier;
	public int weight;
	public int span;
	public int group;
	private String[] names;
	public String text;
	private String[] codeStrings;
	/**
	 * List links; insertAfter and unlinkAndMaybeRecycle keep next and prev consistent on both
	 * neighbours.
	 */
	public ItemData next;
	ItemData prev;
	int mark;
	int unusedCount;
	short shortTag;
	public int key; // sort field
	boolean visited;
	// ---- Pooling ----
	static final int POOL_SIZE = 4096;
	static final int BUCKET_COUNT = 16;

	/**
	 * Stack of free nodes, null until initPool runs; poolTop indexes the topmost free node, 4095
	 * right after initPool.
	 */
	static ItemData[] pool = null;
	static int poolTop = 0;

	private ItemData()
	{
		reset();
	}

	static void addEntry(ItemData head, int id, int group, int qty, int weight, int span, int tier)
	{
		addOrUpdate(head, id, group, qty, weight, span, tier, -1);
	}

	/**
	 * Only appends a fresh node, and only when q is positive; a node with the same key is not
	 * updated and mode is never read. When head's own key equals id, the node goes directly after
	 * head, otherwise at the tail.
	 */
	static void addOrUpdate(ItemData head, int id, int group, int q, int weight, int span, int tier, int mode)
	{
		ItemData cur = head.tailNode(id);
		if (q > 0) {
			ItemData node = acquire();
			node.key = id;
			node.group = group;
			node.text = GameCanvas.intToString(q);
			node.weight = weight;
			node.span = span;
			node.tier = tier;
			node.visited = false;
			cur.insertAfter(node);
		}
	}

	static void mergeEntry(ItemData head, int id, int group, int operand, int q, int weight, int span, int tier, int level, boolean newFlag, int newSlot, int newExtraIndex,
			String[] newExtraNames, int newLevel_)
	{
		if (head == null) return;
		// The new node is linked in front of head, becoming head's prev.
		if (id < head.key) {
			if (q > 0) {
				ItemData node = acquire();
				node.key = id;
				node.group = group;
				node.text = GameCanvas.intToString(q);
				node.weight = weight;
				node.span = span;
				node.tier = tier;
				node.level = level;
				node.flagged = newFlag;
				node.slot = newSlot;
				node.extraIndex = newExtraIndex;
				node.extraNames = newExtraNames;
				node.visited = false;
				node.insertAfter(head);
			}
		}
		else {
			// id is at least head.key here, so floorNode returns the last node whose key is not
			// above id. With keys 3, 7, 9 and id 8 it returns 7 and a new node lands between 7 and
			// 9; with id 7 that node's quantity is changed.
			ItemData cur = head.floorNode(id);
			if (cur.key == id) {
				// The stored quantity is combined with q according to operand.
				cur.text = GameCanvas.intToString(GameCanvas.evalOp(GameCanvas.parseIntOrMax(cur.text), operand, q));
				if (GameCanvas.parseIntOrMax(cur.text) <= 0) {
					// The caller keeps head, so head takes over its successor's entry and the
					// successor is removed instead; a lone head stays in place.
					if (head.equals(cur)) {
						ItemData headNext = head.next;
						if (headNext == null) return;
						head.copyFrom(headNext);
						cur = headNext;
					}
					cur.unlink();
					cur.returnToPool();
				}
			}
			else if (q > 0) {
				ItemData node = acquire();
				node.key = id;
				node.group = group;
				node.text = GameCanvas.intToString(q);
				node.weight = weight;
				node.span = span;
				node.tier = tier;
				node.level = level;
				node.flagged = newFlag;
				node.slot = newSlot;
				node.extraIndex = newExtraIndex;
				node.extraNames = newExtraNames;
				node.visited = false;
				cur.insertAfter(node);
			}
		}
	}

	static void link(ItemData head, ItemData node)
	{
		if (head == null) return;
		head.insertAfter(node);
	}

	static void addWithDefaults(ItemData head, int id, int group, int operand, int q, int weight, int span, int tier)
	{
		mergeEntry(head, id, group, operand, q, weight, span, tier, -1, false, -1, -1, null, -1);
	}

	static void initPool()
	{
		// Repeated calls keep the existing pool.
		if (pool != null) return;
		pool = new ItemData[POOL_SIZE];
		poolTop = POOL_SIZE - 1;
		for (int i = 0; i < POOL_SIZE; i++)
			pool[i] = new ItemData();
	}

	public static ItemData acquire()
	{
		ItemData n = pool[poolTop--];
		n.reset();
		return n;
	}

	ItemData findMatching(int[][] table, int row, int col, int targetAddress)
	{
		ItemData cur = this.next;
		while (cur != null) {
			// The node's group picks a row of table, column col of that row indexes itemTable, and
			// column 14 there is integer-divided by 100, so 1234 matches targetAddress 12.
			if (GameCanvas.itemTable[table[GameCanvas.findRow(cur.group, table, row)][col]][14] / 100 == targetAddress) return cur;
			cur = cur.next;
		}
		return null;
	}

	/**
	 * Selection-style sort by table[key][column]. Pass i starts at the i-th node after head, and
	 * any later node with a smaller value is moved in front of the pass start and becomes the new
	 * start.
	 */
	void sortByColumn(int[][] table, int column)
	{
		int j;
		ItemData head = null;
		// countNodes includes this head, so one is subtracted.
		int count = countNodes() - 1;

		for (int i = 0; i < count; i++) {
			head = this.next;
			for (j = 0; j < i; j++) {
				head = head.next;
			}
			int minValue = table[head.key][column];
			ItemData nd = head.next;
			while (nd != null) {
				if (table[nd.key][column] < minValue) {
					minValue = table[nd.key][column];
					nd.unlink();
					// The pass start is at least this.next, so its prev is never null here.
					head.prev.insertAfter(nd);
					head = nd;
				}
				// After a move nd.next is the previous start, so the scan resumes from it.
				nd = nd.next;
			}
		}
	}

	public void setNames(String[] names)
	{
		this.names = names;
	}

	/**
	 * Index 0 is this node itself; walking past the tail returns null.
	 */
	ItemData nodeAt(int index)
	{
		if (index < 0) return null;
		ItemData n = this;
		for (int i = 0; i < index; i++) {
			if (n == null) return null;
			n = n.next;
		}
		return n;
	}

	/**
	 * pos counts from this node as 0. A negative pos, or one not below the count, lets nd run to
	 * null and gives -1.
	 */
	int keyAt(int pos)
	{
		ItemData nd = this;
		int list_length = countNodes();
		while (nd != null) {
			for (int i = 0; i < list_length; i++) {
				if (i == pos) {
					return nd.key;
				}
				nd = nd.next;
			}
		}
		return -1;
	}

	/**
	 * Returns the last node whose successor's key is at least id, or the tail. For keys 0, 3, 7
	 * and id 5 it returns the node keyed 3.
	 */
	ItemData seekBefore(int id)
	{
		ItemData p = this;
		while (p != null && p.next != null) {
			if (p.next.key >= id) break;
			p = p.next;
		}
		return p;
	}

	ItemData findByKey(int id)
	{
		ItemData nd = this.next;
		while (nd != null) {
			if (nd.key == id) return nd;
			nd = nd.next;
		}
		return null;
	}

	/**
	 * Unlike findByKey, this node itself is checked too.
	 */
	ItemData findInclusive(int id)
	{
		ItemData nd = this;
		while (nd != null) {
			if (nd.key == id) return nd;
			nd = nd.next;
		}
		return null;
	}

	public ItemData findByGroup(int id)
	{
		ItemData nd = this.next;
		while (nd != null) {
			if (nd.group == id) return nd;
			nd = nd.next;
		}
		return null;
	}

	ItemData findByScore(int id)
	{
		ItemData nd = this.next;
		while (nd != null) {
			if (nd.score == id) return nd;
			nd = nd.next;
		}
		return null;
	}

	ItemData findBySlot(int id)
	{
		ItemData nd = this.next;
		while (nd != null) {
			if (nd.slot == id) return nd;
			nd = nd.next;
		}
		return null;
	}

	void ensureNames(int count)
	{
		if (names == null) names = new String[count];
	}

	ItemData floorNode(int id)
	{
		ItemData node = this;
		if (node.key == id) return node;
		// A null result means even this node's key is above id; the walk relies on ascending keys.
		if (node.key > id) return null;

		ItemData cur = node;
		while (cur.next != null && cur.next.key <= id) cur = cur.next;
		return cur;
	}

	/**
	 * Returns the last node of the list rather than a node tied to id, so addOrUpdate appends at
	 * the tail, also for an id below this node's key.
	 */
	ItemData tailNode(int id)
	{
		ItemData node = this;
		if (node.key == id) return node;

		ItemData cur = node;
		while (cur.next != null) cur = cur.next;
		return cur;
	}

	void detach()
	{
		prev = null;
		next = null;
	}

	/**
	 * Only nd.prev is always set; when this is the tail, nd keeps whatever next it had, so nd
	 * should be detached first.
	 */
	public void insertAfter(ItemData nd)
	{
		if (next != null) {
			next.prev = nd;
			nd.next = next;
		}
		next = nd;
		nd.prev = this;
	}

	public void setCodes(int[] codes)
	{
		if (codes == null) {
			codeStrings = null;
			return;
		}
		// An existing array is reused; reset installs a three-entry one.
		if (codeStrings == null) codeStrings = new String[codes.length];
		for (int i = 0; i < codes.length; i++)
			codeStrings[i] = GameCanvas.intToString(codes[i]);
	}

	// pushes this node back onto the free pool
	void returnToPool()
	{
		// Links are left as they are; acquire clears them through reset.
		poolTop++;
		pool[poolTop] = this;
	}

	/**
	 * Arrays are shared by reference, and links and mark are not copied.
	 */
	void copyFrom(ItemData o)
	{
		this.key = o.key;
		this.kind = o.kind;
		this.text = o.text;
		this.weight = o.weight;
		this.span = o.span;
		this.names = o.names;
		this.tier = o.tier;
		this.score = o.score;
		this.level = o.level;
		this.group = o.group;
		this.flagged = o.flagged;
		this.slot = o.slot;
		this.extraIndex = o.extraIndex;
		this.extraNames = o.extraNames;
		this.visited = o.visited;
		this.codeStrings = o.codeStrings;
	}

	public void setNamesFromInts(int[] arr)
	{
		if (arr == null || arr.length <= 0) {
			names = null;
			return;
		}
		// A reused names array of another length is replaced, so all of arr's values are kept.
		if (names == null || names.length != arr.length) names = new String[arr.length];
		for (int i = 0; i < names.length; i++)
			names[i] = GameCanvas.intToString(arr[i]);
	}

	protected void onReset()
	{
	}

	void reset()
	{
		// names, extraNames, tier and span survive reset, so callers here set tier and span after
		// acquire; onReset is not called.
		prev = null;
		next = null;

		kind = -1;
		key = 0;
		text = "0";
		weight = 0;
		score = -100;
		level = -1;
		group = -1;
		flagged = false;
		slot = -1;
		extraIndex = -1;
		visited = false;
		mark = 0;
		codeStrings = new String[] { "0", "0", "0" };
	}

	public void returnTailToPool()
	{
		ItemData n = next;
		// returnToPool leaves next untouched, so reading n.next after recycling still walks the
		// rest of the chain. This node then ends the list.
		while (n != null) {
			n.returnToPool();
			n = n.next;
		}
		next = null;
	}

	/**
	 * Counts this node and every node after it.
	 */
	int countNodes()
	{
		int i = 0;
		ItemData d = this;
		while (d != null) {
			i++;
			d = d.next;
		}
		return i;
	}

	public int[] toCodeInts()
	{
		if (codeStrings == null) return null;
		int[] out = new int[codeStrings.length];
		for (int i = 0; i < out.length; i++)
			out[i] = GameCanvas.parseIntOrMax(codeStrings[i]);
		return out;
	}

	public String[] getNames()
	{
		return names;
	}

	public int[] namesAsInts()
	{
		if (names == null || names.length <= 0) return null;
		int[] out = new int[names.length];
		for (int i = 0; i < names.length; i++)
			out[i] = GameCanvas.parseIntOrMax(names[i]);
		return out;
	}

	int[][] buildTable()
	{
		int[][] table = new int[10][60];

		for (int i = 0; i < table.length; i++) {
			for (int j = 0; j < table[i].length; j++)
				table[i][j] = -1;
		}
		ItemData node = this.next;
		int list_length = countNodes() - 1;

		for (int i = 0; list_length > i; i++) {
			// The hundreds digit of group picks the row: 1234 / 100 = 12, and 12 % 10 = 2. The
			// reset default of -1 maps to row 0.
			int row = node.group / 100 % 10;
			int col;
			// -1 marks a free cell, so col stops at the first unused place in the row.
			for (col = 0; col < table[row].length && table[row][col] >= 0; col++)
				;

			if (col < table[row].length) table[row][col] = node.slot;
			else {
				// A full row is grown by exactly one cell per extra entry.
				int[] grown = new int[table[row].length + 1];

				for (int a = 0; a < table[row].length; a++)
					grown[a] = table[row][a];

				table[row] = grown;
				table[row][col] = node.slot;
			}
			node = node.next;
		}
		return table;
	}

	public ItemData last()
	{
		ItemData tail = this;
		while (tail.next != null)
			tail = tail.next;
		return tail;
	}

	void clearVisited()
	{
		// The head's own flag is left unchanged.
		ItemData p = this.next;
		while (p != null) {
			p.visited = false;
			p = p.next;
		}
	}

	void unlink()
	{
		unlinkAndMaybeRecycle(false);
	}

	void unlinkAndMaybeRecycle(boolean recycle)
	{
		// Neighbours are joined first, then this node's links are cleared so it can be reinserted
		// alone.
		if (prev != null) prev.next = next;
		if (next != null) next.prev = prev;

		next = null;
		prev = null;

		if (recycle) returnToPool();
	}
}
