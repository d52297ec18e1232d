package com.a.a.lottery;

import com.a.a.r.ButtonGroup;
import com.a.a.r.Effects;
import com.a.a.gameservice.CachedGachaBox;
import com.core.engine.graphics.Bitmap2;
import com.core.engine.graphics.Canvas;

import me.gall.game.Button2;
import me.gall.game.Codes;
import me.gall.game.GameCanvas;
import me.gall.game.Sprite;
import me.gall.game.Widget;

/**
 * Holds all lottery assets and buttons in static fields, so only one lottery screen can be live at
 * a time.
 */
public class LotteryScreen implements Codes {
	// -- Layout constants --
	static final int MARGIN_TOP = 7;
	static final int MARGIN_LEFT = 5;
	static final int BUTTON_Y = 365;
	static final int TITLE_Y = 350;
	static final int BUTTON_HALF_WIDTH = 90;

	// -- Item list area --
	static final int PANEL_Y = 238;
	static final int PANEL_X = 220;
	static final int PANEL_WIDTH = 218;
	/**
	 * Order is x, y, width and height, as passed to scrollPane.setBounds.
	 */
	static final int[] itemBounds = { 0, 323, 320, 110 };

	// -- Sprites --
	public static Sprite comboSprite;
	static Sprite lotteryBgSprite;
	public static Sprite lotterySprite;
	static Sprite glowSprite;
	static Sprite effectSprite;
	static Sprite glowSpriteAlt;
	static Sprite effectSpriteAlt;

	// -- Button areas --
	static ButtonGroup multiDrawButton;
	static ButtonGroup singleDrawButton;

	// -- Item buttons --
	static Button2[] lotteryItems;

	// -- Images --
	static Bitmap2 lotteryImage;
	static Bitmap2 glowImage;
	static Bitmap2 effectImage;
	static Bitmap2 comboImage;
	static Bitmap2 lotteryBgImage;

	// -- State --
	static volatile boolean loading = false;

	/**
	 * Initialize lottery screen.
	 */
	public static void enter(Widget source, Widget target, CachedGachaBox lotteryData) {
		// Each entry builds a fresh LotteryState and replaces the renderer's previous one.
		// The state is set before 180 opens: opening it submits LoadItemsTask, which reads it.
		LotteryRenderer.setState(new LotteryState(lotteryData));
		target.setupScreen(180, 0, 0, 320, 480, true);
		target.enter();
	}

	/**
	 * Render the lottery screen.
	 */
	public static void render(Canvas canvas, Widget screen) {
		// Nothing at all is drawn unless focus is negative or the main screen is showing.
		if (screen.activeChild < 0 || GameCanvas.mainScreen.visible) {
			// Draw background
			canvas.setColor(0);
			canvas.fillRect(0, 0, 320, 480);

			if (!loading) {
				if (lotterySprite != null) {
					lotterySprite.drawFrame(canvas, 0, 0, 0);
				}

				// Draw header
				GameCanvas.drawBackdrop(canvas);
				LotteryRenderer.drawHeader(canvas);

				GameCanvas.panelSprite.drawFrame(canvas, 160, BUTTON_Y, 232);

				GameCanvas.buttonSprite.drawButton(canvas, screen, screen.widgets[0].bounds,
						260, 445, 187, 1);

				// Item list, or a message while there is none
				if (screen.scrollPane != null) {
					screen.scrollPane.paint(canvas);
				} else {
					// scrollPane is only set when the prize list loaded, so a message is drawn in
					// its place instead. The style is then set back to styleMedium.
					canvas.setStyle(styleLarge);
					GameCanvas.drawText(canvas, 6992, 160, TITLE_Y,
							17, 16777215, 16777215,
							17, 0, 2);
					canvas.setStyle(styleMedium);
				}

				Effects.update();

				// Combo sprite
				if (comboSprite != null) {
					comboSprite.draw(canvas, 0, 0);
				}

				// Draw custom buttons
				drawButtons(canvas);
			}
		}
	}

	/**
	 * Draw custom button areas.
	 */
	public static void drawButtons(Canvas canvas) {
		singleDrawButton.draw(canvas);
		multiDrawButton.draw(canvas);
	}

	/** Start async asset loading. */
	public static void startLoadTask(Widget screen) {
		// Set before submitting so render draws only the black fill until the task has created
		// every sprite it reads.
		loading = true;
		GameCanvas.taskRunner.submit(new LoadLotteryTask(screen, screen));
	}

	/** Advance button animations once the combo sprite has finished. */
	public static void updateButtons() {
		// Buttons hold still until the combo animation has finished.
		if (comboSprite.done) {
			singleDrawButton.update();
			multiDrawButton.update();
		}
	}

	/** Per-frame update. */
	public static void updateAnimation() {
		// Nothing exists to animate until LoadLotteryTask has finished.
		if (loading) {
			return;
		}
		comboSprite.advance();
		updateButtons();
	}

	/** Free lottery-specific resources. */
	public static void releaseResources(Widget screen) {
		// Each image field gates the release of the sprites cut from it. The button groups below
		// are released unconditionally, so this may only run after LoadLotteryTask has created
		// them.
		if (lotteryImage != null) {
			lotteryImage = null;
			lotterySprite.release();
			lotterySprite = null;
		}
		if (comboImage != null) {
			comboImage = null;
			comboSprite.release();
			comboSprite = null;
		}
		if (glowImage != null) {
			glowImage = null;
			glowSprite.release();
			glowSprite = null;
			glowSpriteAlt.release();
			glowSpriteAlt = null;
		}
		if (lotteryBgImage != null) {
			lotteryBgImage = null;
			lotteryBgSprite.release();
			lotteryBgSprite = null;
		}
		if (effectImage != null) {
			effectImage = null;
			effectSprite.release();
			effectSprite = null;
			effectSpriteAlt.release();
			effectSpriteAlt = null;
		}
		screen.scrollPane = null;
		singleDrawButton.release();
		singleDrawButton = null;
		multiDrawButton.release();
		multiDrawButton = null;
	}
}
