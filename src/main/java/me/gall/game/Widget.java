/*
 * Builds and runs a tree of pooled UI nodes that form every menu screen of the game. Nodes come
 * from a fixed pool of 128. setScreen picks a buildScreen routine by screenId, and that routine
 * lays out tappable buttons, full-screen child layers and up to two sub-widgets (grid lists). Each
 * tick, checkTouchState either forwards input to the active child or runs the node's state
 * machine: fade states 8 and 9, otherwise updateState and handleSelection followed by the
 * per-screen GameCanvas hook. render draws in a fixed order, and leave and release tear the tree
 * down and return nodes to the pool. Several statics are shared by all nodes and every tick reads
 * them: the selection slots in GameCanvas.selectedTabs, lastScreen and prevScreen (which screen
 * may take input), and mode.
 */
package me.gall.game;

import com.a.a.gameservice.CheckinManager;
import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;
import com.a.a.lottery.LotteryRenderer;
import com.a.a.lottery.LotteryScreen;
import com.a.a.trial.StageController;
import com.a.a.trial.WonderlandScreen;
import com.core.engine.ui.ScrollItems;
import com.core.engine.ui.ScrollPane;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

/**
 * The unqualified tables used below, such as UNTRACKED_SCREENS and the SCREEN…, PANEL…,
 * SIDE_PANEL… and CHECK_LIST… rectangles, are inherited through the Codes interface, since the
 * class has no superclass.
 */
public class Widget implements Codes {
   /**
    * Capacity of the shared pool: initPool fills every slot, obtain pops from poolTop downward and
    * release pushes back, so at most this many nodes are live at once.
    */
   static final int POOL_SIZE = 128;
   /**
    * Length of subWidgets. addSubWidget writes to subWidgets[subWidgetCount] with no check, so a
    * third sub-widget throws ArrayIndexOutOfBoundsException.
    */
   static final int SUB_WIDGET_SLOTS = 2;
   static final int TEXT_SLOTS = 2;
   /**
    * Shared frame sheet: drawWidgetFrame draws corner and edge frames from it, and setFrameSpec
    * measures edge thickness from it, so it must be set before either runs.
    */
   static Sprite spriteSheet;
   /**
    * When set, the next checkTouchState that passes its input gate clears flagSkip and flagConfirm
    * at the end of that tick and then clears itself.
    */
   static boolean resetPending = false;
   /**
    * Scripted action read by applyAction: 0 adds actionValue to waitCount, 1 jumps the selection
    * to actionValue, 2 and 3 raise flagSkip and flagConfirm, 4 zeroes the selection, and 5 stores
    * actionValue into mode.
    */
   static int actionType = -1;
   static int actionValue = -1;
   static boolean flagSkip = false;
   /**
    * In modes 1 and 2, updateState copies this flag into its finished result, so a raised flag
    * ends the screen on that tick.
    */
   static boolean flagConfirm = false;
   /**
    * Ticks that updateState still has to skip in modes 1 and 2. Each skipped tick decrements it
    * and returns before any state or timeout handling.
    */
   static int waitCount = 0;
   /**
    * Free list of pooled nodes. Slots 0 through poolTop hold nodes that are free to hand out.
    */
   private static Widget[] pool = null;
   /**
    * Index of the next node obtain hands out. initPool sets it to 127, obtain decrements it and
    * release increments it before storing.
    */
   static int poolTop = 0;
   /**
    * Input source for updateState: 0 reads taps through handleSelection, 1 and 2 step a replay
    * through GameCanvas.advanceReplay. applyAction type 5 sets it. When it is non-zero,
    * returnInput also releases the leaving node's sub-widgets.
    */
   static byte mode = 0;
   /**
    * Screen that currently owns input. checkTouchState lets a node update only if the main screen
    * is hidden, if this value equals the node's screenId, or if it is negative. enter and
    * returnInput write it, and screens listed in UNTRACKED_SCREENS store -1 instead.
    */
   static int lastScreen = -1;
   /**
    * Saved by enter on the main screen and restored by returnInput when it leaves.
    */
   static int prevScreen = -1;
   /**
    * Per-screen idle counter. This class only zeroes it, in setScreen and resetTimers.
    */
   int idleTicks;
   /**
    * Set by addChild and addSubWidget and cleared by removeChild and clearFields. returnInput uses
    * it to hand input back, and the grid painter reads the parent's state.
    */
   public Widget parent;
   /**
    * Optional node drawn after the sub-widgets. Each tick it advances its intro counter, its
    * timers reset along with this node's, and release frees it with this node.
    */
   Widget overlay;
   public boolean visible;
   /**
    * Slot in GameCanvas.selectedTabs that holds this node's selected index. setScrollParams sets
    * it, and setScreen zeroes that slot after the builder has run.
    */
   public int counterIndex;
   /**
    * Screen-specific argument given to setScreen. Some builders overwrite it afterwards, and
    * selectSub stores the chosen sub-widget's screenId here.
    */
   public int param;
   /**
    * Index into children of the node that receives input. -1 means this node handles input itself.
    * enter on a child sets it on the parent, and returnInput clears it.
    */
   public int activeChild;
   /**
    * When true, updateState does not step the replay in modes 1 and 2. setScreen clears it.
    */
   boolean skipUpdate;
   /**
    * Integers used by each screen's hooks. listValues.length is the capacity; valueCount counts
    * the values appended with addListValue.
    */
   public int[] listValues;
   int valueCount;
   /**
    * Ticks left before updateState ends the screen. checkTouchState decrements it while it is
    * positive, and updateState finishes the screen when it reads 0. setScreen sets -1, which never
    * counts down, so such a screen only ends through input.
    */
   int timeout;
   private String[] texts;
   /**
    * Animation tied to entering. enter runs it either over several ticks (state 8) or at once.
    * leave releases it only if no ancestor uses the same object.
    */
   Sprite fadeOut;
   /**
    * Animation tied to leaving. If it is still set when leave runs, teardown is put off and state
    * 9 plays it first.
    */
   Sprite fadeIn;
   /**
    * x, y, width, height. A button's rect is its hit area. For a grid (screen 58), x and y are the
    * centre of the first cell and width and height are the cell size.
    */
   public int[] bounds;
   /**
    * For a screen: the number of selectable items, which bounds moveToIndex. For a button made by
    * setRect: the offset added to scrollOffset to form the target index, or the argument of its
    * action.
    */
   public int itemCount;
   public int rows;
   /**
    * Copied from GameCanvas.pendingCell by updateState while the screen is still running, so a
    * per-screen hook can see which cell was confirmed this tick. -1 means none.
    */
   public int hoverCell;
   /**
    * For lists driven by handleSelection: the index of the first visible row. For grids: the
    * current page. anchorNode moves together with it.
    */
   public int scrollOffset;
   public int selectedRow;
   /**
    * Page index of a paged list (the mailbox 81), from 0.
    */
   public int page;
   /**
    * Mail category shown by the mailbox (0 new, 1 read).
    */
   public int category;
   /**
    * The player's rank (from 0) on the leaderboard shown by this screen; -1 for none.
    */
   public int myRank;
   /**
    * Busy flag of a leaderboard load; 0 when done.
    */
   public int loadBusy;
   /**
    * Three values stored by setScrollParams. Within this class only whether the array is null is
    * tested, and buildScreen40 allocates it directly to turn input handling on.
    */
   int[] scrollParams;
   /**
    * Chosen by setScrollParams: true makes moveToIndex wrap to the other end, false keeps the old
    * index.
    */
   boolean wrapping;
   /**
    * Page count a grid stores after pageCount. setScreen resets it to 0.
    */
   int pageTotal;
   /**
    * Drives tickIntro: the node stays hidden until this exceeds 30, and resetTimers sets it back
    * to 0.
    */
   int introTicks;
   public int cols;
   /**
    * Translucent fill image that setFrameSpec builds once for fill mode 1 and drawWidgetFrame
    * draws. clearFields drops it, so it lasts for one use of the pooled node.
    */
   Bitmap2 frameBitmap;
   /**
    * Node of the selected item, moved in step with selectedTabs[counterIndex].
    */
   ItemData currentNode = null;
   /**
    * Node at the top of the visible window, moved in step with scrollOffset by handleSelection and
    * handleGridTouch.
    */
   ItemData anchorNode = null;
   /**
    * When set, checkTouchState updates it before updateState each tick. Builders create it for
    * screens with scrolling content.
    */
   public ScrollPane scrollPane = null;
   int subWidgetCount = 0;
   /**
    * Tappable buttons, scanned in insertion order by handleSelection. addWidget does not check the
    * capacity of 65.
    */
   public Widget[] widgets = new Widget[65];
   public byte widgetCount = 0;
   int childCount = 0;
   /**
    * Child layers that can take input through activeChild and are drawn last. addChild does not
    * check the capacity of 8.
    */
   public Widget[] children = new Widget[8];
   /**
    * corner, horizontal edge, vertical edge, fill colour and fill mode. The first three are frame
    * indices into spriteSheet and are skipped when negative. A colour below 0 disables the fill,
    * and fill mode 1 uses frameBitmap instead of a solid box.
    */
   int[] frameSpec = new int[5];
   /**
    * x, y, gap, width, height: drawSlider paints two rectangles either side of x, and
    * handleGridTouch passes the five values to GameCanvas.findMoveDirection to read swipes.
    */
   public int[] sliderSpec = new int[5];
   public Widget[] subWidgets = new Widget[SUB_WIDGET_SLOTS];
   /**
    * Chooses the builder in setScreen, the update hook in checkTouchState, the painter in render
    * and the hook that runs at the end of leave. Buttons made by setRect use 64, which no switch
    * handles.
    */
   int screenId = 0;
   /**
    * For a screen: 0 idle, 4 or 5 selection moved back or forward, 6 wrapped, 7 grid cell tapped,
    * 8 enter animation playing, 9 leave animation playing, -1 finished, which makes
    * checkTouchState call exitScreen. For a button made by setRect: the action kind that
    * handleSelection applies.
    */
   public int state = 0;
   /**
    * When set on a root node, returnInput calls GameCanvas.releaseSceneCanvas.
    */
   boolean releaseCanvas = false;
   /**
    * Slot of this node in its parent's children (or in a widgets array). enter uses it to make
    * this node the parent's active child.
    */
   int indexInParent = 0;

   /**
    * Private: initPool is the only code that creates nodes, so every node comes from the pool.
    */
   private Widget() {
   }

   /**
    * Paints the two slider rectangles. For sliderSpec (160, 373, 20, 90, 30), halfGap is 10, so
    * the left box covers x 60 to 150 and the right box covers x 170 to 260, both from y 373 with
    * height 30.
    */
   private void drawSlider(Canvas g) {
      if (this.sliderSpec != null) {
         int x = this.sliderSpec[0];
         int y = this.sliderSpec[1];
         int gap = this.sliderSpec[2];
         int width = this.sliderSpec[3];
         int height = this.sliderSpec[4];
         int halfGap = gap / 2;
         g.setColor(-15728656);
         g.fillRect(x - halfGap - width, y, width, height);
         g.fillRect(x + halfGap, y, width, height);
      }
   }

   /**
    * Writes the shared touch point. Handlers pass (-1, -1) so that a tap that has already been
    * consumed is not seen again later in the same tick.
    */
   static void setTouchPos(int x, int y) {
      GameCanvas.touchX = x;
      GameCanvas.touchY = y;
   }

   // Depth of this widget below the given one; -1 if it is not a descendant, -2 for null.
   private int findNode(Widget root, int depth) {
      // Depth-first search through children only (sub-widgets and buttons are not searched). When
      // a child returns a depth of at least next, the target was found inside that branch; a miss
      // returns -1, and a null child returns -2, which is below next, so the loop continues.
      if (root != null) {
         if (this != root) {
            int count = root.childCount;
            if (count > 0) {
               int next = depth + 1;
               for (int i = 0; i < count; i++) {
                  depth = this.findNode(root.children[i], next);
                  if (depth >= next) {
                     return depth;
                  }
               }
            }
            depth = -1;
         }
      } else {
         depth = -2;
      }
      return depth;
   }

   static void initPool() {
      // Idempotent: the pool is built once, and obtain needs it in place first.
      if (pool == null) {
         pool = new Widget[POOL_SIZE];
         poolTop = POOL_SIZE - 1;
         for (int i = 0; i < POOL_SIZE; i++) {
            pool[i] = new Widget();
         }
      }
   }

   static void setSpriteSheet(Sprite sheet) {
      spriteSheet = sheet;
   }

   /**
    * Pops the next free node without resetting it. Fields that clearFields does not clear, such as
    * rows, cols, overlay and counterIndex, keep their last values until a builder sets them.
    * setupScreen or setRect must follow, because they reset the per-screen fields through
    * setScreen.
    */
   public static Widget obtain() {
      return pool[poolTop--];
   }

   void setBounds(int x, int y, int width, int height) {
      // The array is created on first use and reused after that; clearFields drops it when the
      // node goes back to the pool.
      if (this.bounds == null) {
         this.bounds = new int[4];
      }
      this.bounds[0] = x;
      this.bounds[1] = y;
      this.bounds[2] = width;
      this.bounds[3] = height;
   }

   /**
    * Adds a button with action kind 4 (close: handleSelection sets state -1 and selection -1); its
    * itemCount of 0 is ignored by that kind.
    */
   void addNewFrame(int x, int y, int width, int height) {
      this.addNewWidget(x, y, width, height, 4, 0);
   }

   void setChildrenVisible(boolean visible) {
      // Shows or hides every child layer. Sub-widgets and buttons are left alone.
      for (int i = 0; i < this.childCount; i++) {
         this.children[i].visible = visible;
      }
   }

   void leave(boolean releaseAll) {
      // Ownership rule: an ancestor may hold the same fadeOut object, in which case the ancestor
      // releases it. This node releases it only when no ancestor on the parent chain shares it;
      // either way the reference is dropped.
      if (this.fadeOut != null) {
         boolean owned = true;
         for (Widget ancestor = this.parent; ancestor != null; ancestor = ancestor.parent) {
            if (this.fadeOut == ancestor.fadeOut) {
               owned = false;
               break;
            }
         }
         if (owned) {
            this.fadeOut.release();
         }
         this.fadeOut = null;
      }

      // With audioFlags[4] at 0 the leave animation is skipped: it is released now, so the full
      // teardown below runs on this call.
      if (GameCanvas.audioFlags[4] == 0 && this.fadeIn != null) {
         this.fadeIn.release();
         this.fadeIn = null;
      }

      // Teardown order: buttons first (only when releaseAll is set), then returnInput hands back
      // input and lastScreen, then children and sub-widgets are released. The per-screen hook
      // below runs last and sees a widget with no children or sub-widgets left.
      if (this.fadeIn == null) {
         if (releaseAll) {
            this.releaseWidgets();
         }
         this.returnInput();
         this.clearChildren();
         this.clearSubWidgets();
         this.visible = false;
         // Per-screen cleanup hook, called with the node already emptied and hidden. Screens 171
         // and 172 share one hook, and screens with no case do nothing more.
         switch(this.screenId) {
         case 27:
            GameCanvas.onRetry(this);
            break;
         case 40:
            GameCanvas.handleStepState(this);
            break;
         case 47:
            GameCanvas.resetUnit(this);
            break;
         case 48:
            GameCanvas.resetStateIfDone(this);
            break;
         case 49:
            GameCanvas.openCollection(this);
            break;
         case 63:
            GameCanvas.openHome(this);
            break;
         case 65:
            GameCanvas.resetSaveSelect(this);
            break;
         case 67:
            GameCanvas.resetState3(this);
            break;
         case 68:
            GameCanvas.enterState(this);
            break;
         case 69:
            GameCanvas.resetBattle(this);
            break;
         case 70:
            GameCanvas.resetShop(this);
            break;
         case 71:
            GameCanvas.resetBoard(this);
            break;
         case 73:
            GameCanvas.onStartGame(this);
            break;
         case 74:
            GameCanvas.onEnterMenu(this);
            break;
         case 75:
            GameCanvas.handleTouch(this);
            break;
         case 78:
            GameCanvas.resetSelection2(this);
            break;
         case 79:
            GameCanvas.leaveLeaderboard(this);
            break;
         case 80:
            GameCanvas.refreshList(this);
            break;
         case 81:
            GameCanvas.leaveMailbox(this);
            break;
         case 82:
            GameCanvas.leaveCheckin(this);
            break;
         case 89:
            GameCanvas.resetMenu(this);
            break;
         case 95:
            GameCanvas.onResetStub(this);
            break;
         case 96:
            GameCanvas.onEnterPage(this);
            break;
         case 97:
            GameCanvas.onTickEmpty(this);
            break;
         case 99:
            GameCanvas.resetTurnState(this);
            break;
         case 100:
            GameCanvas.processPendingScreen(this);
            break;
         case 101:
            GameCanvas.resetState2(this);
            break;
         case 102:
            GameCanvas.resetPanel(this);
            break;
         case 103:
            GameCanvas.resetSubPanel(this);
            break;
         case 104:
            GameCanvas.exitDragPage(this);
            break;
         case 109:
            GameCanvas.resetScroll(this);
            break;
         case 110:
            GameCanvas.resetStatus(this);
            break;
         case 111:
            GameCanvas.resetPaging(this);
            break;
         case 112:
            GameCanvas.handleCardSelect(this);
            break;
         case 113:
            GameCanvas.onDefault(this);
            break;
         case 114:
            GameCanvas.onIdle3(this);
            break;
         case 118:
            GameCanvas.handleEvent(this);
            break;
         case 121:
            WonderlandScreen.exitWonderland(this);
            break;
         case 124:
            GameCanvas.clearPalette(this);
            break;
         case 125:
            GameCanvas.clearPendingFlag(this);
            break;
         case 127:
            GameCanvas.clearInputLock(this);
            break;
         case 131:
            GameCanvas.refreshChoice(this);
            break;
         case 134:
            GameCanvas.finishSelect(this);
            break;
         case 135:
            GameCanvas.closeShare(this);
            break;
         case 138:
            GameCanvas.openSubMenu(this);
            break;
         case 140:
            GameCanvas.resetFriendState(this);
            break;
         case 144:
            GameCanvas.resetLayer(this);
            break;
         case 151:
            GameCanvas.resetMenuState(this);
            break;
         case 152:
            GameCanvas.handleButtonAction(this);
            break;
         case 153:
            GameCanvas.releaseSoundResources(this);
            break;
         case 154:
            GameCanvas.noOpUpdate(this);
            break;
         case 155:
            GameCanvas.openSettings(this);
            break;
         case 156:
            GameCanvas.onUpgrade(this);
            break;
         case 163:
            GameCanvas.resetSlots(this);
            break;
         case 168:
            GameCanvas.onRecharge(this);
            break;
         case 169:
            GameCanvas.clearList2(this);
            break;
         case 170:
            GameCanvas.updateBlank(this);
            break;
         case 171:
         case 172:
            GameCanvas.resetAndExit(this);
            break;
         case 173:
            GameCanvas.clearEffects(this);
            break;
         case 174:
            GameCanvas.resetSidePanel(this);
            break;
         case 175:
            GameCanvas.unloadImages(this);
            break;
         case 176:
            GameCanvas.onPidConfirmed(this);
            break;
         case 179:
            LotteryScreen.releaseResources(this);
            break;
         case 180:
            LotteryRenderer.dispose(this);
            break;
         case 181:
            GameCanvas.onCancel(this);
            break;
         case 183:
            GameCanvas.handleShopAction(this);
            break;
         default:
            break;
         }
      } else {
         // The leave animation still has to play: checkTouchState advances it in state 9, sets
         // state -1 when it is done, and exitScreen then calls leave(true) again, which now takes
         // the teardown branch.
         this.state = 9;
      }
   }

   void drawWidgetFrame(Canvas g) {
      // Nothing is drawn for a missing or empty rect. The inner area is the rect shrunk by the
      // vertical-edge width on the left and right and by the horizontal-edge height on the top and
      // bottom. For bounds (0, 0, 100, 60) with an edge width of 8 and an edge height of 6, the
      // inner area is (8, 6, 84, 48).
      if (this.bounds != null && this.bounds[2] > 0 && this.bounds[3] > 0) {
         int corner = this.frameSpec[0];
         int hEdge = this.frameSpec[1];
         int vEdge = this.frameSpec[2];
         int color = this.frameSpec[3];
         int edgeHeight = 0;
         int edgeWidth = 0;
         int cornerHeight;
         int cornerWidth;
         if (corner >= 0) {
            cornerWidth = spriteSheet.frameWidth(corner);
            cornerHeight = spriteSheet.frameHeight(corner);
         } else {
            cornerHeight = 0;
            cornerWidth = 0;
         }

         if (hEdge >= 0) {
            edgeHeight = spriteSheet.frameHeight(hEdge);
         }

         if (vEdge >= 0) {
            edgeWidth = spriteSheet.frameWidth(vEdge);
         }

         int innerX = this.bounds[0] + edgeWidth;
         int innerY = this.bounds[1] + edgeHeight;
         int innerWidth = this.bounds[2] - (edgeWidth << 1);
         int innerHeight = this.bounds[3] - (edgeHeight << 1);
         // The clip is set to the rect and stays set after this method returns.
         g.setClip(this.bounds[0], this.bounds[1], this.bounds[2], this.bounds[3]);
         if (color >= 0) {
            // Fill mode 1 draws the cached translucent bitmap built by setFrameSpec; any other
            // mode fills a solid box in the given colour.
            if (this.frameSpec[4] == 1) {
               g.drawImage(this.frameBitmap, innerX, innerY, 0);
            } else {
               g.setColor(color);
               g.fillBox(innerX, innerY, innerWidth, innerHeight);
            }
         }

         // The top and bottom edges are tiled between the two corners, and a last tile is placed
         // flush against the right corner so the row ends exactly. With a width of 100, a corner
         // of 10 and a tile of 16, the loop draws at x 10, 26, 42 and 58 and the final tile lands
         // at 74, covering up to 90. The bottom row uses drawFrame variant 1.
         if (hEdge >= 0) {
            int x = this.bounds[0] + cornerWidth;
            int y = this.bounds[1];
            int step = spriteSheet.frameWidth(hEdge);
            for (; x < this.bounds[0] + this.bounds[2] - step - cornerWidth; x += step) {
               spriteSheet.drawFrame(g, hEdge, x, y, 0);
               spriteSheet.drawFrame(g, hEdge, x, innerY + innerHeight, 1);
            }

            if (this.bounds[2] > cornerWidth << 1) {
               spriteSheet.drawFrame(g, hEdge, this.bounds[2] + this.bounds[0] - step - cornerWidth, y, 0);
               spriteSheet.drawFrame(g, hEdge, this.bounds[2] + this.bounds[0] - step - cornerWidth, innerY + innerHeight, 1);
            }
         }

         // Same tiling down the left and right sides between the corners, with the last tile flush
         // against the bottom corner. The right column uses variant 2.
         if (vEdge >= 0) {
            int x = this.bounds[0];
            int y = this.bounds[1] + cornerHeight;
            int step = spriteSheet.frameHeight(vEdge);
            for (; y < this.bounds[1] + this.bounds[3] - step - cornerHeight; y += step) {
               spriteSheet.drawFrame(g, vEdge, x, y, 0);
               spriteSheet.drawFrame(g, vEdge, innerX + innerWidth, y, 2);
            }

            if (this.bounds[3] > cornerHeight << 1) {
               spriteSheet.drawFrame(g, vEdge, x, this.bounds[1] + this.bounds[3] - step - cornerHeight, 0);
               spriteSheet.drawFrame(g, vEdge, innerX + innerWidth, this.bounds[1] + this.bounds[3] - step - cornerHeight, 2);
            }
         }

         // Corners are drawn last so they cover the ends of the edge tiles. The four variants 0 to
         // 3 go to the top-left, top-right, bottom-left and bottom-right.
         if (corner >= 0) {
            spriteSheet.drawFrame(g, corner, this.bounds[0], this.bounds[1], 0);
            spriteSheet.drawFrame(g, corner, this.bounds[0] + this.bounds[2] - cornerWidth, this.bounds[1], 2);
            spriteSheet.drawFrame(g, corner, this.bounds[0], this.bounds[1] + this.bounds[3] - cornerHeight, 1);
            spriteSheet.drawFrame(g, corner, this.bounds[0] + this.bounds[2] - cornerWidth, this.bounds[1] + this.bounds[3] - cornerHeight, 3);
         }
      }
   }

   /**
    * Hook that render calls after the per-screen painter; here it draws nothing.
    */
   void drawOverlay(Canvas g) {
   }

   void initScreen(int screenId, int param, int x, int y, int width, int height, boolean visible) {
      // Bounds are set before setScreen because builders such as buildScreen37, 122, 184 and 185
      // read this.bounds to place their buttons.
      this.setBounds(x, y, width, height);
      this.visible = visible;
      this.setScreen(screenId, param);
   }

   /**
    * Non-null scrollParams turn on input handling in updateState. wrapping chooses whether
    * moveToIndex wraps or clamps, and counterIndex picks the GameCanvas.selectedTabs slot that holds
    * the selection.
    */
   public void setScrollParams(int first, int second, int third, boolean wrapping, int counterIndex) {
      if (this.scrollParams == null) {
         this.scrollParams = new int[3];
      }
      this.scrollParams[0] = first;
      this.scrollParams[1] = second;
      this.scrollParams[2] = third;
      this.wrapping = wrapping;
      this.counterIndex = counterIndex;
   }

   public void enter(int timeout, Sprite fadeOut, Sprite fadeIn) {
      // The touch point is cleared so the tap that opened this screen is not handled again by it.
      GameCanvas.touchX = -1;
      GameCanvas.touchY = -1;
      GameCanvas.resetCooldowns();
      // Marks this node as the parent's active child, so the parent's checkTouchState forwards
      // input here from now on.
      if (this.parent != null) {
         this.parent.activeChild = this.indexInParent;
      }

      this.activeChild = -1;
      // Only the main screen records a screen to return to; returnInput restores lastScreen from
      // prevScreen when the main screen leaves.
      if (this == GameCanvas.mainScreen) {
         prevScreen = lastScreen;
      }

      // This screen becomes the input owner unless it is listed in UNTRACKED_SCREENS, in which
      // case lastScreen is -1 and the input gate in checkTouchState lets any screen update.
      lastScreen = this.screenId;
      for (int i = 0; i < UNTRACKED_SCREENS.length; i++) {
         if (lastScreen == UNTRACKED_SCREENS[i]) {
            lastScreen = -1;
            break;
         }
      }

      this.visible = true;
      this.hoverCell = -1;
      this.fadeOut = fadeOut;
      this.fadeIn = fadeIn;
      // An unfinished enter animation either plays over the following ticks (state 8, when
      // audioFlags[4] is 1) or is advanced to its end here so the screen starts in state 0.
      if (this.fadeOut != null && !this.fadeOut.done) {
         if (GameCanvas.audioFlags[4] == 1) {
            this.state = 8;
         } else {
            while (!this.fadeOut.done) {
               this.fadeOut.advance();
            }
            this.state = 0;
         }
      } else {
         this.state = 0;
      }

      // Set last, after state: a positive value makes updateState end the screen once
      // checkTouchState has counted it down to 0.
      this.timeout = timeout;
   }

   /**
    * Same as initScreen with param -1.
    */
   public void setupScreen(int screenId, int x, int y, int width, int height, boolean visible) {
      this.initScreen(screenId, -1, x, y, width, height, visible);
   }

   void setFirstText(String text) {
      // The text array is created on first use with TEXT_SLOTS entries.
      if (this.texts == null) {
         this.texts = new String[TEXT_SLOTS];
      }
      this.texts[0] = text;
   }

   public void setScreen(int screenId, int param) {
      // The per-screen fields are reset before the builder runs, so a builder can override any of
      // them; buildScreen79 and buildScreen49, for example, set param again. rows, cols,
      // listValues and counterIndex are not reset here.
      this.screenId = screenId;
      this.itemCount = 0;
      this.state = 0;
      this.activeChild = -1;
      this.hoverCell = -1;
      this.releaseCanvas = false;
      this.scrollOffset = 0;
      this.timeout = -1;
      this.idleTicks = 0;
      this.pageTotal = 0;
      this.myRank = -1;
      this.param = param;
      this.skipUpdate = false;
      // Builder dispatch. Screens 99, 171 and 172 share one layout, 173 only refreshes
      // GameCanvas.dataManager, and any id with no case (including 64, used for buttons) gets no
      // content.
      switch(screenId) {
      case 27:
         this.buildScreen27();
         break;
      case 34:
         this.buildScreen34();
         break;
      case 35:
         this.buildScreen35();
         break;
      case 37:
         this.buildScreen37();
         break;
      case 39:
         this.buildScreen39();
         break;
      case 40:
         this.buildScreen40();
         break;
      case 46:
         this.buildScreen46();
         break;
      case 47:
         this.buildScreen47();
         break;
      case 48:
         this.buildScreen48();
         break;
      case 49:
         this.buildScreen49();
         break;
      case 55:
         this.buildScreen55();
         break;
      case 57:
         this.buildScreen57();
         break;
      case 58:
         this.buildScreen58();
         break;
      case 63:
         this.buildScreen63();
         break;
      case 65:
         this.buildScreen65();
         break;
      case 67:
         this.buildScreen67();
         break;
      case 68:
         this.buildScreen68();
         break;
      case 69:
         this.buildScreen69();
         break;
      case 70:
         this.buildScreen70();
         break;
      case 71:
         this.buildScreen71();
         break;
      case 72:
         this.buildScreen72();
         break;
      case 73:
         this.buildScreen73();
         break;
      case 74:
         this.buildScreen74();
         break;
      case 75:
         this.buildScreen75();
         break;
      case 76:
         this.buildScreen76();
         break;
      case 77:
         this.buildScreen77();
         break;
      case 78:
         this.buildScreen78();
         break;
      case 79:
         this.buildScreen79();
         break;
      case 80:
         this.buildScreen80();
         break;
      case 81:
         this.buildScreen81();
         break;
      case 82:
         this.buildScreen82();
         break;
      case 88:
         this.buildScreen88();
         break;
      case 89:
         this.buildScreen89();
         break;
      case 95:
         this.buildScreen95();
         break;
      case 96:
         this.buildScreen96();
         break;
      case 97:
         this.buildScreen97();
         break;
      case 98:
         this.buildScreen98();
         break;
      case 99:
      case 171:
      case 172:
         this.buildScreen99();
         break;
      case 100:
         this.buildScreen100();
         break;
      case 101:
         this.buildScreen101();
         break;
      case 102:
         this.buildScreen102();
         break;
      case 103:
         this.buildScreen103();
         break;
      case 104:
         this.buildScreen104();
         break;
      case 105:
         this.buildScreen105();
         break;
      case 106:
         this.buildScreen106();
         break;
      case 109:
         this.buildScreen109();
         break;
      case 110:
         this.buildScreen110();
         break;
      case 111:
         this.buildScreen111();
         break;
      case 112:
         this.buildScreen112();
         break;
      case 113:
         this.buildScreen113();
         break;
      case 114:
         this.buildScreen114();
         break;
      case 115:
         this.buildScreen115();
         break;
      case 116:
         this.buildScreen116();
         break;
      case 117:
         this.buildScreen117();
         break;
      case 118:
         this.buildScreen118();
         break;
      case 119:
         this.buildScreen119();
         break;
      case 120:
         this.buildScreen120();
         break;
      case 121:
         this.buildScreen121();
         break;
      case 122:
         this.buildScreen122();
         break;
      case 123:
         this.buildScreen123();
         break;
      case 124:
         this.buildScreen124();
         break;
      case 125:
         this.buildScreen125();
         break;
      case 126:
         this.buildScreen126();
         break;
      case 127:
         this.buildScreen127();
         break;
      case 128:
         this.buildScreen128();
         break;
      case 130:
         this.buildScreen130();
         break;
      case 131:
         this.buildScreen131();
         break;
      case 132:
         this.buildScreen132();
         break;
      case 133:
         this.buildScreen133();
         break;
      case 134:
         this.buildScreen134();
         break;
      case 135:
         this.buildScreen135();
         break;
      case 138:
         this.buildScreen138();
         break;
      case 139:
         this.buildScreen139();
         break;
      case 140:
         this.buildScreen140();
         break;
      case 141:
         this.buildScreen141();
         break;
      case 142:
         this.buildScreen142();
         break;
      case 143:
         this.buildScreen143();
         break;
      case 144:
         this.buildScreen144();
         break;
      case 150:
         this.buildScreen150();
         break;
      case 151:
         this.buildScreen151();
         break;
      case 152:
         this.buildScreen152();
         break;
      case 153:
         this.buildScreen153();
         break;
      case 154:
         this.buildScreen154();
         break;
      case 155:
         this.buildScreen155();
         break;
      case 156:
         this.buildScreen156();
         break;
      case 157:
         this.buildScreen157();
         break;
      case 158:
         this.buildScreen158();
         break;
      case 159:
         this.buildScreen159();
         break;
      case 163:
         this.buildScreen163();
         break;
      case 168:
         this.buildScreen168();
         break;
      case 169:
         this.buildScreen169();
         break;
      case 170:
         this.buildScreen170();
         break;
      case 173:
         this.refreshData();
         break;
      case 174:
         this.buildScreen174();
         break;
      case 175:
         this.buildScreen175();
         break;
      case 176:
         this.buildScreen176();
         break;
      case 178:
         this.buildScreen178();
         break;
      case 179:
         this.buildScreen179();
         break;
      case 180:
         this.buildScreen180();
         break;
      case 181:
         this.buildScreen181();
         break;
      case 183:
         this.buildScreen183();
         break;
      case 184:
         this.buildScreen184();
         break;
      case 185:
         this.buildScreen185();
         break;
      case 200:
         this.buildScreen200();
         break;
      default:
         break;
      }

      // Runs after the builder, so it zeroes the selection slot the builder chose through
      // setScrollParams. A screen that sets no scroll params zeroes whichever slot counterIndex
      // held before.
      GameCanvas.selectedTabs[this.counterIndex] = 0;
   }

   void setListValue(int index, int value) {
      // The index is checked only against the array length, not against valueCount, so any
      // allocated slot may be written and valueCount does not change.
      if (this.listValues != null && index < this.listValues.length) {
         this.listValues[index] = value;
      }
   }

   /**
    * Moves the selection in selectedTabs[counterIndex] from one index to another and walks
    * currentNode the same number of steps. A wrapping list jumps to the other end and sets state
    * 6: with 8 items, moving from 0 to -1 selects 7. A non-wrapping list keeps the old index for
    * an out-of-range target and leaves state unchanged.
    */
   void moveToIndex(int from, int to) {
      int i = 0;
      // A wrapped jump moves only the selected index and sets state 6; currentNode is not walked
      // on that path.
      if (this.wrapping) {
         if (to < 0) {
            this.state = 6;
            GameCanvas.selectedTabs[this.counterIndex] = this.itemCount - 1;
            return;
         }

         if (to >= this.itemCount) {
            this.state = 6;
            GameCanvas.selectedTabs[this.counterIndex] = 0;
            return;
         }
      } else if (to < 0 || to >= this.itemCount) {
         to = from;
      }

      // Each step moves currentNode by one node and stops early if it reaches null. Moving from 2
      // to 5 sets state 5 and takes three steps along next.
      int delta = to - from;
      GameCanvas.selectedTabs[this.counterIndex] = to;
      if (delta > 0) {
         this.state = 5;
         for (; this.currentNode != null && i < delta; i++) {
            this.currentNode = this.currentNode.next;
         }
      } else if (delta < 0) {
         this.state = 4;
         int steps = Math.abs(delta);
         for (; this.currentNode != null && i < steps; i++) {
            this.currentNode = this.currentNode.prev;
         }
      }
   }

   int findChildPath(Widget root) {
      // Depth of this node below root, counting root as 0; see findNode for the negative results.
      return this.findNode(root, 0);
   }

   void addChild(Widget child) {
      // Records the child's slot so that enter on the child can make it the parent's active child.
      child.parent = this;
      this.children[this.childCount] = child;
      this.children[this.childCount].indexInParent = this.childCount;
      ++this.childCount;
   }

   /**
    * A sub-widget gets this widget as its parent, so returnInput on it returns input here; it
    * gets no indexInParent. At most 2 fit.
    */
   void addSubWidget(Widget widget) {
      widget.parent = this;
      this.subWidgets[this.subWidgetCount] = widget;
      ++this.subWidgetCount;
   }

   public void addWidget(Widget widget) {
      // Buttons get a slot index but no parent; handleSelection on the owning node scans them.
      this.widgets[this.widgetCount] = widget;
      widget.indexInParent = this.widgetCount;
      ++this.widgetCount;
   }

   void insertChild(Widget child, int index) {
      // Moves children from index onward up one slot and then stores the new child at index.
      for (int i = this.childCount; i > index; i--) {
         this.children[i] = this.children[i - 1];
      }

      this.children[index] = child;
      ++this.childCount;
   }

   int indexOfScreen(int screenId) {
      // Returns the first child with this screenId, or -1 when none has it.
      for (int i = 0; i < this.childCount; i++) {
         if (this.children[i].screenId == screenId) {
            return i;
         }
      }
      return -1;
   }

   void setActiveChild(int index) {
      // Clears the child's own active child so input stops at the child and is not passed further
      // down.
      this.children[index].activeChild = -1;
      this.activeChild = index;
   }

   void enterChild(int timeout) {
      this.enter(timeout, null, null);
   }

   Widget removeChild(int index) {
      Widget removed;
      // The removed node is only unlinked: it keeps its contents and is not returned to the pool,
      // so the caller owns it. An index at or past childCount returns null and changes nothing.
      if (index < this.childCount) {
         removed = this.children[index];
         removed.parent = null;
         for (; index < this.childCount - 1; ++index) {
            this.children[index] = this.children[index + 1];
         }
         --this.childCount;
      } else {
         removed = null;
      }
      return removed;
   }

   void allocListValues(int size) {
      // A new array replaces the old one and appending starts again at slot 0.
      this.listValues = new int[size];
      this.valueCount = 0;
   }

   void addListValue(int value) {
      // A full array grows by 8. With a length of 1, the second append copies it into a new array
      // of 9.
      if (this.valueCount >= this.listValues.length) {
         int[] grown = new int[this.listValues.length + 8];
         System.arraycopy(this.listValues, 0, grown, 0, this.listValues.length);
         this.listValues = null;
         this.listValues = grown;
      }

      this.listValues[this.valueCount] = value;
      ++this.valueCount;
   }

   void allocTexts(int size) {
      this.texts = new String[size];
   }

   String getText(int index) {
      // An index outside the array, or a missing array, gives an empty string instead of throwing.
      return this.texts != null && index >= 0 && index < this.texts.length ? this.texts[index] : "";
   }

   void selectSub(int index) {
      // Shows only the sub-widget at index and records its screenId in param. checkTouchState
      // ticks only visible sub-widgets, so the hidden ones stop taking input.
      for (int i = 0; i < this.subWidgetCount; ++i) {
         this.subWidgets[i].visible = i == index;
      }

      this.param = this.subWidgets[index].screenId;
   }

   void setPageTotal(int pageTotal) {
      // Resetting the timers also restarts the overlay's hidden intro period.
      this.pageTotal = pageTotal;
      this.resetTimers();
   }

   public void setScreenOnly(int screenId) {
      this.setScreen(screenId, -1);
   }

   void buildScreen70() {
      // Card list screen. The parent selects among 8 items through slot 51, and the grid
      // sub-widget has its own non-wrapping slot 96 with 2 rows by 3 columns, which is 6 cells per
      // page.
      this.itemCount = 8;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 65, 133, 94, 146, true);
      list.setSliderSpec(160, 373, 20, 90, 30);
      list.rows = 2;
      list.cols = 3;
      list.setScrollParams(4112, 1032, 264224, false, 96);
      GameCanvas.clearList(0);
      GameCanvas.cardPage = 0;
      // The panel shown depends on phase3 and flagB2. GameCanvas.cardPage records which panel was
      // attached (0 for panels[5], 1 for panels[6]).
      if (GameCanvas.phase3 > 0) {
         if (GameCanvas.flagB2) {
            GameCanvas.cardPage = 0;
            GameCanvas.attachPanel(0, list, GameCanvas.panels[5], 0, 0);
         } else {
            GameCanvas.cardPage = 1;
            GameCanvas.attachPanel(0, list, GameCanvas.panels[6], 0, 0);
         }
      } else {
         GameCanvas.attachPanel(0, list, GameCanvas.panels[5], 0, 0);
      }

      // pageTotal is taken after attachPanel, so pageCount sees the item count the list has at
      // that point.
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      // The layer gets one value slot; valueCount stays 0 until something appends to it.
      layer.allocListValues(1);
      Widget button = obtain();
      // Button kinds come from setRect's fifth argument: 4 closes the screen, and 3 selects and
      // confirms item scrollOffset plus itemCount, here items 0 and 1 for the two tabs.
      button.setRect(260, 410, 60, 47, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(106, 34, 55, 33, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(161, 34, 55, 33, 3, 1);
      this.addWidget(button);
   }

   void buildScreen105() {
      this.setScrollParams(4112, 1032, 264224, true, 98);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      // Grid of 4 by 4 cells, 69 by 64 each, with the first cell centred at (54, 135). pageTotal
      // is computed before attachPanel, while itemCount is still 0 from setScreen, so pageCount
      // gives 1 at this point.
      list.setupScreen(58, 54, 135, 69, 64, true);
      list.setSliderSpec(160, 363, 75, 74, 30);
      list.rows = 4;
      list.cols = 4;
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      GameCanvas.clearSelectionSlots();
      GameCanvas.attachPanel(-1, list, WonderlandScreen.pendingList);
      Widget button = obtain();
      button.setRect(265, 60, 45, 45, 4, -1);
      this.addWidget(button);
   }

   void checkTouchState() {
      int i = 0;
      // A node with an active child does nothing itself and passes the tick down, so only the
      // innermost active node reads input.
      if (this.activeChild < 0) {
         try {
            // Input gate: the node updates only while the main screen is hidden, while it owns
            // lastScreen, or while no screen owns it.
            if (!GameCanvas.mainScreen.visible || lastScreen == this.screenId || lastScreen < 0) {
               switch(this.state) {
               // A finished node draws and updates nothing in this switch; the check below sends
               // it to exitScreen.
               case -1:
                  break;
               // Enter animation: one step per tick with touch suppressed, then back to normal
               // state 0.
               case 8:
                  this.fadeOut.advance();
                  setTouchPos(-1, -1);
                  if (this.fadeOut.done) {
                     this.state = 0;
                  }
                  break;
               // Leave animation: when it is done it is released and state -1 lets the exit check
               // below finish the teardown that leave put off.
               case 9:
                  this.fadeIn.advance();
                  setTouchPos(-1, -1);
                  if (this.fadeIn.done) {
                     this.fadeIn.release();
                     this.fadeIn = null;
                     this.state = -1;
                  }
                  break;
               default:
                  // GameCanvas.interceptUpdate can claim the whole tick, in which case neither the
                  // scroll pane, nor updateState, nor the screen hook runs. The timeout still
                  // counts down.
                  if (!GameCanvas.interceptUpdate(this)) {
                     if (this.scrollPane != null) {
                        this.scrollPane.update();
                     }

                     // updateState runs first so the screen hook below sees this tick's state (4,
                     // 5, 6, -1) and hoverCell.
                     this.updateState();
                     switch(this.screenId) {
                     case 27:
                        GameCanvas.updateScreen27(this);
                        break;
                     case 34:
                        GameCanvas.updateScreen34(this);
                        break;
                     case 35:
                        GameCanvas.updateScreen35(this);
                        break;
                     case 37:
                        GameCanvas.updateScreen37(this);
                        break;
                     case 46:
                        GameCanvas.updateScreen46(this);
                        GameCanvas.postUpdateScreen46(this);
                        break;
                     case 47:
                        GameCanvas.updateScreen47(this);
                        break;
                     case 48:
                        GameCanvas.updateScreen48(this);
                        break;
                     case 49:
                        GameCanvas.updateScreen49(this);
                        break;
                     case 57:
                        GameCanvas.updateScreen57(this);
                        break;
                     case 58:
                        this.handleGridTouch();
                        break;
                     case 63:
                        GameCanvas.updateScreen63(this);
                        break;
                     case 65:
                        GameCanvas.updateScreen65(this);
                        break;
                     case 67:
                        GameCanvas.updateScreen67(this);
                        break;
                     case 68:
                        GameCanvas.updateScreen68(this);
                        break;
                     case 69:
                        GameCanvas.updateScreen69(this);
                        break;
                     case 70:
                        GameCanvas.updateScreen70(this);
                        break;
                     case 71:
                        GameCanvas.updateScreen71(this);
                        break;
                     case 73:
                        GameCanvas.showLowLevelWarning(this);
                        break;
                     case 74:
                        GameCanvas.onLevelSelect(this);
                        break;
                     case 75:
                        GameCanvas.checkUnlock(this);
                        break;
                     case 76:
                        GameCanvas.enterMenu(this);
                        break;
                     case 77:
                        GameCanvas.handleMenuInput2(this);
                        break;
                     case 78:
                        GameCanvas.handlePageCommand(this);
                        break;
                     case 79:
                        GameCanvas.applyTabSelection(this);
                        break;
                     case 80:
                        GameCanvas.handleItemAction(this);
                        break;
                     case 81:
                        GameCanvas.handleMenuAction(this);
                        break;
                     case 82:
                        GameCanvas.handleRewardClaim(this);
                        break;
                     case 88:
                        GameCanvas.handleElementSelect(this);
                        break;
                     case 89:
                        GameCanvas.updateMenu4(this);
                        break;
                     case 95:
                        GameCanvas.onConfirmAction(this);
                        break;
                     case 96:
                        GameCanvas.onFriendAction(this);
                        break;
                     case 97:
                        GameCanvas.updatePanel(this);
                        break;
                     case 98:
                        GameCanvas.handleTitleState(this);
                        break;
                     case 99:
                        GameCanvas.handleTurn(this);
                        break;
                     case 100:
                        GameCanvas.closeMenu2(this);
                        break;
                     case 101:
                        GameCanvas.handleStatAdjust(this);
                        break;
                     case 102:
                        GameCanvas.handleMenuInput(this);
                        break;
                     case 103:
                        GameCanvas.updateTimerPanel(this);
                        break;
                     case 104:
                        GameCanvas.updateDragState(this);
                        break;
                     case 105:
                        WonderlandScreen.resetState(this);
                        break;
                     case 106:
                        GameCanvas.onUpgradeSelect(this);
                        break;
                     case 109:
                        GameCanvas.handleScrollAction(this);
                        break;
                     case 110:
                        GameCanvas.adjustStatPoints(this);
                        break;
                     case 111:
                        GameCanvas.updatePageCount(this);
                        break;
                     case 112:
                        GameCanvas.tickCardAction(this);
                        break;
                     case 113:
                        GameCanvas.updateUpgradeCards(this);
                        break;
                     case 114:
                        GameCanvas.onSlotTap(this);
                        break;
                     case 115:
                        GameCanvas.chooseFirstOption(this);
                        break;
                     case 116:
                        GameCanvas.chooseSecondOption(this);
                        break;
                     case 117:
                        GameCanvas.chooseThirdOption(this);
                        break;
                     case 118:
                        GameCanvas.idleUpdate(this);
                        break;
                     case 119:
                        GameCanvas.wakeWaiting(this);
                        break;
                     case 121:
                        WonderlandScreen.handleInput(this);
                        break;
                     case 122:
                        WonderlandScreen.updateDetail(this);
                        break;
                     case 123:
                        WonderlandScreen.handleClick(this);
                        break;
                     case 124:
                        GameCanvas.handleCancel(this);
                        break;
                     case 125:
                        GameCanvas.onSaveNameSubmit(this);
                        break;
                     case 126:
                        GameCanvas.onHelpClick(this);
                        break;
                     case 127:
                        GameCanvas.handleNameInput(this);
                        break;
                     case 128:
                        GameCanvas.onBuyClick(this);
                        break;
                     case 130:
                        GameCanvas.onInfoMenuSelect(this);
                        break;
                     case 131:
                        GameCanvas.onBuy(this);
                        break;
                     case 132:
                     case 178:
                        GameCanvas.onUpgradeClick(this);
                        break;
                     case 133:
                        GameCanvas.onExitClick(this);
                        break;
                     case 134:
                        GameCanvas.handleSubmit(this);
                        break;
                     case 135:
                        GameCanvas.shareViaWeChat(this);
                        break;
                     case 138:
                        GameCanvas.handleAction(this);
                        break;
                     case 139:
                        GameCanvas.chooseFourthOption(this);
                        break;
                     case 140:
                        GameCanvas.updateFriendList(this);
                        break;
                     case 141:
                        GameCanvas.toggleAllSelections(this);
                        break;
                     case 142:
                        GameCanvas.onSelectAll(this);
                        break;
                     case 143:
                        GameCanvas.onDeselectAll(this);
                        break;
                     case 144:
                        GameCanvas.onClearSelection(this);
                        break;
                     case 150:
                        GameCanvas.handleItemScreen(this);
                        break;
                     case 151:
                        GameCanvas.onModeSelect(this);
                        break;
                     case 152:
                        GameCanvas.handleYesNo(this);
                        break;
                     case 153:
                        GameCanvas.noOpAction(this);
                        break;
                     case 154:
                        GameCanvas.handleRewardDrop(this);
                        break;
                     case 155:
                        GameCanvas.onTutorialDone(this);
                        break;
                     case 156:
                        GameCanvas.onHire(this);
                        break;
                     case 157:
                        GameCanvas.onShopAction(this);
                        break;
                     case 158:
                        GameCanvas.onStageSelect(this);
                        break;
                     case 159:
                        GameCanvas.onMenuAction(this);
                        break;
                     case 163:
                        GameCanvas.handleListAction(this);
                        break;
                     case 168:
                        GameCanvas.updateSlotPanel(this);
                        break;
                     case 169:
                        GameCanvas.handleLevelButton(this);
                        break;
                     case 170:
                        GameCanvas.handleShopAction2(this);
                        break;
                     case 171:
                     case 172:
                        GameCanvas.handleUnitAction(this);
                        break;
                     case 173:
                        GameCanvas.updateEffects(this);
                        break;
                     case 174:
                        GameCanvas.handleBackAction(this);
                        break;
                     case 175:
                        GameCanvas.handleSortAction(this);
                        break;
                     case 176:
                        GameCanvas.handleResetAction(this);
                        break;
                     case 179:
                        GameCanvas.handleGacha(this);
                        break;
                     case 180:
                        GameCanvas.handleLotteryDraw(this);
                        break;
                     case 181:
                        GameCanvas.handlePrizeList(this);
                        break;
                     case 183:
                        GameCanvas.handleDetailAction(this);
                        break;
                     case 184:
                        StageController.handleClick(this);
                        break;
                     case 185:
                        StageController.purchaseUpgrade(this);
                        break;
                     case 200:
                        GameCanvas.checkState(this);
                        break;
                     default:
                        break;
                     }
                  }

                  // Counting down after updateState means that a screen entered with timeout 30 is
                  // finished by updateState on the 31st tick.
                  if (this.timeout > 0) {
                     --this.timeout;
                  }
                  break;
               }

               // Finishing goes through exitScreen, which is leave(true), so the buttons are
               // released as well.
               if (this.state == -1) {
                  this.exitScreen();
               }

               // Sub-widgets are ticked after the parent has handled its own input, and only if
               // visible; each one applies the input gate again for itself.
               for (; i < this.subWidgetCount; i++) {
                  if (this.subWidgets[i].visible) {
                     this.subWidgets[i].checkTouchState();
                  }
               }

               if (this.overlay != null) {
                  this.overlay.tickIntro();
               }

               // The two flags last until the tick in which resetPending is raised.
               if (resetPending) {
                  resetPending = false;
                  flagSkip = false;
                  flagConfirm = false;
               }
            }
         } catch (Exception e) {
         }
      } else {
         this.children[this.activeChild].checkTouchState();
      }
   }

   void clearFields() {
      // Runs from release after the children and overlay are gone. Sub-widgets are released here,
      // while buttons are left for releaseWidgets, which release calls next.
      this.valueCount = 0;
      this.childCount = 0;
      this.scrollParams = null;
      this.parent = null;
      this.currentNode = null;
      this.anchorNode = null;
      this.frameBitmap = null;
      this.fadeOut = null;
      this.fadeIn = null;
      this.clearSubWidgets();
      this.scrollPane = null;
      this.bounds = null;
      this.listValues = null;
      this.sliderSpec = null;
      this.texts = null;
   }

   /**
    * Makes this node a button: screen 64 has no builder, so the node holds only its rect. The
    * state set by setScreen is replaced with the action kind and itemCount with the target offset.
    */
   public void setRect(int x, int y, int width, int height, int state, int itemCount) {
      this.setupScreen(64, x, y, width, height, true);
      this.state = state;
      this.itemCount = itemCount;
   }

   // Releases the whole tree and returns this widget to the pool.
   void release() {
      // Frees the subtree first (children, overlay, then sub-widgets and buttons), then pushes
      // this node. After the push the next obtain hands the object out again, so no reference to
      // it may stay in use.
      for (int i = 0; i < this.childCount; ++i) {
         this.children[i].release();
         this.children[i] = null;
      }

      if (this.overlay != null) {
         this.overlay.release();
         this.overlay = null;
      }

      this.clearFields();
      this.releaseWidgets();
      poolTop++;
      pool[poolTop] = this;
   }

   void addNewWidget(int x, int y, int width, int height, int state, int itemCount) {
      Widget widget = obtain();
      widget.setRect(x, y, width, height, state, itemCount);
      this.addWidget(widget);
   }

   protected void onReset() {
      this.release();
   }

   public void setFrameSpec(int corner, int hEdge, int vEdge, int color, int fillMode) {
      int i = 0;
      this.frameSpec[0] = corner;
      this.frameSpec[1] = hEdge;
      this.frameSpec[2] = vEdge;
      this.frameSpec[3] = color;
      this.frameSpec[4] = fillMode;
      // The bitmap is built once per use of the pooled node and needs bounds to be set already;
      // later calls keep the first image even if the colour changes.
      if (fillMode == 1 && this.frameBitmap == null) {
         int edgeHeight;
         if (this.frameSpec[1] >= 0) {
            edgeHeight = spriteSheet.frameHeight(this.frameSpec[1]);
         } else {
            edgeHeight = 0;
         }

         int edgeWidth;
         if (this.frameSpec[2] >= 0) {
            edgeWidth = spriteSheet.frameWidth(this.frameSpec[2]);
         } else {
            edgeWidth = 0;
         }

         // Translucent fill of the inner area.
         int[] pixels = new int[(this.bounds[2] - (edgeWidth << 1)) * (this.bounds[3] - (edgeHeight << 1))];
         for (; i < pixels.length; i++) {
            pixels[i] = 0x99000000 | color;
         }

         this.frameBitmap = Bitmap2.fromPixels(pixels, this.bounds[2] - (edgeWidth << 1), this.bounds[3] - (edgeHeight << 1), true);
      }
   }

   void setSliderSpec(int x, int y, int gap, int width, int height) {
      // The array is created on first use; clearFields drops it.
      if (this.sliderSpec == null) {
         this.sliderSpec = new int[5];
      }

      this.sliderSpec[0] = x;
      this.sliderSpec[1] = y;
      this.sliderSpec[2] = gap;
      this.sliderSpec[3] = width;
      this.sliderSpec[4] = height;
   }

   void buildScreen47() {
      // Seven items: buttons 0 and 1, then five rows numbered 2 to 6, all on wrapping selection
      // slot 29.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 29);
      this.itemCount = 7;
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(80, 320, 72, 44, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(178, 320, 72, 44, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(275, 45, 45, 45, 4, -1);
      this.addWidget(button);
      // The remaining items become rows of equal height inside 185 pixels: 5 rows of 37 each, at y
      // 130, 167, 204, 241 and 278. Each row's starting value is copied from audioFlags[0] to
      // audioFlags[4].
      int rowCount = this.itemCount - 2;
      int rowHeight = 185 / rowCount;
      this.allocListValues(rowCount);

      for (int i = 0; i < rowCount; ++i) {
         Widget row = obtain();
         row.setRect(68, i * rowHeight + 130, 180, rowHeight, 3, i + 2);
         this.addWidget(row);
         this.addListValue(GameCanvas.audioFlags[i]);
      }
   }

   void render(Canvas g) {
      int i = 0;
      // Visibility gates only this node's own drawing. Sub-widgets, the overlay and visible
      // children below are still drawn while this node is hidden.
      if (this.visible) {
         // The HUD bar is skipped while a child is active and on screens 40, 46, 58, 157, 173, 175
         // and 176.
         if (this.activeChild < 0 && this.screenId != 46 && this.screenId != 58 && this.screenId != 157 && this.screenId != 175 && this.screenId != 176 && this.screenId != 173 && this.screenId != 40) {
            GameCanvas.drawHudBar(g);
         }

         // During state 8 or 9 only the animation is drawn; in other states fadeOut, if still
         // held, is drawn as the backdrop under the screen painter.
         switch(this.state) {
         case 8:
            this.fadeOut.draw(g, 0, 0);
            break;
         case 9:
            if (this.fadeIn != null) {
               this.fadeIn.draw(g, 0, 0);
            }
            break;
         default:
            if (this.fadeOut != null) {
               this.fadeOut.draw(g, 0, 0);
            }

            switch(this.screenId) {
            case 27:
               GameCanvas.drawPanel(g, this);
               break;
            case 34:
               GameCanvas.drawSidePanel(g, this);
               break;
            case 37:
               GameCanvas.drawUpgradeDetail(g, this);
               break;
            case 39:
               GameCanvas.drawMessageBox(g, this);
               break;
            case 40:
               GameCanvas.paintShopPanel(g, this);
               break;
            case 46:
               GameCanvas.drawHub(g, this);
               if (GameCanvas.audioFlags[3] == 1) {
                  GameCanvas.drawNotice(g);
               }
               break;
            case 47:
               GameCanvas.paintPanel(g, this);
               break;
            case 48:
               GameCanvas.drawSortPanel(g, this);
               break;
            case 49:
               GameCanvas.drawPanelB(g, this);
               break;
            case 57:
               GameCanvas.drawTitledPanel(g, this);
               break;
            case 58:
               // A grid skips drawing while GameCanvas.busy is set and while its parent is
               // animating or finishing. It reads parent, so a grid must be attached to a parent.
               if (!GameCanvas.busy && this.parent.state != 8 && this.parent.state != 9 && this.parent.state != -1) {
                  GameCanvas.paintGrid(g, this);
               }
               break;
            case 63:
               GameCanvas.drawHelp(g, this);
               break;
            case 65:
               GameCanvas.drawDetails(g, this);
               break;
            case 67:
               GameCanvas.drawRewardPanel(g, this);
               break;
            case 68:
               GameCanvas.drawHire(g, this);
               break;
            case 69:
               GameCanvas.drawRankList(g, this);
               break;
            case 70:
               GameCanvas.drawCardPanel(g, this);
               break;
            case 71:
               GameCanvas.drawUpgrade(g, this);
               break;
            case 73:
               GameCanvas.drawHeader(g, this);
               break;
            case 74:
               GameCanvas.drawStatusPanel(g, this);
               break;
            case 75:
               GameCanvas.drawCardDetail(g, this);
               break;
            case 76:
               GameCanvas.drawRankingPanel(g, this);
               break;
            case 77:
               GameCanvas.drawTrainingPanel(g, this);
               break;
            case 78:
               GameCanvas.drawStageSelect(g, this);
               break;
            case 79:
               GameCanvas.drawPlayerRanking(g, this);
               break;
            case 80:
               GameCanvas.drawMail(g, this);
               break;
            case 81:
               GameCanvas.drawMailbox(g, this);
               break;
            case 82:
               GameCanvas.drawCheckin(g, this);
               break;
            case 88:
               GameCanvas.drawHeroSelect(g, this);
               break;
            case 89:
               GameCanvas.drawContestScreen(g, this);
               break;
            case 95:
               GameCanvas.drawSkillPanel(g, this);
               break;
            case 96:
               GameCanvas.drawBuildingInfo(g, this);
               break;
            case 97:
               GameCanvas.drawUnitInfo(g, this);
               break;
            case 98:
               GameCanvas.paintPanels(g, this);
               break;
            case 99:
               GameCanvas.drawSlots(g, this);
               break;
            case 100:
               GameCanvas.paintResult(g, this);
               break;
            case 101:
               GameCanvas.drawBattleDetail(g, this);
               break;
            case 102:
               GameCanvas.drawStatus(g, this);
               break;
            case 103:
               GameCanvas.drawNothing(g, this);
               break;
            case 104:
               GameCanvas.paintSlotPanel(g, this);
               break;
            case 105:
               WonderlandScreen.renderSummary(g, this);
               break;
            case 106:
               GameCanvas.drawRankings(g, this);
               break;
            case 109:
               GameCanvas.drawResultScreen(g, this);
               break;
            case 110:
               GameCanvas.drawIntro(g, this);
               break;
            case 111:
               GameCanvas.drawInventory(g, this);
               break;
            case 112:
               GameCanvas.drawUnitDetail(g, this);
               break;
            case 113:
               GameCanvas.drawCharDetail(g, this);
               break;
            case 114:
               GameCanvas.drawStatsPanel(g, this);
               break;
            case 115:
               GameCanvas.drawOptions(g, this);
               break;
            case 116:
               GameCanvas.drawMenuButtons(g, this);
               break;
            case 117:
               GameCanvas.drawRecords(g, this);
               break;
            case 118:
               GameCanvas.drawDialogText(g, this);
               break;
            case 119:
               GameCanvas.paintRoom(g, this);
               break;
            case 121:
               WonderlandScreen.render(g, this);
               break;
            case 122:
               WonderlandScreen.renderDetail(g, this);
               break;
            case 123:
               WonderlandScreen.renderResults(g, this);
               break;
            case 124:
               GameCanvas.drawPidScreen(g, this);
               break;
            case 125:
               GameCanvas.drawMessagePanel(g, this);
               break;
            case 126:
               GameCanvas.drawHeroInfo(g, this);
               break;
            case 127:
               GameCanvas.drawRenameDialog(g, this);
               break;
            case 128:
               GameCanvas.drawFormation(g, this);
               break;
            case 130:
               GameCanvas.drawGameBoard(g, this);
               break;
            case 131:
               GameCanvas.drawItemDetail(g, this);
               break;
            case 132:
            case 178:
               GameCanvas.drawDetailPanel(g, this);
               break;
            case 133:
               GameCanvas.drawPairFormation(g, this);
               break;
            case 134:
               GameCanvas.drawScreen134(g, this);
               break;
            case 135:
               GameCanvas.drawFooter(g, this);
               break;
            case 138:
               GameCanvas.paintFormation(g, this);
               break;
            case 139:
               GameCanvas.drawMenuButtons2(g, this);
               break;
            case 140:
               GameCanvas.drawLevelList(g, this);
               break;
            case 141:
               GameCanvas.drawCheckList(g, this);
               break;
            case 142:
               GameCanvas.drawBlank(g, this);
               break;
            case 143:
               GameCanvas.drawCheckListAll(g, this);
               break;
            case 144:
               GameCanvas.drawSaveSlots(g, this);
               break;
            case 150:
               GameCanvas.drawItemList(g, this);
               break;
            case 151:
               GameCanvas.drawConfirmDialog(g, this);
               break;
            case 152:
               GameCanvas.drawYesNoDialog(g, this);
               break;
            case 153:
               GameCanvas.drawSelectedHero(g, this);
               break;
            case 154:
               GameCanvas.drawRewardText(g, this);
               break;
            case 155:
               GameCanvas.drawScrollPanel(g, this);
               break;
            case 156:
               GameCanvas.drawPetDetail(g, this);
               break;
            case 157:
               GameCanvas.drawResultPanel(g, this);
               break;
            case 158:
               GameCanvas.drawSlotPanel(g, this);
               break;
            case 159:
               GameCanvas.drawRoster(g, this);
               break;
            case 163:
               GameCanvas.drawStageCard(g, this);
               break;
            case 168:
               GameCanvas.drawUpgradeDialog(g, this);
               break;
            case 169:
               GameCanvas.paintMainPanel(g, this);
               break;
            case 170:
               GameCanvas.drawUpgradeCards(g, this);
               break;
            case 171:
            case 172:
               GameCanvas.drawListPanel(g, this);
               break;
            case 173:
               GameCanvas.drawRowPanel(g, this);
               break;
            case 174:
               GameCanvas.drawVictory(g, this);
               break;
            case 175:
               GameCanvas.drawPages(g, this);
               break;
            case 176:
               GameCanvas.drawOverlay(g, this);
               break;
            case 179:
               LotteryScreen.render(g, this);
               break;
            case 180:
               LotteryRenderer.render(g, this);
               break;
            case 181:
               GameCanvas.drawPrizeList(g, this);
               break;
            case 183:
               GameCanvas.drawTradeButtons(g, this);
               break;
            case 184:
               StageController.drawStatPanel(g, this);
               break;
            case 185:
               StageController.drawUpgradeScreen(g, this);
               break;
            case 200:
               GameCanvas.drawEmptyPanel(g, this);
               break;
            default:
               break;
            }

            this.drawOverlay(g);
            break;
         }
      }

      // Draw order gives the stacking: sub-widgets over the screen, then the overlay, then child
      // layers on top.
      for (int j = 0; j < this.subWidgetCount; ++j) {
         this.subWidgets[j].render(g);
      }

      if (this.overlay != null && this.overlay.visible) {
         this.overlay.render(g);
      }

      for (; i < this.childCount; ++i) {
         if (this.children[i].visible) {
            this.children[i].render(g);
         }
      }
   }

   public void enterWith(Sprite fadeOut) {
      // No timeout and no leave animation.
      this.enter(-1, fadeOut, null);
   }

   void buildScreen104() {
      // Nine items: buttons 0 to 3 and five slots numbered 4 to 8, on wrapping selection slot 92.
      this.itemCount = 9;
      this.setScrollParams(4112, 1032, 264224, true, 92);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(225, 406, 70, 37, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(160, 387, 60, 40, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(160, 427, 60, 40, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(103, 127, 100, 106, 3, 3);
      this.addWidget(button);
      this.allocListValues(5);
      // gameMode 7 takes Achievements.randomSelection(8); other modes use the default selection.
      // The first five entries go into listValues, one per slot.
      int[] selection = GameCanvas.gameMode == 7 ? Achievements.randomSelection(8) : Achievements.defaultSelection();

      for (int i = 0; i < 5; ++i) {
         Widget slot = obtain();
         // Each slot is 71 by 130 with its left and top edges 35 pixels left of and above the
         // centre point from SCREEN104_SLOTS.
         slot.setRect(SCREEN104_SLOTS[i][0] - 35, SCREEN104_SLOTS[i][1] - 35, 71, 130, 3, i + 4);
         this.addWidget(slot);
         this.addListValue(selection[i]);
      }

      GameCanvas.initLottery();
   }

   void returnInput() {
      GameCanvas.resetCooldowns();
      // A root node hands input back to the screen the main screen recorded in enter if the node
      // is the main screen, and to nobody (-1) otherwise. A nested node gives input back to its
      // parent.
      if (this.parent == null) {
         if (this == GameCanvas.mainScreen) {
            lastScreen = prevScreen;
         } else {
            lastScreen = -1;
         }

         if (this.releaseCanvas) {
            GameCanvas.releaseSceneCanvas();
         }
      } else {
         this.parent.activeChild = -1;
         lastScreen = this.parent.screenId;
      }

      // Same rule as in enter: a screen listed in UNTRACKED_SCREENS never becomes the input owner.
      for (int i = 0; i < UNTRACKED_SCREENS.length; i++) {
         if (lastScreen == UNTRACKED_SCREENS[i]) {
            lastScreen = -1;
            break;
         }
      }

      // During a replay (mode 1 or 2) the sub-widgets are released here as well.
      if (this.subWidgetCount > 0 && mode != 0) {
         this.clearSubWidgets();
      }
   }

   public void enter() {
      // Plain enter: no timeout and no animations.
      this.enterChild(-1);
   }

   void clearChildren() {
      // Each child subtree goes back to the pool before its slot is cleared.
      for (int i = 0; i < this.childCount; i++) {
         this.children[i].release();
         this.children[i] = null;
      }
      this.childCount = 0;
   }

   void clearListValues() {
      // Zeroes every slot but keeps the array and valueCount.
      if (this.listValues != null) {
         for (int i = 0; i < this.listValues.length; ++i) {
            this.listValues[i] = 0;
         }
      }
   }

   public String getFirstText() {
      // Needs texts to have been allocated; unlike getText there is no fallback.
      return this.texts[0];
   }

   void updateState() {
      boolean finished = false;
      int current = GameCanvas.selectedTabs[this.counterIndex];
      // Movement states last one tick: state is cleared at the start of each update, so 4, 5, 6
      // and 7 are seen only by the hook that runs right after.
      this.state = 0;
      // A node without scroll params skips input handling and goes straight to the timeout check
      // below.
      if (this.scrollParams != null) {
         switch(mode) {
         case 0:
            // A close button (kind 4) sets state -1 inside handleSelection, which counts as
            // finished.
            this.handleSelection();
            if (this.state == -1) {
               finished = true;
            }
            break;
         case 1:
         case 2:
            if (!this.skipUpdate) {
               // While waitCount is positive the whole update is skipped, so hoverCell is not
               // refreshed and the timeout is not checked on those ticks.
               if (waitCount > 0) {
                  --waitCount;
                  return;
               }

               // The replay supplies this tick's target index. A wrap takes priority, and
               // otherwise the direction is found by comparing the target with the selection read
               // at the start.
               int target = GameCanvas.advanceReplay(this);
               finished = flagConfirm;
               if (GameCanvas.indexWrapped) {
                  this.state = 6;
                  this.resetTimers();
                  break;
               }

               if (target > current) {
                  this.state = 5;
                  this.resetTimers();
                  break;
               }

               if (target < current) {
                  this.state = 4;
                  this.resetTimers();
               }
            }
            break;
         default:
            break;
         }
      }

      // A finished input or a timeout that has reached 0 ends the screen. Otherwise the cell
      // confirmed this tick, or -1, is copied into hoverCell.
      if (!finished && this.timeout != 0) {
         this.hoverCell = GameCanvas.pendingCell;
      } else {
         this.state = -1;
         this.resetTimers();
      }
   }

   void clearSubWidgets() {
      // Each sub-widget goes back to the pool.
      for (int i = 0; i < this.subWidgetCount; i++) {
         this.subWidgets[i].release();
         this.subWidgets[i] = null;
      }
      this.subWidgetCount = 0;
   }

   void resetTimers() {
      // The reset runs down the overlay chain, so every overlay's intro starts again as well.
      this.idleTicks = 0;
      this.introTicks = 0;
      if (this.overlay != null) {
         this.overlay.resetTimers();
      }
   }

   void tickIntro() {
      // The node stays hidden while introTicks is between 0 and 30 and becomes visible on the tick
      // after that, 31 ticks after a reset.
      if (this.introTicks <= 30) {
         ++this.introTicks;
         this.visible = false;
      } else {
         this.visible = true;
      }
   }

   void handleGridTouch() {
      GameCanvas.drawFlags = 0;
      int current = GameCanvas.selectedTabs[this.counterIndex];
      // Grid input. A tap is hit-tested first against each row strip and then against each cell in
      // that row; cell centres are bounds[2] and bounds[3] apart starting at (bounds[0],
      // bounds[1]).
      int x = this.bounds[0];
      int y = this.bounds[1];
      int cellWidth = this.bounds[2];
      int cellHeight = this.bounds[3];
      int rows = this.rows;
      int cols = this.cols;
      int page = this.scrollOffset;
      int pages = this.pageCount();
      int direction = GameCanvas.findMoveDirection(this.sliderSpec[0], this.sliderSpec[1], this.sliderSpec[2], this.sliderSpec[3], this.sliderSpec[4]);
      this.pageTotal = pages;

      for (int row = 0; row < rows; ++row) {
         if (GameCanvas.hitTest(x - (cellWidth >> 1), row * cellHeight + y - (cellHeight >> 1), cellWidth * cols, cellHeight)) {
            for (int col = 0; col < cols; ++col) {
               if (GameCanvas.hitTest(col * cellWidth + x - (cellWidth >> 1), row * cellHeight + y - (cellHeight >> 1), cellWidth, cellHeight)) {
                  // Index over all pages. For the card grid (first cell at 65,133; cells 94 by
                  // 146; 2 rows by 3 columns), a tap at (160, 290) on page 0 lands in row 1,
                  // column 1, which is index 1 + 1 × 3 = 4.
                  int index = col + (row + page * rows) * cols;
                  // Cells past the last item ignore taps. For a tap, hoverCell keeps the selection
                  // from before the move and state is forced to 7 after moveToIndex.
                  if (index < this.itemCount && GameCanvas.isTapped(true)) {
                     this.moveToIndex(current, index);
                     this.hoverCell = current;
                     this.state = 7;
                  }
                  break;
               }
            }
            break;
         }
      }

      // Swipes count only when nothing was tapped or moved this tick and no cell is hovered.
      // Direction 3 goes back a page, and direction 1 goes forward if another page exists.
      if (this.state != 7 && this.state != 5 && this.state != 4 && this.state != -1 && this.hoverCell < 0) {
         if (direction == 3) {
            if (this.scrollOffset > 0) {
               --this.scrollOffset;
               if (this.anchorNode != null) {
                  // anchorNode moves by one page of nodes (rows × cols) and stops at the first or
                  // last node.
                  for (int i = 0; i < this.rows * this.cols; ++i) {
                     if (this.anchorNode.prev != null) {
                        this.anchorNode = this.anchorNode.prev;
                     }
                  }
               }

               this.state = 4;
               this.resetTimers();
               this.returnInput();
            }
         } else if (direction == 1 && this.scrollOffset < pages - 1) {
            ++this.scrollOffset;
            if (this.anchorNode != null) {
               for (int i = 0; i < this.rows * this.cols; ++i) {
                  if (this.anchorNode.next != null) {
                     this.anchorNode = this.anchorNode.next;
                  }
               }
            }

            this.state = 5;
            this.resetTimers();
            this.returnInput();
         }
      } else {
         // returnInput on a sub-widget hands input back to the parent (activeChild -1) and sets
         // lastScreen to the parent's screen, which keeps the parent passing the update check in
         // checkTouchState.
         this.returnInput();
      }
   }

   int pageCount() {
      // Pages needed to show itemCount items, with a minimum of 1. 26 items in 2 by 3 cells give 4
      // full pages plus 1 partial page, which is 5; 0 items give 1.
      int perPage = this.rows * this.cols;
      int fullPages = this.itemCount / perPage;
      int pages = (this.itemCount % perPage > 0 ? 1 : 0) + fullPages;
      return pages > 0 ? pages : 1;
   }

   void applyAction() {
      int i = 0;
      // Applies the scripted actionType and actionValue to this node.
      switch(actionType) {
      case 0:
         waitCount += actionValue;
         break;
      case 1:
         // Jumps straight to actionValue and sets state 5 or 4. Unlike moveToIndex there is no
         // range check, and the node walk stops at the last or first node instead of at null.
         if (this.counterIndex >= 0) {
            int delta = actionValue - GameCanvas.selectedTabs[this.counterIndex];
            GameCanvas.selectedTabs[this.counterIndex] = actionValue;
            if (delta > 0) {
               this.state = 5;
               if (this.currentNode != null) {
                  for (; i < delta && this.currentNode.next != null; i++) {
                     this.currentNode = this.currentNode.next;
                  }
               }
               break;
            }

            if (delta < 0) {
               this.state = 4;
               int steps = Math.abs(delta);
               if (this.currentNode != null) {
                  for (; i < steps && this.currentNode.prev != null; i++) {
                     this.currentNode = this.currentNode.prev;
                  }
               }
            }
         }
         break;
      case 2:
         flagSkip = true;
         break;
      case 3:
         flagConfirm = true;
         break;
      case 4:
         if (this.counterIndex >= 0) {
            GameCanvas.selectedTabs[this.counterIndex] = 0;
         }
         break;
      case 5:
         mode = (byte) actionValue;
         break;
      default:
         break;
      }
   }

   void buildScreen154() {
      // A single confirm button (kind 3, item 0) on wrapping slot 54.
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(222, 276, 64, 43, 3, 0);
      this.addWidget(button);
   }

   void buildScreen159() {
      // Five items: a close button, buttons 3 and 4, and three list rows 78 pixels apart numbered
      // 0 to 2, on slot 81.
      this.itemCount = 5;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 81);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN159_CLOSE[0], SCREEN159_CLOSE[1], SCREEN159_CLOSE[2], SCREEN159_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN159_BUTTON_3[0], SCREEN159_BUTTON_3[1], SCREEN159_BUTTON_3[2], SCREEN159_BUTTON_3[3], 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN159_BUTTON_4[0], SCREEN159_BUTTON_4[1], SCREEN159_BUTTON_4[2], SCREEN159_BUTTON_4[3], 3, 4);
      this.addWidget(button);

      for (int i = 0; i < 3; ++i) {
         Widget row = obtain();
         row.setRect(23, SCREEN159_LIST_TOP + i * 78, 273, 66, 3, i);
         this.addWidget(row);
      }
   }

   void buildScreen126() {
      // One item on slot 38. Both buttons are created before either is placed; the close button is
      // added first, so it is hit-tested first.
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 38);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget closeButton = obtain();
      Widget button = obtain();
      closeButton.setRect(275, 69, 43, 43, 4, -1);
      button.setRect(90, 330, 140, 54, 3, 0);
      this.addWidget(closeButton);
      this.addWidget(button);
   }

   void buildScreen128() {
      // Four rows 56 pixels apart numbered 0 to 3, then the shared close button.
      this.itemCount = 4;
      this.setScrollParams(4112, 1032, 264224, true, 65);
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget[] rows = new Widget[4];

      for (int i = 0; i < 4; ++i) {
         rows[i] = obtain();
         rows[i].setRect(SCREEN128_ROW[0], SCREEN128_ROW[1] + i * 56, SCREEN128_ROW[2], SCREEN128_ROW[3], 3, i);
         this.addWidget(rows[i]);
      }

      Widget button = obtain();
      button.setRect(ROW_LIST_CLOSE[0], ROW_LIST_CLOSE[1], ROW_LIST_CLOSE[2], ROW_LIST_CLOSE[3], 4, -1);
      this.addWidget(button);
   }

   void buildScreen133() {
      // Two rows 100 pixels apart, then the shared close button.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 68);
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget[] rows = new Widget[2];

      for (int i = 0; i < 2; ++i) {
         rows[i] = obtain();
         rows[i].setRect(SCREEN133_ROW[0], SCREEN133_ROW[1] + i * 100, SCREEN133_ROW[2], SCREEN133_ROW[3], 3, i);
         this.addWidget(rows[i]);
      }

      Widget button = obtain();
      button.setRect(ROW_LIST_CLOSE[0], ROW_LIST_CLOSE[1], ROW_LIST_CLOSE[2], ROW_LIST_CLOSE[3], 4, -1);
      this.addWidget(button);
   }

   void buildScreen132() {
      // Three cells 90 pixels apart horizontally, numbered 0 to 2. Fill mode 2 draws as a solid
      // box in drawWidgetFrame.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 67);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget[] cells = new Widget[3];

      for (int i = 0; i < 3; ++i) {
         cells[i] = obtain();
         cells[i].setRect(SCREEN132_CELL[0] + i * 90, SCREEN132_CELL[1], SCREEN132_CELL[2], SCREEN132_CELL[3], 3, i);
         this.addWidget(cells[i]);
      }

      Widget button = obtain();
      button.setRect(SCREEN132_CLOSE[0], SCREEN132_CLOSE[1], SCREEN132_CLOSE[2], SCREEN132_CLOSE[3], 4, -1);
      this.addWidget(button);
   }

   void exitScreen() {
      // Full teardown including buttons; checkTouchState calls this when state reaches -1.
      this.leave(true);
   }

   void setText(String text, int index) {
      // Out-of-range indexes and a missing array are ignored.
      if (this.texts != null && index >= 0 && index < this.texts.length) {
         this.texts[index] = text;
      }
   }

   void buildScreen78() {
      // Fourteen items on slot 44: the close button keeps item 11, five tabs are 0 to 4, rows are
      // 5 to 8, and buttons 9, 10, 12 and 13 are along the bottom.
      this.itemCount = 14;
      this.setScrollParams(4112, 1032, 264224, true, 44);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(280, 60, 45, 45, 4, 11);
      this.addWidget(button);
      Widget tab1 = obtain();
      Widget tab2 = obtain();
      Widget tab3 = obtain();
      Widget tab4 = obtain();
      tab1.setRect(6, 62, 53, 30, 3, 0);
      tab2.setRect(59, 62, 53, 30, 3, 1);
      tab3.setRect(112, 62, 53, 30, 3, 2);
      tab4.setRect(165, 62, 53, 30, 3, 3);
      this.addWidget(tab1);
      this.addWidget(tab2);
      this.addWidget(tab3);
      this.addWidget(tab4);
      Widget tab5 = obtain();
      tab5.setRect(218, 62, 53, 30, 3, 4);
      this.addWidget(tab5);
      Widget row1 = obtain();
      Widget row2 = obtain();
      Widget row3 = obtain();
      Widget row4 = obtain();
      row1.setRect(17, 102, 290, 87, 3, 5);
      row2.setRect(17, 190, 290, 87, 3, 6);
      row3.setRect(17, 281, 290, 87, 3, 7);
      // Item 8 stays in the button list with a width and height of -1.
      row4.setRect(0, 0, -1, -1, 3, 8);
      this.addWidget(row1);
      this.addWidget(row2);
      this.addWidget(row3);
      this.addWidget(row4);
      button = obtain();
      button.setRect(50, 375, 75, 27, 3, 9);
      this.addWidget(button);
      button = obtain();
      button.setRect(195, 375, 75, 27, 3, 10);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 418, 108, 40, 3, 12);
      this.addWidget(button);
      button = obtain();
      button.setRect(160, 418, 108, 40, 3, 13);
      this.addWidget(button);
      GameCanvas.loadUserLevelText();
   }

   void buildScreen77() {
      // Five items: four slots 55 pixels apart (0 to 3) and slot 4 to their left. The full-screen
      // close button is added last.
      this.itemCount = 5;
      this.setScrollParams(4112, 1032, 264224, true, 43);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(288, 310, 49, 47, 4, -1);
      this.addWidget(button);
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      Widget slot3 = obtain();
      Widget slot4 = obtain();
      slot1.setRect(73, 332, 55, 67, 3, 0);
      slot2.setRect(128, 332, 55, 67, 3, 1);
      slot3.setRect(183, 332, 55, 67, 3, 2);
      slot4.setRect(238, 332, 55, 67, 3, 3);
      this.addWidget(slot1);
      this.addWidget(slot2);
      this.addWidget(slot3);
      this.addWidget(slot4);
      button = obtain();
      button.setRect(18, 332, 55, 67, 3, 4);
      this.addWidget(button);
      // handleSelection acts on the first tapped button in list order, so this full-screen close
      // fires only for taps that miss every earlier button.
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, -1);
      this.addWidget(button);
   }

   void buildScreen76() {
      // Items 1 to 3 in three 72-pixel slots, with a full-screen close button added last as a
      // tap-outside catch.
      this.itemCount = 4;
      this.setScrollParams(4112, 1032, 264224, true, 42);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(250, 96, 49, 47, 4, -1);
      this.addWidget(button);
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      slot1.setRect(48, 116, 72, 67, 3, 1);
      slot2.setRect(120, 116, 72, 67, 3, 2);
      this.addWidget(slot1);
      this.addWidget(slot2);
      button = obtain();
      button.setRect(192, 116, 72, 67, 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, -1);
      this.addWidget(button);
   }

   void buildScreen88() {
      // Six items on slot 54: five slots whose list order differs from their item numbers (items
      // 0, 2, 1, 3, 4 when added), and button 5 below them.
      this.itemCount = 6;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(237, 85, 51, 48, 4, -1);
      this.addWidget(button);
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      Widget slot3 = obtain();
      Widget slot4 = obtain();
      Widget slot5 = obtain();
      slot1.setRect(135, 143, 58, 57, 3, 0);
      slot3.setRect(94, 269, 58, 57, 3, 1);
      slot2.setRect(70, 196, 58, 57, 3, 2);
      slot4.setRect(183, 274, 58, 57, 3, 3);
      slot5.setRect(204, 196, 58, 57, 3, 4);
      this.addWidget(slot1);
      this.addWidget(slot2);
      this.addWidget(slot3);
      this.addWidget(slot4);
      this.addWidget(slot5);
      button = obtain();
      button.setRect(119, 348, 91, 55, 3, 5);
      this.addWidget(button);
   }

   void buildScreen200() {
      // One item: a kind-4 button covering almost the whole screen.
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 59);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(1, 75, 320, 352, 4, 0);
      this.addWidget(button);
   }

   void buildScreen98() {
      // Two items on slot 51 with a 2 by 3 grid of panels[9] as the sub-widget.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget list = obtain();
      list.setupScreen(58, 74, 199, 85, 70, true);
      list.setSliderSpec(160, 310, 30, 70, 45);
      list.rows = 2;
      list.cols = 3;
      GameCanvas.attachPanel(-1, list, GameCanvas.panels[9]);
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(245, 110, 45, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      // Kind 3 with offset -1 on a wrapping list: moveToIndex selects the last item (1 of 2) and
      // pendingCell is set to -1.
      button.setRect(260, 410, 60, 47, 3, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(260, 410, 60, 47, 3, -1);
      this.addWidget(button);
   }

   void buildScreen99() {
      // Shared by screens 99, 171 and 172: six items on slot 54 and three layers, the second with
      // one value slot. Buttons 5 and 6 carry items 5 and 4.
      this.itemCount = 6;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(70, 430, 100, 40, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      Widget button4 = obtain();
      Widget button5 = obtain();
      Widget button6 = obtain();
      button1.setRect(167, 430, 105, 40, 3, 0);
      button2.setRect(220, 375, 65, 40, 3, 1);
      button3.setRect(255, 310, 35, 35, 3, 2);
      button4.setRect(195, 310, 35, 35, 3, 3);
      button5.setRect(78, 376, 60, 45, 3, 5);
      button6.setRect(137, 376, 60, 45, 3, 4);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
      this.addWidget(button4);
      this.addWidget(button5);
      this.addWidget(button6);
   }

   void refreshData() {
      // A new data manager is created only when GameCanvas.dataSource is set.
      if (GameCanvas.dataSource != null) {
         GameCanvas.dataManager = Achievements.createDataManager();
      }
   }

   void buildScreen100() {
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(222, 276, 64, 43, 3, 0);
      this.addWidget(button);
      // The sound played depends on GameCanvas.nextScreen: one id for 0 and 10, one for 1 and 2,
      // one for 9, and a default for any other value.
      switch(GameCanvas.nextScreen) {
      case 0:
      case 10:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2904));
         break;
      case 1:
      case 2:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2905));
         break;
      case 9:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2906));
         break;
      default:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
         break;
      }
   }

   void buildScreen151() {
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(225, 255, 65, 50, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(125, 255, 75, 50, 3, 1);
      this.addWidget(button);
      GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
   }

   void buildScreen102() {
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(270, 0, 50, 50, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(93, 380, 134, 30, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(93, 420, 134, 30, 3, 1);
      this.addWidget(button);
      GameCanvas.loadCenterPak(2);
   }

   void buildScreen103() {
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      // All frame pieces and the fill are disabled and the bounds are set here, overriding the
      // bounds given to setupScreen.
      this.setFrameSpec(-1, -1, -1, -1, 0);
      this.setBounds(30, 180, 260, 110);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(175, 235, 105, 40, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(40, 235, 105, 40, 3, 0);
      this.addWidget(button);
   }

   void buildScreen106() {
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 54);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(240, 132, 40, 40, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(70, 335, 70, 50, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(180, 335, 70, 50, 3, 1);
      this.addWidget(button);
   }

   void buildScreen115() {
      // Three items on slot 51: two option buttons 33 pixels apart, a close button below them, and
      // a full-screen kind-4 button added last to catch taps outside. Kind 4 ignores its item
      // value of 2.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(52, 250, 90, 33, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 283, 90, 33, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 316, 90, 33, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, 2);
      this.addWidget(button);
   }

   void buildScreen116() {
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(52, 150, 90, 33, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 183, 90, 33, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 216, 90, 33, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, 2);
      this.addWidget(button);
   }

   void buildScreen117() {
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(52, 200, 90, 33, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 233, 90, 33, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(52, 266, 90, 33, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, 2);
      this.addWidget(button);
   }

   void buildScreen139() {
      // Same menu pattern with three options on items 0 to 2, a close button and the full-screen
      // catch added last.
      this.itemCount = 4;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(155, 155, 90, 33, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(155, 188, 90, 33, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(155, 221, 90, 33, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(155, 254, 90, 33, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 320, 480, 4, 3);
      this.addWidget(button);
   }

   void buildScreen150() {
      // Five items on slot 51: three buttons 89 pixels apart on the right and two along the
      // bottom.
      this.itemCount = 5;
      this.setScrollParams(4112, 1032, 264224, true, 51);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(270, 59, 50, 50, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(228, 136, 71, 34, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(228, 225, 71, 34, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(228, 314, 71, 34, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(43, 380, 70, 28, 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(208, 380, 70, 28, 3, 4);
      this.addWidget(button);
   }

   void buildScreen65() {
      // Two grids fill both sub-widget slots: a 2 by 4 grid over panels[9] bound to list 0, and a
      // 1 by 3 grid over the first player's item list bound to list 1 with an all-zero slider.
      this.itemCount = 10;
      this.setScrollParams(4112, 1032, 264224, true, 50);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 54, 225, 71, 79, true);
      list.setSliderSpec(160, 347, 75, 74, 30);
      list.rows = 2;
      list.cols = 4;
      GameCanvas.clearList(0);
      GameCanvas.selectSlot(4, 9, false);
      GameCanvas.attachPanel(-1, list, GameCanvas.panels[9], 0);
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget secondList = obtain();
      secondList.setupScreen(58, 78, 126, 84, 79, true);
      secondList.setSliderSpec(0, 0, 0, 0, 0);
      secondList.rows = 1;
      secondList.cols = 3;
      GameCanvas.clearList(1);
      GameCanvas.attachPanel(-1, secondList, GameCanvas.players[0].itemList, 1);
      secondList.pageTotal = secondList.pageCount();
      this.addSubWidget(secondList);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(260, 380, 60, 47, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(127, 345, 70, 36, 3, 2);
      this.addWidget(button);
   }

   void buildScreen71() {
      // The 4 by 4 grid shows panels[7] or panels[8]; GameCanvas.cursor records 0 or 1 accordingly
      // when phase3 is positive.
      this.itemCount = 13;
      this.setScrollParams(4112, 1032, 264224, true, 49);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 54, 121, 69, 64, true);
      list.setSliderSpec(160, 347, 40, 74, 30);
      list.rows = 4;
      list.cols = 4;
      if (GameCanvas.phase3 > 0) {
         if (GameCanvas.flagA2) {
            GameCanvas.cursor = 1;
            GameCanvas.attachPanel(-1, list, GameCanvas.panels[8]);
         } else {
            GameCanvas.cursor = 0;
            GameCanvas.attachPanel(-1, list, GameCanvas.panels[7]);
         }
      } else {
         GameCanvas.attachPanel(-1, list, GameCanvas.panels[7]);
      }

      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(260, 390, 60, 50, 4, -1);
      this.addWidget(button);
      Widget tab1 = obtain();
      Widget tab2 = obtain();
      tab1.setRect(80, 40, 84, 44, 3, 0);
      tab2.setRect(162, 40, 84, 44, 3, 1);
      this.addWidget(tab1);
      this.addWidget(tab2);
   }

   void buildScreen68() {
      // Six items on slot 47. Item 4 keeps its place in the list with a width and height of -1.
      this.itemCount = 6;
      this.setScrollParams(4112, 1032, 264224, true, 47);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(240, 408, 67, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(120, 408, 82, 45, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(255, 168, 42, 42, 3, 1);
      this.addWidget(button);
      Widget left = obtain();
      Widget right = obtain();
      left.setRect(0, 236, 160, 147, 3, 2);
      right.setRect(160, 236, 160, 147, 3, 3);
      this.addWidget(left);
      this.addWidget(right);
      button = obtain();
      button.setRect(0, 0, -1, -1, 3, 4);
      this.addWidget(button);
      button = obtain();
      button.setRect(10, 408, 67, 45, 3, 5);
      this.addWidget(button);
   }

   void buildScreen69() {
      // Twelve items on slot 48, with buttons added in an order that differs from their item
      // numbers.
      this.itemCount = 12;
      this.setScrollParams(4112, 1032, 264224, true, 48);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(0, 0, 60, 40, 3, 10);
      this.addWidget(button);
      button = obtain();
      button.setRect(70, 430, 60, 40, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(190, 430, 60, 40, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(220, 90, 80, 70, 3, 4);
      this.addWidget(button);
      button = obtain();
      button.setRect(220, 179, 80, 70, 3, 5);
      this.addWidget(button);
      button = obtain();
      button.setRect(220, 268, 80, 70, 3, 6);
      this.addWidget(button);
      button = obtain();
      button.setRect(220, 357, 80, 70, 3, 7);
      this.addWidget(button);
      button = obtain();
      button.setRect(260, 0, 60, 40, 3, 8);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 40, 60, 40, 3, 11);
      this.addWidget(button);
      button = obtain();
      button.setRect(70, 334, 60, 40, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(190, 334, 60, 40, 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(260, 40, 60, 40, 3, 9);
      this.addWidget(button);
   }

   void buildScreen67() {
      // Eight items: the close button carries item 10, tabs 0 and 1, three rows 90 pixels apart (2
      // to 4), and buttons 5 to 7.
      this.itemCount = 8;
      this.setScrollParams(4112, 1032, 264224, true, 46);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(275, 55, 45, 45, 4, 10);
      this.addWidget(button);
      button = obtain();
      button.setRect(74, 47, 78, 30, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(152, 47, 78, 30, 3, 1);
      this.addWidget(button);

      for (int i = 0; i < 3; ++i) {
         Widget row = obtain();
         row.setRect(236, i * 90 + 97, 60, 73, 3, i + 2);
         this.addWidget(row);
      }

      Widget left = obtain();
      Widget right = obtain();
      left.setRect(70, 358, 60, 35, 3, 5);
      right.setRect(190, 358, 60, 35, 3, 6);
      this.addWidget(left);
      this.addWidget(right);
      button = obtain();
      button.setRect(0, 40, 60, 40, 3, 7);
      this.addWidget(button);
   }

   void buildScreen130() {
      // Four items on slot 66. The three buttons use kinds 1 (confirm current selection), 9 (step
      // back and scroll) and 10 (step forward and scroll).
      this.itemCount = 4;
      this.setScrollParams(4112, 1032, 264224, true, 66);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN130_BUTTON[0], SCREEN130_BUTTON[1], SCREEN130_BUTTON[2], SCREEN130_BUTTON[3], 1, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN130_PREV[0], SCREEN130_PREV[1], SCREEN130_PREV[2], SCREEN130_PREV[3], 9, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN130_NEXT[0], SCREEN130_NEXT[1], SCREEN130_NEXT[2], SCREEN130_NEXT[3], 10, 0);
      this.addWidget(button);
   }

   void buildScreen119() {
      // Selection slot and frame only; itemCount stays 0 from setScreen and no buttons are added.
      this.setScrollParams(4112, 1032, 264224, true, 21);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
   }

   void buildScreen109() {
      this.itemCount = 9;
      this.setScrollParams(4112, 1032, 264224, true, 89);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      // listValues ends as [0, 0] with valueCount 2: -1 and 0 are appended, then slot 0 is
      // overwritten with 0.
      this.allocListValues(2);
      this.addListValue(-1);
      this.addListValue(0);
      this.setListValue(0, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(270, 0, 50, 50, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN109_BUTTON_0[0], SCREEN109_BUTTON_0[1], SCREEN109_BUTTON_0[2], SCREEN109_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN109_BUTTON_1[0], SCREEN109_BUTTON_1[1], SCREEN109_BUTTON_1[2], SCREEN109_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN109_BUTTON_2[0], SCREEN109_BUTTON_2[1], SCREEN109_BUTTON_2[2], SCREEN109_BUTTON_2[3], 3, 2);
      this.addWidget(button);

      // Five slots 58 pixels apart at x 19, 77, 135, 193 and 251, carrying items 3 to 7.
      for (int i = 0; i < 5; ++i) {
         Widget slot = obtain();
         slot.setRect(i * 58 + 19, 362, 45, 45, 3, i + 3);
         this.addWidget(slot);
      }

      button = obtain();
      button.setRect(263, 56, 45, 45, 3, 8);
      this.addWidget(button);
   }

   void buildScreen178() {
      // Six buttons placed from the SCREEN178_BUTTONS table, then a close button. Selection uses
      // slot 67, which screen 132 also uses.
      this.itemCount = 6;
      this.setScrollParams(4112, 1032, 264224, true, 67);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget[] buttons = new Widget[6];

      for (int i = 0; i < 6; ++i) {
         buttons[i] = obtain();
         buttons[i].setRect(SCREEN178_BUTTONS[i][0], SCREEN178_BUTTONS[i][1], SCREEN178_BUTTONS[i][2], SCREEN178_BUTTONS[i][3], 3, i);
         this.addWidget(buttons[i]);
      }

      Widget button = obtain();
      button.setRect(SCREEN178_CLOSE[0], SCREEN178_CLOSE[1], SCREEN178_CLOSE[2], SCREEN178_CLOSE[3], 4, -1);
      this.addWidget(button);
   }

   void buildScreen89() {
      // Eight items on slot 55: two layers, tabs 0, 1 and 7, buttons 2 and 3, and rows 4 to 6 103
      // pixels apart.
      this.itemCount = 8;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(4112, 1032, 264224, true, 55);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(275, 10, 45, 45, 4, -1);
      this.addWidget(button);
      Widget tab1 = obtain();
      Widget tab2 = obtain();
      tab1.setRect(58, 45, 63, 44, 3, 0);
      tab2.setRect(134, 45, 63, 44, 3, 1);
      this.addWidget(tab1);
      this.addWidget(tab2);
      button = obtain();
      button.setRect(70, 400, 55, 30, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(195, 400, 55, 30, 3, 3);
      this.addWidget(button);
      Widget row1 = obtain();
      Widget row2 = obtain();
      Widget row3 = obtain();
      row1.setRect(239, 148, 63, 32, 3, 4);
      row2.setRect(239, 251, 63, 32, 3, 5);
      row3.setRect(239, 354, 63, 32, 3, 6);
      this.addWidget(row1);
      this.addWidget(row2);
      this.addWidget(row3);
      button = obtain();
      button.setRect(204, 45, 63, 44, 3, 7);
      this.addWidget(button);
   }

   void buildScreen114() {
      // One item per GameCanvas.itemStats entry, with 3 rows visible. Kinds 11 and 12 page up and
      // down by 3 rows.
      this.itemCount = GameCanvas.itemStats.length;
      this.rows = 3;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(4112, 1032, 264224, true, 55);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(275, 10, 45, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(70, 400, 55, 30, 11, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(195, 400, 55, 30, 12, 0);
      this.addWidget(button);

      for (int i = 0; i < 3; ++i) {
         Widget row = obtain();
         row.setRect(SCREEN114_ROW[0], SCREEN114_ROW[1] + i * 103, SCREEN114_ROW[2], SCREEN114_ROW[3], 3, i);
         this.addWidget(row);
      }

      // Eighteen zero values are appended and then passed to GameCanvas.sortRowsByRank.
      this.allocListValues(18);

      for (int i = 0; i < 18; ++i) {
         this.addListValue(0);
      }

      GameCanvas.sortRowsByRank(this.listValues);
   }

   void buildScreen81() {
      // Mailbox: nine items in one column, with five rows placed the row height plus 5 pixels
      // apart, then buttons 5 to 8.
      this.itemCount = 9;
      this.cols = 1;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(4112, 1032, 264224, true, 100);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN81_CLOSE[0], SCREEN81_CLOSE[1], SCREEN81_CLOSE[2], SCREEN81_CLOSE[3], 4, -1);
      this.addWidget(button);

      for (int i = 0; i < 5; ++i) {
         Widget row = obtain();
         row.setRect(SCREEN81_ROW[0], (SCREEN81_ROW[3] + 5) * i + SCREEN81_ROW[1], SCREEN81_ROW[2], SCREEN81_ROW[3], 3, i);
         this.addWidget(row);
      }

      button = obtain();
      button.setRect(SCREEN81_BUTTON_5[0], SCREEN81_BUTTON_5[1], SCREEN81_BUTTON_5[2], SCREEN81_BUTTON_5[3], 3, 5);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN81_BUTTON_6[0], SCREEN81_BUTTON_6[1], SCREEN81_BUTTON_6[2], SCREEN81_BUTTON_6[3], 3, 6);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN81_BUTTON_7[0], SCREEN81_BUTTON_7[1], SCREEN81_BUTTON_7[2], SCREEN81_BUTTON_7[3], 3, 7);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN81_BUTTON_8[0], SCREEN81_BUTTON_8[1], SCREEN81_BUTTON_8[2], SCREEN81_BUTTON_8[3], 3, 8);
      this.addWidget(button);
   }

   void buildScreen80() {
      // Two items on slot 101, laid out from the SCREEN80 tables.
      this.itemCount = 2;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(4112, 1032, 264224, true, 101);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN80_CLOSE[0], SCREEN80_CLOSE[1], SCREEN80_CLOSE[2], SCREEN80_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN80_BUTTON_0[0], SCREEN80_BUTTON_0[1], SCREEN80_BUTTON_0[2], SCREEN80_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN80_BUTTON_1[0], SCREEN80_BUTTON_1[1], SCREEN80_BUTTON_1[2], SCREEN80_BUTTON_1[3], 3, 1);
      this.addWidget(button);
   }

   void buildScreen82() {
      // Check-in screen: two buttons on slot 37 plus a scroll pane with one row per reward day.
      int i = 0;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 37);
      this.itemCount = 2;
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN82_CLOSE[0], SCREEN82_CLOSE[1], SCREEN82_CLOSE[2], SCREEN82_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN82_BUTTON_0[0], SCREEN82_BUTTON_0[1], SCREEN82_BUTTON_0[2], SCREEN82_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN82_BUTTON_1[0], SCREEN82_BUTTON_1[1], SCREEN82_BUTTON_1[2], SCREEN82_BUTTON_1[3], 3, 1);
      this.addWidget(button);

      try {
         // The days and reward lists are taken as two separate arrays from the map, and days[i] is
         // paired with rewards[i] by position.
         Set keys = CheckinManager.rewardsByDay.keySet();
         Integer[] days = (Integer[]) keys.toArray(new Integer[keys.size()]);
         Collection values = CheckinManager.rewardsByDay.values();
         Button2[][] rewards = (Button2[][]) values.toArray(new Button2[values.size()][]);
         this.scrollPane = new ScrollPane();
         this.scrollPane.setArea(SCREEN82_SCROLL_AREA[0], SCREEN82_SCROLL_AREA[1], SCREEN82_SCROLL_AREA[2], SCREEN82_SCROLL_AREA[3]);
         this.scrollPane.setItemExtent(110);
         ScrollItems items = new ScrollItems();
         items.items = new Vector();

         for (; i < rewards.length; ++i) {
            RewardRow row = new RewardRow(this.scrollPane, this, i);
            row.setReward(days[i], rewards[i]);
            items.items.addElement(row);
         }

         this.scrollPane.setItems(items);
         this.scrollPane.setScrollStep(30);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   void buildScreen153() {
      // One close button plus a scroll pane holding a single page with its scroll bar hidden.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 37);
      this.itemCount = 1;
      Widget button = obtain();
      button.setRect(280, 80, 40, 40, 4, -1);
      this.addWidget(button);
      this.scrollPane = new ScrollPane();
      this.scrollPane.setArea(53, 154, 216, 220);
      this.scrollPane.setItemExtent(220);
      this.scrollPane.setScrollBarVisible(false);
      ScrollItems items = new ScrollItems();
      items.items = new Vector();
      ScrollPage page = new ScrollPage(this);
      items.items.addElement(page);
      this.scrollPane.setItems(items);
      this.scrollPane.setScrollStep(30);
   }

   void buildScreen79() {
      int offsetY;
      // The compact layout moves the remaining buttons up 20 pixels and leaves out buttons 0 to 2.
      // param is set to 0 after setScreen has stored its own value.
      if (GameCanvas.compactLayout) {
         offsetY = -20;
      } else {
         offsetY = 0;
      }

      this.itemCount = 6;
      this.rows = 4;
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(4112, 1032, 264224, true, 105);
      this.param = 0;
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN79_CLOSE[0], offsetY + SCREEN79_CLOSE[1], SCREEN79_CLOSE[2], SCREEN79_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN79_BUTTON_4[0], offsetY + SCREEN79_BUTTON_4[1], SCREEN79_BUTTON_4[2], SCREEN79_BUTTON_4[3], 3, 4);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN79_BUTTON_5[0], offsetY + SCREEN79_BUTTON_5[1], SCREEN79_BUTTON_5[2], SCREEN79_BUTTON_5[3], 3, 5);
      this.addWidget(button);
      if (!GameCanvas.compactLayout) {
         button = obtain();
         button.setRect(SCREEN79_BUTTON_0[0], SCREEN79_BUTTON_0[1], SCREEN79_BUTTON_0[2], SCREEN79_BUTTON_0[3], 3, 0);
         this.addWidget(button);
         button = obtain();
         button.setRect(SCREEN79_BUTTON_1[0], SCREEN79_BUTTON_1[1], SCREEN79_BUTTON_1[2], SCREEN79_BUTTON_1[3], 3, 1);
         this.addWidget(button);
         button = obtain();
         button.setRect(SCREEN79_BUTTON_2[0], SCREEN79_BUTTON_2[1], SCREEN79_BUTTON_2[2], SCREEN79_BUTTON_2[3], 3, 2);
         this.addWidget(button);
      }

      button = obtain();
      button.setRect(SCREEN79_BUTTON_3[0], SCREEN79_BUTTON_3[1] + offsetY, SCREEN79_BUTTON_3[2], SCREEN79_BUTTON_3[3], 3, 3);
      this.addWidget(button);
   }

   void buildScreen179() {
      // Two large choice buttons and a close button, then LotteryScreen.startLoadTask is given
      // this node.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 102);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(252, 437, 60, 40, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(35, 54, 110, 190, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(182, 54, 110, 190, 3, 1);
      this.addWidget(button);
      LotteryScreen.startLoadTask(this);
   }

   void buildScreen180() {
      // A single full-screen button for item 0, then LotteryRenderer.startLoadTask.
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 103);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(0, 0, 320, 480, 3, 0);
      this.addWidget(button);
      LotteryRenderer.startLoadTask(this);
   }

   void buildScreen181() {
      // A 4 by 4 grid over panels[9] bound to list 1. itemCount stays 0 from setScreen.
      this.setScrollParams(4112, 1032, 264224, true, 104);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 54, 165, 69, 64, true);
      list.setSliderSpec(160, 364, 75, 74, 30);
      list.rows = 4;
      list.cols = 4;
      GameCanvas.clearList(1);
      GameCanvas.attachPanel(2, list, GameCanvas.panels[9], 1);
      this.addSubWidget(list);
      Widget button = obtain();
      button.setRect(280, 97, 60, 40, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(111, 338, 100, 50, 3, 0);
      this.addWidget(button);
   }

   void buildScreen95() {
      // Two items on slot 88. The corner button at (258, 105) selects item 1 instead of closing.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(258, 105, 40, 40, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(210, 272, 60, 50, 3, 0);
      this.addWidget(button);
   }

   void buildScreen96() {
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(255, 77, 40, 40, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(57, 342, 65, 50, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(127, 342, 65, 50, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(198, 342, 65, 50, 3, 2);
      this.addWidget(button);
   }

   void buildScreen97() {
      // Seven items on slot 88. The row found in GameCanvas.unitTable decides whether button 5
      // gets a real rect.
      this.itemCount = 7;
      int row = GameCanvas.findRow(GameCanvas.currentUnitId, GameCanvas.unitTable, 48);
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      // This close button carries item 6, which kind 4 ignores.
      Widget button = obtain();
      button.setRect(274, 20, 40, 40, 4, 6);
      this.addWidget(button);
      button = obtain();
      // Item 0 has a zero-size rect.
      button.setRect(0, 0, 0, 0, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(130, 365, 62, 45, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(227, 365, 62, 45, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(33, 365, 62, 45, 3, 3);
      this.addWidget(button);
      button = obtain();
      // When column 5 of the unit row is 0, button 5 keeps its item slot with a zero-size rect.
      if (GameCanvas.unitTable[row][5] == 0) {
         button.setRect(0, 0, 0, 0, 3, 5);
      } else {
         button.setRect(190, 180, 70, 45, 3, 5);
      }
      this.addWidget(button);
   }

   void buildScreen101() {
      // Three items on slot 88: a close button, a confirm button and two small buttons 115 pixels
      // apart.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(232, 111, 43, 43, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(135, 310, 60, 45, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(210, 270, 30, 30, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(95, 270, 30, 30, 3, 2);
      this.addWidget(button);
   }

   void buildScreen110() {
      // Eight items: six buttons in two columns of three 73 pixels apart, button 6, and a kind-4
      // button carrying item 7.
      this.itemCount = 8;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(175, 85, 45, 45, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(175, 158, 45, 45, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(175, 231, 45, 45, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(235, 85, 45, 45, 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(235, 158, 45, 45, 3, 4);
      this.addWidget(button);
      button = obtain();
      button.setRect(235, 231, 45, 45, 3, 5);
      this.addWidget(button);
      button = obtain();
      button.setRect(95, 335, 60, 45, 3, 6);
      this.addWidget(button);
      button = obtain();
      button.setRect(166, 335, 60, 45, 4, 7);
      this.addWidget(button);
   }

   void buildScreen111() {
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(230, 90, 45, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(60, 350, 70, 40, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(190, 350, 70, 40, 3, 1);
      this.addWidget(button);
   }

   /**
    * Screen 72 adds nothing.
    */
   void buildScreen72() {
   }

   void buildScreen73() {
      // Two page sub-widgets, 157 and 158; only the one whose screenId matches param starts
      // visible, and checkTouchState ticks only visible sub-widgets.
      this.setScrollParams(4112, 1032, 264224, true, 39);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(260, 400, 60, 40, 4, -1);
      this.addWidget(button);
      Widget page = obtain();
      page.setupScreen(157, 0, 0, 320, 480, this.param == 157);
      this.addSubWidget(page);
      page = obtain();
      page.setupScreen(158, 0, 0, 320, 480, this.param == 158);
      this.addSubWidget(page);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
   }

   void buildScreen157() {
      // Three items on slot 93. Button 0 sits above, and buttons 1 and 2 share a row.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 93);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button1 = obtain();
      Widget button2 = obtain();
      button1.setRect(233, 176, 67, 33, 3, 0);
      button2.setRect(223, 350, 68, 33, 3, 1);
      this.addWidget(button1);
      this.addWidget(button2);
      Widget button = obtain();
      button.setRect(135, 350, 67, 33, 3, 2);
      this.addWidget(button);
   }

   void buildScreen158() {
      // Buttons 8 and 9 from the SCREEN158 tables on slot 94. itemCount stays 0, so moves on this
      // screen keep the old index or wrap.
      this.setScrollParams(4112, 1032, 264224, true, 94);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(SCREEN158_BUTTON_8[0], SCREEN158_BUTTON_8[1], SCREEN158_BUTTON_8[2], SCREEN158_BUTTON_8[3], 3, 8);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN158_BUTTON_9[0], SCREEN158_BUTTON_9[1], SCREEN158_BUTTON_9[2], SCREEN158_BUTTON_9[3], 3, 9);
      this.addWidget(button);
   }

   void buildScreen168() {
      // A 4 by 4 grid over panels[0] bound to list 2, plus a layer with five value slots.
      this.setScrollParams(4112, 1032, 264224, true, 97);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 54, 135, 69, 64, true);
      list.setSliderSpec(160, 364, 75, 74, 30);
      list.rows = 4;
      list.cols = 4;
      GameCanvas.clearList(2);
      GameCanvas.attachPanel(2, list, GameCanvas.panels[0], 2);
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(5);
      Widget button = obtain();
      button.setRect(275, 70, 45, 45, 4, -1);
      this.addWidget(button);
   }

   void buildScreen169() {
      // Five buttons on slot 94: three along the bottom 70 to 72 pixels apart, and two above.
      this.setScrollParams(4112, 1032, 264224, true, 94);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(58, 341, 66, 42, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(130, 341, 66, 42, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(200, 341, 66, 42, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(235, 252, 44, 44, 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(178, 252, 44, 44, 3, 4);
      this.addWidget(button);
   }

   void buildScreen170() {
      // Two items on slot 99, placed 90 pixels apart vertically on the right.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 99);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(275, 100, 45, 45, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      button1.setRect(230, 150, 70, 50, 3, 0);
      button2.setRect(230, 240, 70, 50, 3, 1);
      this.addWidget(button1);
      this.addWidget(button2);
   }

   void buildScreen75() {
      // Three items on slot 41 in 72-pixel buttons, carrying items 5, 1 and 2 from right to left.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 41);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(250, 76, 54, 42, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      button1.setRect(198, 338, 72, 54, 3, 5);
      button2.setRect(126, 338, 72, 54, 3, 1);
      button3.setRect(54, 338, 72, 54, 3, 2);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
   }

   void buildScreen74() {
      // Twenty-six items on slot 88 with five tabs 53 pixels apart (0 to 4), button 5, and item 8
      // kept with a zero-size rect. The grid's pageTotal is taken while its own itemCount is 0.
      this.itemCount = 26;
      this.setScrollParams(4112, 1032, 264224, true, 88);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget list = obtain();
      list.setupScreen(58, 54, 135, 69, 64, true);
      list.setSliderSpec(160, 363, 75, 74, 30);
      list.rows = 4;
      list.cols = 4;
      GameCanvas.clearList(2);
      list.pageTotal = list.pageCount();
      this.addSubWidget(list);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      layer.allocListValues(1);
      layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(265, 60, 45, 45, 4, -1);
      this.addWidget(button);
      Widget tab1 = obtain();
      Widget tab2 = obtain();
      Widget tab3 = obtain();
      Widget tab4 = obtain();
      Widget tab5 = obtain();
      tab1.setRect(54, 59, 53, 40, 3, 0);
      tab2.setRect(107, 59, 53, 40, 3, 1);
      tab3.setRect(160, 59, 53, 40, 3, 2);
      tab4.setRect(213, 59, 53, 40, 3, 3);
      tab5.setRect(266, 59, 53, 40, 3, 4);
      this.addWidget(tab1);
      this.addWidget(tab2);
      this.addWidget(tab3);
      this.addWidget(tab4);
      this.addWidget(tab5);
      button = obtain();
      button.setRect(125, 360, 70, 37, 3, 5);
      this.addWidget(button);
      button = obtain();
      button.setRect(115, 110, 0, 0, 3, 8);
      this.addWidget(button);
   }

   void addListValues(int[] values) {
      // Appends in order, growing the array as needed.
      for (int i = 0; i < values.length; i++) {
         this.addListValue(values[i]);
      }
   }

   void buildScreen183() {
      // Two items on slot 107. Item 1 is on the left and item 0 on the right.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 107);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget closeButton = obtain();
      button1.setRect(40, 240, 95, 45, 3, 1);
      button2.setRect(185, 240, 95, 45, 3, 0);
      closeButton.setRect(267, 144, 50, 50, 4, -1);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(closeButton);
      GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
   }

   void buildScreen163() {
      // Three items on slot 80, with a close button and a button for item 2.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 80);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget closeButton = obtain();
      Widget button = obtain();
      closeButton.setRect(222, 276, 64, 43, 4, -1);
      button.setRect(110, 272, 100, 35, 3, 2);
      this.addWidget(closeButton);
      this.addWidget(button);
      GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
   }

   void buildScreen112() {
      // Four items on slot 87 with one visible row. Buttons 2 and 3 are added only when column 31
      // of the card's row in GameCanvas.cardTable is above 1.
      this.itemCount = 4;
      this.rows = 1;
      this.setScrollParams(4112, 1032, 264224, true, 87);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(230, 130, 50, 50, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(190, 340, 65, 45, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(65, 340, 65, 45, 3, 0);
      this.addWidget(button);
      if (GameCanvas.cardTable[GameCanvas.findRow(this.param, GameCanvas.cardTable, 35)][31] > 1) {
         button = obtain();
         button.setRect(SCREEN112_BUTTON_2[0], SCREEN112_BUTTON_2[1], SCREEN112_BUTTON_2[2], SCREEN112_BUTTON_2[3], 3, 2);
         this.addWidget(button);
         button = obtain();
         button.setRect(SCREEN112_BUTTON_3[0], SCREEN112_BUTTON_3[1], SCREEN112_BUTTON_3[2], SCREEN112_BUTTON_3[3], 3, 3);
         this.addWidget(button);
      }
   }

   void buildScreen113() {
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 41);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(250, 76, 54, 42, 4, -1);
      this.addWidget(button);
      this.allocListValues(3);
      // The first value is 1 when the card's flags match its type (column 1): type 0 checks flag
      // 4, type 1 checks flags 7 or 8, type 2 checks flags 5 or 6. Other types leave it 0.
      int row = GameCanvas.findRow(this.param, GameCanvas.cardTable, 35);
      int flags = GameCanvas.cardTable[row][14];
      switch(GameCanvas.cardTable[row][1]) {
      case 0:
         this.setListValue(0, GameCanvas.hasFlag(flags, 4) ? 1 : 0);
         break;
      case 1:
         this.setListValue(0, !GameCanvas.hasFlag(flags, 7) && !GameCanvas.hasFlag(flags, 8) ? 0 : 1);
         break;
      case 2:
         this.setListValue(0, !GameCanvas.hasFlag(flags, 5) && !GameCanvas.hasFlag(flags, 6) ? 0 : 1);
         break;
      default:
         break;
      }

      // Depends on the value above, so the order matters. For a type-1 card with flag 7 set and a
      // non-zero column 32, the first value is 1 and this one is 0.
      this.setListValue(1, GameCanvas.cardTable[row][32] != 0 && (GameCanvas.cardTable[row][1] == 0 || this.listValues[0] != 1) ? 1 : 0);
      this.setListValue(2, GameCanvas.lookupCount(GameCanvas.cardExtras[row][2]) == 0 ? 0 : 1);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      button1.setRect(198, 338, 72, 54, 3, 0);
      button2.setRect(126, 338, 72, 54, 3, 1);
      button3.setRect(54, 338, 72, 54, 3, 2);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
   }

   void buildScreen131() {
      this.itemCount = 3;
      // Input text starts at "1" before the quantity buttons are built.
      GameCanvas.inputText = "1";
      this.setScrollParams(4112, 1032, 264224, true, 40);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(233, 94, 50, 50, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      button1.setRect(95, 295, 40, 40, 3, 1);
      button2.setRect(200, 295, 40, 40, 3, 0);
      button3.setRect(208, 355, 75, 50, 3, 2);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
      GameCanvas.loadUserLevelText();
   }

   void buildScreen156() {
      // Three items on slot 41 with the same three-button row as screen 113.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 41);
      this.setFrameSpec(0, 1, 2, 5712942, 2);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(250, 76, 54, 42, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      button1.setRect(198, 338, 72, 54, 3, 0);
      button2.setRect(126, 338, 72, 54, 3, 1);
      button3.setRect(54, 338, 72, 54, 3, 2);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
   }

   void buildScreen138() {
      // Same layout as screen 99 on slot 91, plus a second close button in the top corner.
      this.itemCount = 6;
      this.setScrollParams(4112, 1032, 264224, true, 91);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(70, 430, 100, 40, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      Widget button4 = obtain();
      Widget button5 = obtain();
      Widget button6 = obtain();
      button1.setRect(167, 430, 105, 40, 3, 0);
      button2.setRect(220, 375, 65, 40, 3, 1);
      button3.setRect(255, 310, 35, 35, 3, 2);
      button4.setRect(195, 310, 35, 35, 3, 3);
      button5.setRect(78, 376, 60, 45, 3, 5);
      button6.setRect(137, 376, 60, 45, 3, 4);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
      this.addWidget(button4);
      this.addWidget(button5);
      this.addWidget(button6);
      button = obtain();
      button.setRect(274, 16, 46, 46, 4, -1);
      this.addWidget(button);
   }

   void buildScreen48() {
      // Eight buttons on slot 37 in two columns and four rows 58 pixels apart. The child layer is
      // built as screen 63, so it gets its own buttons.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 37);
      this.itemCount = 8;
      Widget layer = obtain();
      layer.setupScreen(63, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(275, 45, 45, 45, 4, -1);
      this.addWidget(button);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      Widget button4 = obtain();
      Widget button5 = obtain();
      Widget button6 = obtain();
      Widget button7 = obtain();
      Widget button8 = obtain();
      button1.setRect(32, 130, 113, 58, 3, 0);
      button2.setRect(163, 130, 113, 58, 3, 1);
      button3.setRect(32, 188, 113, 58, 3, 2);
      button4.setRect(163, 188, 113, 58, 3, 3);
      button5.setRect(32, 246, 113, 58, 3, 4);
      button6.setRect(163, 246, 113, 58, 3, 5);
      button7.setRect(32, 304, 113, 58, 3, 6);
      button8.setRect(163, 304, 113, 58, 3, 7);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
      this.addWidget(button4);
      this.addWidget(button5);
      this.addWidget(button6);
      this.addWidget(button7);
      this.addWidget(button8);
   }

   void buildScreen63() {
      // Two items on slot 37 plus a close button.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 37);
      this.itemCount = 2;
      Widget button = obtain();
      button.setRect(275, 45, 45, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(50, 343, 75, 30, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(195, 343, 75, 30, 3, 1);
      this.addWidget(button);
   }

   void buildScreen49() {
      // param is replaced after setScreen, and only a close button is added.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 64);
      this.param = 6342;
      this.itemCount = 1;
      Widget button = obtain();
      button.setRect(275, 45, 45, 45, 4, -1);
      this.addWidget(button);
   }

   void buildScreen155() {
      // Same as screen 49 with two extra buttons for items 0 and 1.
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setScrollParams(16388, 258, 264224, true, 64);
      this.param = 6342;
      this.itemCount = 2;
      Widget button = obtain();
      button.setRect(275, 45, 45, 45, 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(50, 343, 75, 30, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(195, 343, 75, 30, 3, 1);
      this.addWidget(button);
   }

   void buildScreen55() {
      // All frame pieces and the fill are disabled.
      this.setFrameSpec(-1, -1, -1, -1, 0);
   }

   void buildScreen58() {
      // Base layout of every grid sub-widget: no frame and non-wrapping selection on slot 23. Each
      // parent builder then sets its own slider, size and slot.
      this.setFrameSpec(-1, -1, -1, -1, 0);
      this.setScrollParams(4112, 1032, 264224, false, 23);
   }

   void buildScreen34() {
      // Four items, each a 100 by 70 button placed 50 pixels left of and 27 pixels above its
      // centre point from the SCREEN34 tables.
      this.itemCount = 4;
      this.rows = 4;
      this.setScrollParams(16388, 258, 264224, true, 17);
      this.setFrameSpec(0, 1, 2, 5712942, 0);

      for (int i = 0; i < 4; ++i) {
         Widget button = obtain();
         button.setRect(SCREEN34_CENTER_X[i] - 50, SCREEN34_CENTER_Y[i] - 27, 100, 70, 3, i);
         this.addWidget(button);
      }
   }

   void buildScreen35() {
      // Eight value slots and no buttons.
      this.allocListValues(8);
   }

   void buildScreen37() {
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      // A list sub-widget built over the linked nodes from GameCanvas.getListHead; its row buttons
      // belong to the list, not to this screen. This screen's bounds must already be set.
      Widget list = obtain();
      list.counterIndex = this.counterIndex;
      list.setupScreen(55, this.bounds[0] + 266, this.bounds[1] + 45, 50, 100, true);
      list.setScrollParams(16388, 258, 264224, false, 11);
      list.currentNode = GameCanvas.getListHead();
      list.anchorNode = list.currentNode;
      list.itemCount = list.currentNode.countNodes();
      list.rows = 4;
      Widget layer = obtain();
      layer.setupScreen(57, 90, SCREEN37_LIST_Y, 140, SCREEN37_LIST_HEIGHT, false);
      this.addChild(layer);
      this.addSubWidget(list);
      // Up to 4 rows, 30 pixels apart, each 180 by 30. Their kind 2 selects on the first tap and
      // confirms on a tap on the already selected row.
      int visibleRows = Math.min(list.rows, list.itemCount);

      for (int i = 0; i < visibleRows; ++i) {
         Widget row = obtain();
         row.setRect(this.bounds[0] + 56, this.bounds[1] + 45 + i * 30 - 5, 180, 30, 2, i);
         list.addWidget(row);
      }

      list.addBottomButton();
   }

   void buildScreen39() {
      // Frame pieces 6 to 8 and eight value slots.
      this.setFrameSpec(6, 7, 8, 15334396, 0);
      this.allocListValues(8);
   }

   void releaseWidgets() {
      // Each button goes back to the pool and its slot is cleared; widgetCount then starts again
      // at 0.
      for (int i = 0; i < this.widgetCount; ++i) {
         if (this.widgets != null && this.widgets[i] != null) {
            this.widgets[i].release();
            this.widgets[i] = null;
         }
      }

      this.widgetCount = 0;
   }

   /**
    * Scans the buttons in list order and acts on the first tapped one only, then clears the touch
    * point. The target is scrollOffset plus the button's itemCount. Kinds: 0 move; 1 confirm
    * current; 2 move, or confirm if already selected; 3 move and confirm; 4 close; 5 and 6 step; 7
    * and 8 scroll by one; 9 and 10 step and scroll; 11 and 12 page; 13 and 14 jump to the first
    * and last page; 15 select a sub-widget.
    */
   void handleSelection() {
      int i = 0;
      GameCanvas.pendingCell = -1;
      int index = 0;
      while (index < this.widgetCount) {
         Widget button = this.widgets[index];
         if (!GameCanvas.isTapped(GameCanvas.hitTest(button.bounds[0], button.bounds[1], button.bounds[2], button.bounds[3]))) {
            index++;
            continue;
         }

         int current = GameCanvas.selectedTabs[this.counterIndex];
         int target = this.scrollOffset + button.itemCount;
         switch(button.state) {
         case 0:
            this.moveToIndex(current, target);
            break;
         case 1:
            GameCanvas.pendingCell = current;
            break;
         case 2:
            if (current == target) {
               GameCanvas.pendingCell = target;
               break;
            }
            this.moveToIndex(current, target);
            break;
         case 3:
            this.moveToIndex(current, target);
            GameCanvas.pendingCell = target;
            break;
         case 4:
            this.state = -1;
            GameCanvas.selectedTabs[this.counterIndex] = -1;
            break;
         case 5:
            this.moveToIndex(current, current - 1);
            break;
         case 6:
            this.moveToIndex(current, current + 1);
            break;
         case 7:
            if (this.scrollOffset > 0) {
               --this.scrollOffset;
               if (this.anchorNode != null) {
                  this.anchorNode = this.anchorNode.prev;
               }
            }
            break;
         case 8:
            if (this.scrollOffset < this.itemCount - this.rows) {
               ++this.scrollOffset;
               if (this.anchorNode != null) {
                  this.anchorNode = this.anchorNode.next;
               }
            }
            break;
         case 9:
            this.moveToIndex(current, current - 1);
            if (this.scrollOffset > 0) {
               --this.scrollOffset;
               if (this.anchorNode != null) {
                  this.anchorNode = this.anchorNode.prev;
               }
            }
            break;
         case 10:
            this.moveToIndex(current, current + 1);
            if (this.scrollOffset < this.itemCount - this.rows) {
               ++this.scrollOffset;
               if (this.anchorNode != null) {
                  this.anchorNode = this.anchorNode.next;
               }
            }
            break;
         case 11:
            // Pages back by rows, or to 0 if less than a full page remains: with 5 rows, an offset
            // of 7 becomes 2 and an offset of 3 becomes 0. anchorNode moves back by the same
            // amount.
            if (this.scrollOffset > this.rows) {
               this.scrollOffset -= this.rows;
               if (this.anchorNode != null) {
                  for (; i < this.rows; ++i) {
                     this.anchorNode = this.anchorNode.prev;
                  }
               }
            } else if (this.scrollOffset > 0) {
               if (this.anchorNode != null) {
                  for (int step = 0; step < this.scrollOffset; ++step) {
                     this.anchorNode = this.anchorNode.prev;
                  }
               }
               this.scrollOffset = 0;
            }
            this.state = 4;
            break;
         case 12:
            // Pages forward while the offset is below itemCount minus rows: with 12 items and 5
            // rows, an offset of 5 becomes 10.
            if (this.scrollOffset < this.itemCount - this.rows) {
               this.scrollOffset += this.rows;
               if (this.anchorNode != null) {
                  for (; i < this.rows; ++i) {
                     this.anchorNode = this.anchorNode.next;
                  }
               }
            }
            this.state = 5;
            break;
         case 13:
            // Repeats the page-back step until the offset reaches 0.
            while (this.scrollOffset > 0) {
               if (this.scrollOffset > this.rows) {
                  this.scrollOffset -= this.rows;
                  if (this.anchorNode != null) {
                     for (int step = 0; step < this.rows; ++step) {
                        this.anchorNode = this.anchorNode.prev;
                     }
                  }
                  continue;
               }

               if (this.scrollOffset > 0) {
                  if (this.anchorNode != null) {
                     for (int step = 0; step < this.scrollOffset; ++step) {
                        this.anchorNode = this.anchorNode.prev;
                     }
                  }
                  this.scrollOffset = 0;
               }
            }
            break;
         case 14:
            // Repeats the page-forward step; the loop stops once the offset is at least itemCount
            // minus rows.
            while (this.scrollOffset < this.itemCount - this.rows) {
               this.scrollOffset += this.rows;
               if (this.anchorNode != null) {
                  for (int step = 0; step < this.rows; ++step) {
                     this.anchorNode = this.anchorNode.next;
                  }
               }
            }
            break;
         case 15:
            this.selectSub(button.itemCount);
            break;
         default:
            break;
         }

         setTouchPos(-1, -1);
         break;
      }
   }

   void addBottomButton() {
      // Close button (kind 4) at the bottom left.
      this.addNewWidget(1, 302, 80, 40, 4, 0);
   }

   void buildCenterButtonFrame() {
      // No frame and a single kind-4 button.
      this.setFrameSpec(-1, -1, -1, -1, 0);
      Widget button = obtain();
      button.setRect(160, 200, 80, 30, 4, 0);
      this.addWidget(button);
   }

   void buildScreen27() {
      // A kind-1 button (confirm current) and a close button carrying -2, then
      // GameCanvas.retryStep is reset.
      this.setScrollParams(4112, 1032, 264224, true, 21);
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      Widget button = obtain();
      button.setRect(SCREEN27_BUTTON[0], SCREEN27_BUTTON[1], SCREEN27_BUTTON[2], SCREEN27_BUTTON[3], 1, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN27_CLOSE[0], SCREEN27_CLOSE[1], SCREEN27_CLOSE[2], SCREEN27_CLOSE[3], 4, -2);
      this.addWidget(button);
      GameCanvas.retryStep = 0;
   }

   void buildScreen174() {
      // Nine items on slot 89 with two large buttons at the bottom.
      this.itemCount = 9;
      this.setScrollParams(4112, 1032, 264224, true, 89);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(SCREEN174_CLOSE[0], SCREEN174_CLOSE[1], SCREEN174_CLOSE[2], SCREEN174_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(15, 390, 100, 100, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(205, 390, 100, 100, 3, 1);
      this.addWidget(button);
   }

   void buildScreen175() {
      // Zero items with only a close button; moves on this screen keep the old index or wrap.
      this.itemCount = 0;
      this.setScrollParams(4112, 1032, 264224, true, 89);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(SCREEN175_CLOSE[0], SCREEN175_CLOSE[1], SCREEN175_CLOSE[2], SCREEN175_CLOSE[3], 4, -1);
      this.addWidget(button);
   }

   void buildScreen176() {
      this.itemCount = 0;
      this.setScrollParams(4112, 1032, 264224, true, 89);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
   }

   void buildScreen134() {
      // Three items on slot 90. The edit buffer starts from the text for the parent's first value
      // plus one, so the node must already have a parent and that parent must have listValues when
      // this runs.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 90);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(40, 267, 56, 29, 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(132, 267, 56, 29, 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(46, 230, 222, 30, 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(221, 267, 56, 29, 4, -1);
      this.addWidget(button);
      GameCanvas.editBuffer = new StringBuffer(GameCanvas.textFor(this.parent.listValues[0] + 1));
   }

   void buildScreen135() {
      // One confirm button plus a close button on slot 21.
      this.setScrollParams(4112, 1032, 264224, true, 21);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN135_CLOSE[0], SCREEN135_CLOSE[1], SCREEN135_CLOSE[2], SCREEN135_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN135_BUTTON[0], SCREEN135_BUTTON[1], SCREEN135_BUTTON[2], SCREEN135_BUTTON[3], 3, 0);
      this.addWidget(button);
   }

   void buildScreen46() {
      // Hub screen: 30 items on slot 1, two layers, and buttons whose item numbers are spread
      // across the range, with kind 3 on all of them.
      this.itemCount = 30;
      this.rows = 0;
      this.setScrollParams(4112, 1032, 264224, true, 1);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget button3 = obtain();
      Widget button4 = obtain();
      Widget button5 = obtain();
      Widget button6 = obtain();
      Widget button7 = obtain();
      button1.setRect(0, 250, 50, 50, 3, 12);
      button2.setRect(187, 302, 130, 63, 3, 1);
      button3.setRect(187, 239, 130, 63, 3, 2);
      button4.setRect(187, 107, 130, 63, 3, 3);
      button5.setRect(187, 173, 130, 63, 3, 15);
      button6.setRect(0, 150, 50, 50, 3, 13);
      button7.setRect(0, 200, 50, 50, 3, 14);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(button3);
      this.addWidget(button4);
      this.addWidget(button5);
      this.addWidget(button6);
      this.addWidget(button7);
      Widget tab1 = obtain();
      Widget tab2 = obtain();
      Widget tab3 = obtain();
      Widget tab4 = obtain();
      Widget tab5 = obtain();
      tab1.setRect(0, 408, 69, 65, 3, 16);
      tab2.setRect(69, 408, 62, 65, 3, 17);
      tab3.setRect(131, 408, 62, 65, 3, 29);
      tab4.setRect(193, 408, 62, 65, 3, 19);
      tab5.setRect(255, 408, 65, 65, 3, 20);
      this.addWidget(tab1);
      this.addWidget(tab2);
      this.addWidget(tab3);
      this.addWidget(tab4);
      this.addWidget(tab5);
      Widget button = obtain();
      // Below level 6, button 23 keeps its place in the list with a zero-size rect.
      if (GameCanvas.players[0].stats[Panel.STAT_LEVEL] >= 6) {
         button.setRect(173, 370, 70, 35, 3, 23);
      } else {
         button.setRect(0, 0, 0, 0, 3, 23);
      }
      this.addWidget(button);
      button = obtain();
      // Items 22 and 24 stay in the list with -1 and zero sizes.
      button.setRect(0, 0, -1, -1, 3, 22);
      this.addWidget(button);
      button = obtain();
      button.setRect(0, 0, 0, 0, 3, 24);
      this.addWidget(button);
      button = obtain();
      button.setRect(20, 364, 150, 35, 3, 25);
      this.addWidget(button);
      button = obtain();
      button.setRect(227, 64, 42, 42, 3, 26);
      this.addWidget(button);
      button = obtain();
      button.setRect(270, 64, 42, 42, 3, 27);
      this.addWidget(button);
      button = obtain();
      button.setRect(184, 64, 42, 42, 3, 18);
      this.addWidget(button);
   }

   void buildPanel85() {
      // Two buttons on slot 85 laid out from the PANEL85 tables. setScreen has no case that calls
      // this.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 85);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(PANEL85_BUTTON_0[0], PANEL85_BUTTON_0[1], PANEL85_BUTTON_0[2], PANEL85_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(PANEL85_BUTTON_1[0], PANEL85_BUTTON_1[1], PANEL85_BUTTON_1[2], PANEL85_BUTTON_1[3], 3, 1);
      this.addWidget(button);
   }

   void buildPanel86() {
      // Same as panel 85 plus a layer and a close button, on slot 86.
      this.itemCount = 2;
      this.setScrollParams(4112, 1032, 264224, true, 86);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(PANEL86_CLOSE[0], PANEL86_CLOSE[1], PANEL86_CLOSE[2], PANEL86_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(PANEL86_BUTTON_0[0], PANEL86_BUTTON_0[1], PANEL86_BUTTON_0[2], PANEL86_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(PANEL86_BUTTON_1[0], PANEL86_BUTTON_1[1], PANEL86_BUTTON_1[2], PANEL86_BUTTON_1[3], 3, 1);
      this.addWidget(button);
   }

   void buildScreen120() {
      // One item on slot 60 whose content is a single child built as screen 121.
      this.itemCount = 1;
      this.setScrollParams(4112, 1032, 264224, true, 60);
      Widget layer = obtain();
      this.addChild(layer);
      // The layer is added before setup, so enter can use its slot to make it this screen's
      // active child.
      layer.setupScreen(121, 0, 0, 320, 480, true);
      // Makes the child active at once, so this screen forwards all input to it.
      layer.enter();
   }

   void buildScreen121() {
      // Four items on slot 61. When gameMode is -1, the Wonderland state is first set from
      // GameCanvas.zodiacStages, then the stage list is shown.
      this.itemCount = 4;
      this.setScrollParams(4112, 1032, 264224, true, 61);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      if (GameCanvas.gameMode == -1) {
         WonderlandScreen.setState(GameCanvas.zodiacStages);
      }

      WonderlandScreen.showStageList(this, WonderlandScreen.getState());
      Widget button = obtain();
      button.setRect(SCREEN121_CLOSE[0], SCREEN121_CLOSE[1], SCREEN121_CLOSE[2], SCREEN121_CLOSE[3], 4, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN121_BUTTON_0[0], SCREEN121_BUTTON_0[1], SCREEN121_BUTTON_0[2], SCREEN121_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN121_BUTTON_1[0], SCREEN121_BUTTON_1[1], SCREEN121_BUTTON_1[2], SCREEN121_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN121_BUTTON_2[0], SCREEN121_BUTTON_2[1], SCREEN121_BUTTON_2[2], SCREEN121_BUTTON_2[3], 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN121_BUTTON_3[0], SCREEN121_BUTTON_3[1], SCREEN121_BUTTON_3[2], SCREEN121_BUTTON_3[3], 3, 3);
      this.addWidget(button);
   }

   void buildScreen122() {
      this.setScrollParams(4112, 1032, 264224, false, 62);
      this.setFrameSpec(0, 1, 2, 5712942, 0);

      // itemCount starts at 0 from setScreen and counts hit-count entries for the current stage
      // until the first negative one, up to 4. Entries [3, 1, -1, …] give 2 items.
      for (int i = 0; i < 4 && WonderlandScreen.getState().getHitCounts()[WonderlandScreen.stageIndex][i] >= 0; ++i) {
         ++this.itemCount;
      }

      WonderlandScreen.tileSprite = null;
      int x = this.bounds[0];
      int y = this.bounds[1];
      if (GameCanvas.actors[GameCanvas.activeIndex[0]].moving) {
         GameCanvas.actors[GameCanvas.activeIndex[0]].moving = false;
      }

      // Stops the active actor if it is moving, moves it to a point relative to this screen's
      // bounds, and keeps it as the overlay sprite.
      GameCanvas.actors[GameCanvas.activeIndex[0]].setPosition(SCREEN122_ACTOR_POS[0] + x, SCREEN122_ACTOR_POS[1] + y);
      WonderlandScreen.overlaySprite = GameCanvas.actors[GameCanvas.activeIndex[0]];
      Widget sideButton = obtain();
      Widget closeButton = obtain();
      sideButton.setRect(SIDE_PANEL_BUTTON_6[0] + x, SIDE_PANEL_BUTTON_6[1] + y, SIDE_PANEL_BUTTON_6[2], SIDE_PANEL_BUTTON_6[3], 1, 6);
      closeButton.setRect(x + SIDE_PANEL_CLOSE[0], y + SIDE_PANEL_CLOSE[1], SIDE_PANEL_CLOSE[2], SIDE_PANEL_CLOSE[3], 4, -1);
      this.addWidget(sideButton);
      this.addWidget(closeButton);
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      Widget slot3 = obtain();
      Widget slot4 = obtain();
      // Four kind-0 slots (move without confirm) 73 pixels apart, relative to this screen's
      // bounds.
      slot1.setRect(SCREEN122_SLOT[0] + x, SCREEN122_SLOT[1] + y, SCREEN122_SLOT[2], SCREEN122_SLOT[3], 0, 0);
      slot2.setRect(SCREEN122_SLOT[0] + x + 73, y + SCREEN122_SLOT[1], SCREEN122_SLOT[2], SCREEN122_SLOT[3], 0, 1);
      slot3.setRect(SCREEN122_SLOT[0] + x + 146, y + SCREEN122_SLOT[1], SCREEN122_SLOT[2], SCREEN122_SLOT[3], 0, 2);
      slot4.setRect(SCREEN122_SLOT[0] + x + 219, y + SCREEN122_SLOT[1], SCREEN122_SLOT[2], SCREEN122_SLOT[3], 0, 3);
      this.addWidget(slot1);
      this.addWidget(slot2);
      this.addWidget(slot3);
      this.addWidget(slot4);
   }

   void buildScreen123() {
      this.setScrollParams(4112, 1032, 264224, true, 21);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      // After a won battle on level 2 only button 1 is shown; otherwise buttons 0 and 1. Button 2
      // is always added.
      if (WonderlandScreen.selectedLevel == 2 && GameCanvas.battleWon) {
         Widget button = obtain();
         button.setRect(SCREEN123_SINGLE_BUTTON[0], SCREEN123_SINGLE_BUTTON[1], SCREEN123_SINGLE_BUTTON[2], SCREEN123_SINGLE_BUTTON[3], 3, 1);
         this.addWidget(button);
      } else {
         Widget button1 = obtain();
         Widget button2 = obtain();
         button1.setRect(SCREEN123_BUTTON_0[0], SCREEN123_BUTTON_0[1], SCREEN123_BUTTON_0[2], SCREEN123_BUTTON_0[3], 3, 0);
         button2.setRect(SCREEN123_BUTTON_1[0], SCREEN123_BUTTON_1[1], SCREEN123_BUTTON_1[2], SCREEN123_BUTTON_1[3], 3, 1);
         this.addWidget(button1);
         this.addWidget(button2);
      }

      Widget button = obtain();
      button.setRect(SCREEN123_BUTTON_2[0], SCREEN123_BUTTON_2[1], SCREEN123_BUTTON_2[2], SCREEN123_BUTTON_2[3], 3, 2);
      this.addWidget(button);
   }

   void buildScreen184() {
      // Seven items on non-wrapping slot 108, placed relative to this screen's bounds, with three
      // slots 93 pixels apart.
      this.setScrollParams(4112, 1032, 264224, false, 108);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      this.itemCount = 7;
      int x = this.bounds[0];
      int y = this.bounds[1];
      Widget button1 = obtain();
      Widget button2 = obtain();
      Widget closeButton = obtain();
      Widget button3 = obtain();
      button1.setRect(SCREEN184_BUTTON_4[0] + x, SCREEN184_BUTTON_4[1] + y, SCREEN184_BUTTON_4[2], SCREEN184_BUTTON_4[3], 3, 4);
      button2.setRect(x + SIDE_PANEL_BUTTON_6[0], y + SIDE_PANEL_BUTTON_6[1], SIDE_PANEL_BUTTON_6[2], SIDE_PANEL_BUTTON_6[3], 3, 6);
      closeButton.setRect(x + SIDE_PANEL_CLOSE[0], y + SIDE_PANEL_CLOSE[1], SIDE_PANEL_CLOSE[2], SIDE_PANEL_CLOSE[3], 4, -1);
      button3.setRect(x + SCREEN184_BUTTON_5[0], y + SCREEN184_BUTTON_5[1], SCREEN184_BUTTON_5[2], SCREEN184_BUTTON_5[3], 3, 5);
      this.addWidget(button1);
      this.addWidget(button2);
      this.addWidget(closeButton);
      this.addWidget(button3);
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      Widget slot3 = obtain();
      slot1.setRect(SCREEN184_SLOT[0] + x, SCREEN184_SLOT[1] + y, SCREEN184_SLOT[2], SCREEN184_SLOT[3], 3, 0);
      slot2.setRect(SCREEN184_SLOT[0] + x + 93, y + SCREEN184_SLOT[1], SCREEN184_SLOT[2], SCREEN184_SLOT[3], 3, 1);
      slot3.setRect(SCREEN184_SLOT[0] + x + 186, y + SCREEN184_SLOT[1], SCREEN184_SLOT[2], SCREEN184_SLOT[3], 3, 2);
      this.addWidget(slot1);
      this.addWidget(slot2);
      this.addWidget(slot3);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 0, 320, 480, false);
      this.addChild(layer);
   }

   void buildScreen185() {
      // Three slots 88 pixels apart relative to the bounds, on non-wrapping slot 109.
      this.setScrollParams(4112, 1032, 264224, false, 109);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      this.itemCount = 3;
      int x = this.bounds[0];
      int y = this.bounds[1];
      Widget slot1 = obtain();
      Widget slot2 = obtain();
      Widget slot3 = obtain();
      slot1.setRect(SCREEN185_SLOT[0] + x, SCREEN185_SLOT[1] + y, SCREEN185_SLOT[2], SCREEN185_SLOT[3], 3, 0);
      slot2.setRect(SCREEN185_SLOT[0] + x + 88, y + SCREEN185_SLOT[1], SCREEN185_SLOT[2], SCREEN185_SLOT[3], 3, 1);
      slot3.setRect(SCREEN185_SLOT[0] + x + 176, y + SCREEN185_SLOT[1], SCREEN185_SLOT[2], SCREEN185_SLOT[3], 3, 2);
      this.addWidget(slot1);
      this.addWidget(slot2);
      this.addWidget(slot3);
   }

   void buildScreen57() {
      // Frame pieces 12 to 14 and a kind-1 button covering the whole screen rect, so any tap
      // confirms the current item.
      this.setFrameSpec(12, 13, 14, 14543359, 0);
      this.pageTotal = SCREEN57_PAGE_TOTAL;
      Widget button = obtain();
      button.setRect(this.bounds[0], this.bounds[1], this.bounds[2], this.bounds[3], 1, 0);
      this.addWidget(button);
   }

   void buildScreen40() {
      this.setFrameSpec(0, 1, 2, 14543359, 0);
      this.setBounds(0, 163, 320, 155);
      this.rows = 4;
      this.allocListValues(42);
      // allocListValues leaves valueCount at 0, so this is (0 - 2) / 4, which Java truncates to 0.
      // scrollParams is allocated directly, so counterIndex and wrapping keep the values they had
      // before.
      this.itemCount = (this.valueCount - 2) / 4;
      this.scrollParams = new int[3];
      this.addNewWidget(58, 280, 200, 153, 4, 0);
   }

   void buildScreen140() {
      GameCanvas.searchHint = new StringBuffer("\u5728\u5217\u8868\u4e2d\u641c\u7d22");
      this.rows = 5;
      // Five visible rows on slot 70 with five list buttons and page buttons: up, down, first and
      // last.
      this.setScrollParams(16388, 258, 264224, true, 70);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SEARCH_LIST_CLOSE[0], SEARCH_LIST_CLOSE[1], SEARCH_LIST_CLOSE[2], SEARCH_LIST_CLOSE[3], 4, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_BUTTON_0[0], SCREEN140_BUTTON_0[1], SCREEN140_BUTTON_0[2], SCREEN140_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_BUTTON_1[0], SCREEN140_BUTTON_1[1], SCREEN140_BUTTON_1[2], SCREEN140_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_BUTTON_2[0], SCREEN140_BUTTON_2[1], SCREEN140_BUTTON_2[2], SCREEN140_BUTTON_2[3], 3, 2);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_BUTTON_3[0], SCREEN140_BUTTON_3[1], SCREEN140_BUTTON_3[2], SCREEN140_BUTTON_3[3], 3, 3);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_BUTTON_4[0], SCREEN140_BUTTON_4[1], SCREEN140_BUTTON_4[2], SCREEN140_BUTTON_4[3], 3, 4);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_PAGE_UP[0], SCREEN140_PAGE_UP[1], SCREEN140_PAGE_UP[2], SCREEN140_PAGE_UP[3], 11, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_PAGE_DOWN[0], SCREEN140_PAGE_DOWN[1], SCREEN140_PAGE_DOWN[2], SCREEN140_PAGE_DOWN[3], 12, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_TO_FIRST[0], SCREEN140_TO_FIRST[1], SCREEN140_TO_FIRST[2], SCREEN140_TO_FIRST[3], 13, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN140_TO_LAST[0], SCREEN140_TO_LAST[1], SCREEN140_TO_LAST[2], SCREEN140_TO_LAST[3], 14, 0);
      this.addWidget(button);
   }

   void buildScreen124() {
      this.itemCount = 1;
      // One item on slot 0. The tutorial image is loaded only once; a failed load leaves it null,
      // so the next build tries again.
      this.setScrollParams(16388, 258, 264224, true, 0);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN124_CLOSE[0], SCREEN124_CLOSE[1], SCREEN124_CLOSE[2], SCREEN124_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN124_BUTTON[0], SCREEN124_BUTTON[1], SCREEN124_BUTTON[2], SCREEN124_BUTTON[3], 3, 0);
      this.addWidget(button);
      if (GameCanvas.tutorialImage == null) {
         try {
            GameCanvas.tutorialImage = Bitmap2.load("/Tutorial_PK.png");
         } catch (IOException e) {
         }
      }
   }

   void buildScreen125() {
      this.itemCount = 2;
      // Two items on slot 0 laid out from the SCREEN125 tables.
      this.setScrollParams(16388, 258, 264224, true, 0);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN125_CLOSE[0], SCREEN125_CLOSE[1], SCREEN125_CLOSE[2], SCREEN125_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN125_BUTTON_0[0], SCREEN125_BUTTON_0[1], SCREEN125_BUTTON_0[2], SCREEN125_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN125_BUTTON_1[0], SCREEN125_BUTTON_1[1], SCREEN125_BUTTON_1[2], SCREEN125_BUTTON_1[3], 3, 1);
      this.addWidget(button);
   }

   void buildScreen127() {
      this.itemCount = 2;
      // Two items on slot 0 laid out from the SCREEN127 tables.
      this.setScrollParams(16388, 258, 264224, true, 0);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SCREEN127_CLOSE[0], SCREEN127_CLOSE[1], SCREEN127_CLOSE[2], SCREEN127_CLOSE[3], 4, -1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN127_BUTTON_0[0], SCREEN127_BUTTON_0[1], SCREEN127_BUTTON_0[2], SCREEN127_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN127_BUTTON_1[0], SCREEN127_BUTTON_1[1], SCREEN127_BUTTON_1[2], SCREEN127_BUTTON_1[3], 3, 1);
      this.addWidget(button);
   }

   void buildScreen141() {
      this.rows = 5;
      // Check list on slot 72 with page buttons. Every ListEntry is unchecked when the screen is
      // built.
      this.setScrollParams(16388, 258, 264224, true, 72);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(CHECK_LIST_BACK[0], CHECK_LIST_BACK[1], CHECK_LIST_BACK[2], CHECK_LIST_BACK[3], 4, -2);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_UP[0], CHECK_LIST_PAGE_UP[1], CHECK_LIST_PAGE_UP[2], CHECK_LIST_PAGE_UP[3], 11, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_DOWN[0], CHECK_LIST_PAGE_DOWN[1], CHECK_LIST_PAGE_DOWN[2], CHECK_LIST_PAGE_DOWN[3], 12, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_BUTTON_1[0], CHECK_LIST_BUTTON_1[1], CHECK_LIST_BUTTON_1[2], CHECK_LIST_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_BUTTON_0[0], CHECK_LIST_BUTTON_0[1], CHECK_LIST_BUTTON_0[2], CHECK_LIST_BUTTON_0[3], 3, 0);
      this.addWidget(button);
      Enumeration entries = ListEntry.all.elements();
      while (entries.hasMoreElements()) {
         ((ListEntry) entries.nextElement()).checked = false;
      }
   }

   void buildScreen142() {
      // Zero items and one back button on slot 70.
      this.itemCount = 0;
      this.rows = 5;
      this.setScrollParams(16388, 258, 264224, true, 70);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(SEARCH_LIST_CLOSE[0], SEARCH_LIST_CLOSE[1], SEARCH_LIST_CLOSE[2], SEARCH_LIST_CLOSE[3], 4, -2);
      this.addWidget(button);
   }

   void buildScreen143() {
      // One item per GameCanvas.checkEntries entry, five rows visible, on slot 73.
      this.itemCount = GameCanvas.checkEntries.length;
      this.rows = 5;
      this.setScrollParams(16388, 258, 264224, true, 73);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(CHECK_LIST_BACK[0], CHECK_LIST_BACK[1], CHECK_LIST_BACK[2], CHECK_LIST_BACK[3], 4, -2);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_UP[0], CHECK_LIST_PAGE_UP[1], CHECK_LIST_PAGE_UP[2], CHECK_LIST_PAGE_UP[3], 11, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_DOWN[0], CHECK_LIST_PAGE_DOWN[1], CHECK_LIST_PAGE_DOWN[2], CHECK_LIST_PAGE_DOWN[3], 12, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_BUTTON_1[0], CHECK_LIST_BUTTON_1[1], CHECK_LIST_BUTTON_1[2], CHECK_LIST_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(SCREEN143_BUTTON_0[0], SCREEN143_BUTTON_0[1], SCREEN143_BUTTON_0[2], SCREEN143_BUTTON_0[3], 3, 0);
      this.addWidget(button);
   }

   void buildScreen144() {
      // One item per save slot, five rows visible, on slot 71.
      this.itemCount = GameCanvas.saveSlots.length;
      this.rows = 5;
      this.setScrollParams(16388, 258, 264224, true, 71);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget layer = obtain();
      layer.setupScreen(0, 0, 100, 320, 240, false);
      this.addChild(layer);
      Widget button = obtain();
      button.setRect(CHECK_LIST_BACK[0], CHECK_LIST_BACK[1], CHECK_LIST_BACK[2], CHECK_LIST_BACK[3], 4, -2);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_UP[0], CHECK_LIST_PAGE_UP[1], CHECK_LIST_PAGE_UP[2], CHECK_LIST_PAGE_UP[3], 11, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_PAGE_DOWN[0], CHECK_LIST_PAGE_DOWN[1], CHECK_LIST_PAGE_DOWN[2], CHECK_LIST_PAGE_DOWN[3], 12, 0);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_BUTTON_1[0], CHECK_LIST_BUTTON_1[1], CHECK_LIST_BUTTON_1[2], CHECK_LIST_BUTTON_1[3], 3, 1);
      this.addWidget(button);
      button = obtain();
      button.setRect(CHECK_LIST_BUTTON_0[0], CHECK_LIST_BUTTON_0[1], CHECK_LIST_BUTTON_0[2], CHECK_LIST_BUTTON_0[3], 3, 0);
      this.addWidget(button);
   }

   void buildScreen118() {
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 80);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button = obtain();
      button.setRect(222, 276, 64, 43, 4, -1);
      this.addWidget(button);
      // The sound id is chosen by param: four specific values map to their own sounds, and any
      // other value plays the default.
      switch(this.param) {
      case 4732:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2906));
         break;
      case 6150:
      case 6152:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2905));
         break;
      case 6151:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2904));
         break;
      case 6270:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2907));
         break;
      default:
         GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
         break;
      }
   }

   void buildScreen152() {
      // Three items on slot 80 with two buttons for items 0 and 1, plus the default sound.
      this.itemCount = 3;
      this.setScrollParams(4112, 1032, 264224, true, 80);
      this.setFrameSpec(0, 1, 2, 5712942, 0);
      Widget button1 = obtain();
      Widget button2 = obtain();
      button1.setRect(222, 276, 64, 43, 3, 0);
      button2.setRect(40, 276, 64, 43, 3, 1);
      this.addWidget(button1);
      this.addWidget(button2);
      GameCanvas.playSoundEffect(GameCanvas.findSkillIndex(2902));
   }
}
