package me.gall.game;

import com.a.a.u.Point;
import com.core.engine.graphics.Canvas;

/**
 * A sprite placed at a point. A SpriteGroup already holds absolute positions, so it is drawn
 * without the point.
 */
public class PositionedSprite {
    final Sprite sprite;
    final Point point;

    public PositionedSprite(Sprite sprite, Point point) {
        this.sprite = sprite;
        this.point = point;
    }

    public void draw(Canvas c) {
        if (sprite instanceof SpriteGroup) {
            sprite.draw(c, 0, 0);
        } else {
            sprite.draw(c, point.x, point.y);
        }
    }

    public void advance() {
        sprite.advance();
    }

    public boolean isDone() {
        return sprite.done;
    }
}
