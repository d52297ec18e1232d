/*
 * Scroll pane of level rows that keeps the LevelData and sprite sheet its items draw with. It
 * turns a row's hit, rate and bonus tables into the star and mark counts that LevelItem paints.
 */
package com.a.a.trial;

import com.core.engine.ui.ScrollPane;
import me.gall.game.Codes;
import me.gall.game.Sprite;

public class LevelPanel extends ScrollPane implements Codes {

    private Sprite  sprites;
    private LevelData data;

    public LevelPanel(LevelData data) {
        setData(data);
    }

    public void setData(LevelData data) {
        this.data = data;
    }

    /**
     * The result is one past the highest slot whose hit count is zero or more, not the number of
     * such slots; e.g. {-1, 0, -1, -1} gives 2.
     */
    int countStars(int index) {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            if (getData().getHitCounts()[index][i] >= 0) {
                result = i + 1;
            }
        }
        // A first slot reached at exactly zero counts only when the row's five rates add up to
        // something other than zero.
        if (result == 1 && getData().getHitCounts()[index][0] <= 0) {
            int sum = 0;
            for (int j = 0; j < 5; j++) {
                sum += getData().getRates()[index][j];
            }
            if (sum == 0) {
                result = 0;
            }
        }
        // A fourth slot plus a positive last bonus lifts the count to 5, so results range from 0
        // to 5.
        if (result == 4 && getData().getBonuses()[index][3] > 0) {
            result = 5;
        }
        return result;
    }

    /**
     * Gives 2 when the last bonus is positive. Gives 0 when the first bonus and first hit count
     * are both at most zero and the rates sum to at most zero. Otherwise gives 1.
     */
    int countMarks(int index) {
        int result = 1;
        if (getData().getBonuses()[index][3] > 0) {
            result = 2;
        } else if (getData().getBonuses()[index][0] <= 0 && getData().getHitCounts()[index][0] <= 0) {
            int sum = 0;
            for (int j = 0; j < 5; j++) {
                sum += getData().getRates()[index][j];
            }
            if (sum <= 0) {
                result = 0;
            }
        }
        return result;
    }

    public void setSprites(Sprite sprites) {
        this.sprites = sprites;
    }

    public LevelData getData() {
        return data;
    }

    public Sprite getSprites() {
        return sprites;
    }
    
}
