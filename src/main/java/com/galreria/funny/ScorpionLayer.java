/*
 * Animates sprites that walk in straight lines across the GL viewport, each cycling through cells
 * of one sprite-sheet asset. draw, under a class-wide lock, spawns a sprite when enough uptime has
 * passed, draws every unfinished sprite from a copy of the list and removes finished ones; clear
 * and reloadSettings take the same lock. Textures are shared in a map keyed by asset path: the
 * first sprite needing one starts a background decode, and a later draw call uploads it. Once its
 * texture is ready, each sprite fixes its path and angle, then moves linearly over 8000 ms.
 */
package com.galreria.funny;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.galreria.funny.scorpion.R;
import com.galreria.gl.GLHelper;
import com.galreria.gl.TextureUtils;
import com.galreria.utils.ResUtils;
import com.galreria.util.ThreadUtils;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ScorpionLayer extends FunnyLayer {
    private int itemCount;
    private Random random = new Random();
    private ArrayList<String> frameNames = new ArrayList<>();
    private HashMap<String, TextureEntry> textures = new HashMap<>();
    private ArrayList<ScorpionLayer.ScorpionSprite> sprites = new ArrayList<>();
    /**
     * Static, so every ScorpionLayer shares one lock; it is held for the list, map and itemCount
     * work in draw, clear and reloadSettings.
     */
    private static final Object lock = new Object();
    /**
     * 0 until the first spawn, so the first draw spawns unless uptime is still below the spawn
     * interval.
     */
    private long lastSpawnTime;
    private float scale = 1f;

    public ScorpionLayer(Context context, GLHelper drawHelper) {
        super(context, drawHelper);
        // Ratio of the item-width dimension to the 250-pixel frame width; it feeds glScalef and
        // the off-screen offsets in configure. Example: an item width of 375 px gives scale 1.5.
        this.scale = ResUtils.getDimension(R.dimen.funny_item_width) / 250.0F;
        this.frameNames.add("funny/scropion_frame_normal.png");
        // Read once here; reloadSettings refreshes it under the lock.
        this.itemCount = FunnyPrefs.getItemNum(context);
    }

    @Override
    public void clear() {
        super.clear();
        synchronized (lock) {
            this.frameNames.clear();
            this.textures.clear();
            this.sprites.clear();
        }
    }

    @Override
    public void reloadSettings() {
        synchronized (lock) {
            this.itemCount = FunnyPrefs.getItemNum(context);
        }
    }

    // spreads the item count over one walk duration
    private void spawnSprite() {
        // Example: itemCount 4 gives 8000 / 4 = 2000 ms between spawns, so with each walk lasting
        // 8000 ms about four sprites are on screen at once; itemCount 6 gives 1333 ms after
        // integer division.
        if (Math.abs(SystemClock.uptimeMillis() - this.lastSpawnTime) >= 8000 / this.itemCount) {
            ScorpionLayer.ScorpionSprite sprite = new ScorpionLayer.ScorpionSprite();
            // Every sprite takes the first frame name; the constructor adds one path.
            sprite.frameName = this.frameNames.get(0);
            this.sprites.add(sprite);
            this.lastSpawnTime = SystemClock.uptimeMillis();
        }

    }

    @Override
    public void draw(GL10 gl) {
        synchronized (lock) {
            spawnSprite();
            // Iterating a shallow copy lets finished sprites be removed from this.sprites inside
            // the loop without a ConcurrentModificationException.
            ArrayList<ScorpionLayer.ScorpionSprite> spritesCopy = (ArrayList<ScorpionLayer.ScorpionSprite>) this.sprites.clone();
            Iterator<ScorpionSprite> iter = spritesCopy.iterator();
            while (iter.hasNext()) {
                ScorpionLayer.ScorpionSprite sprite = iter.next();
                // A sprite that finished in an earlier frame is removed now; one that finishes
                // during its own draw call is still drawn that time, at its end point.
                if (!sprite.finished) {
                    sprite.draw(gl);
                } else {
                    this.sprites.remove(sprite);
                }
            }
        }
    }

    /**
     * Holds one walk: texture lookup, sheet layout, path, angle and animation clock. Its fields
     * start unset and are filled in order by uploadTexture, configure and advanceFrame during
     * draw.
     */
    private class ScorpionSprite {
        String frameName;
        int startX;
        int startY;
        int currentX;
        int currentY;
        int endX;
        int endY;
        int row;
        int column;
        int columns;
        int rows;
        int frameWidth;
        int frameHeight;
        TextureEntry texture;
        float angle;
        boolean configured = false;
        int fps = 8;
        /**
         * configure replaces this with 1000 / fps = 125 ms, and since draw always configures a
         * ready sprite before advanceFrame, the starting 50 is never read.
         */
        int frameInterval = 50;
        /**
         * Walk length in ms, the same 8000 that spawnSprite divides by itemCount.
         */
        int duration = 8000;
        /**
         * 0 until the first advanceFrame, which uses that as the not-started mark and sets
         * startTime from the same reading.
         */
        long lastFrameTime;
        long startTime;
        boolean finished = false;

        ScorpionSprite() {
        }

        private void loadBitmapAsync(final TextureEntry entry) {
            // The decode runs on a ThreadUtils worker; the entry's bitmap and state are written
            // from there and read later by uploadTexture during draw.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // true because the frame asset goes through readAssetBytes, which always
                    // decrypts.
                    Bitmap bmp = FunnyUtils.loadBitmap(context, frameName, true);
                    if (bmp != null) {
                        entry.bitmap = bmp;
                        entry.state = TextureEntry.STATE_LOADED;
                    } else {
                        entry.state = TextureEntry.STATE_FAILED;
                    }

                }
            });
        }

        /**
         * A map entry goes missing, then LOADING, then LOADED, then READY after upload, or else
         * FAILED. A FAILED entry stays in the map, so sprites using that frame are never drawn and
         * end at once.
         */
        private void uploadTexture(GL10 gl) {
            TextureEntry entry = textures.get(frameName);
            // The sprite that first finds no entry starts the load; it and every other sprite with
            // the same path keep texture null and retry on each draw until the entry is READY.
            if (entry == null) {
                entry = new TextureEntry();
                textures.put(frameName, entry);
                entry.state = TextureEntry.STATE_LOADING;
                loadBitmapAsync(entry);
            } else if (entry.state == TextureEntry.STATE_LOADED) {
                if (entry.bitmap != null) {
                    int textureId = TextureUtils.loadTexture(gl, entry.bitmap);
                    // A texture id of 0 or below counts as a failed upload; the upload happens on
                    // whichever draw call first sees LOADED, and later sprites reuse the id
                    // through the READY branch.
                    if (textureId > 0) {
                        entry.textureId = textureId;
                        entry.state = TextureEntry.STATE_READY;
                        texture = entry;
                    } else {
                        entry.state = TextureEntry.STATE_FAILED;
                    }
                } else {
                    entry.state = TextureEntry.STATE_FAILED;
                }
            } else if (entry.state == TextureEntry.STATE_READY) {
                texture = entry;
            } else if (entry.state == TextureEntry.STATE_FAILED) {
                finished = true;
            }

        }

        public void configure() {
            // Runs once per sprite and fixes sheet layout, frame timing and a straight path; a
            // READY entry always has its bitmap set, so this succeeds on the first call from draw.
            if (!this.configured && this.texture != null && this.texture.bitmap != null && this.texture.state == TextureEntry.STATE_READY) {
                this.frameWidth = this.texture.bitmap.getWidth();
                this.frameHeight = this.texture.bitmap.getHeight();
                // Example: a 1000×480 bitmap gives 1000 / 248 = 4 columns and 480 / 158 = 3 rows.
                this.columns = this.frameWidth / 248;
                this.rows = this.frameHeight / 158;
                this.frameInterval = 1000 / this.fps;
                // Half the growth of the 250×160 frame under scale, used to push start and end
                // points further out. Example: scale 1.5 gives (0.5 × 250) / 2 = 62 after
                // truncation and (0.5 × 160) / 2 = 40.
                int widthScaleOffset = (int) ((scale - 1.0F) * 250.0F / 2.0F);
                int heightScaleOffset = (int) ((scale - 1.0F) * 160.0F / 2.0F);
                // nextInt(9) yields 0 to 8, and five of those nine are even, so this branch is
                // taken 5 times in 9 and the vertical one 4 in 9; the direction choices inside
                // split the same way.
                if (random.nextInt(9) % 2 == 0) {
                    // walks horizontally across the screen
                    int margin = viewport.getHeight() / 6;
                    // startY lies in the middle two-thirds of the height while endY can be
                    // anywhere. Example: height 1200 gives margin 200 and startY from 200 to 999.
                    this.startY = margin + random.nextInt(viewport.getHeight() - margin * 2);
                    this.endY = random.nextInt(viewport.getHeight());
                    if (random.nextInt(9) % 2 == 0) {
                        this.startX = -250 - widthScaleOffset;
                        this.endX = viewport.getWidth() + widthScaleOffset;
                    } else {
                        this.startX = viewport.getWidth() + widthScaleOffset;
                        this.endX = -250 - widthScaleOffset;
                    }

                    int deltaX = this.startX - this.endX;
                    int deltaY = this.startY - this.endY;
                    // atan of |deltaY / deltaX| gives the slope as 0 to 90 degrees; the branches
                    // below turn it into a signed rotation for glRotatef by direction of travel.
                    double ratio = Math.abs((double) deltaY / deltaX);
                    this.angle = (float) Math.toDegrees(Math.atan(ratio));
                    // Example at scale 1: startX -250, endX 1000, startY 600, endY 300 give deltaX
                    // -1250, deltaY 300, ratio 0.24 and angle about 13.5; deltaX is not positive
                    // and deltaY not negative, so 13.5 stays.
                    if (deltaX > 0) {
                        if (deltaY < 0) {
                            this.angle += -180.0F;
                        } else {
                            this.angle = -180.0F - this.angle;
                        }
                    } else if (deltaY < 0) {
                        this.angle = -this.angle;
                    }
                } else {
                    // walks vertically across the screen
                    int margin = viewport.getWidth() / 4;
                    // startX lies in the middle half of the width while endX can be anywhere.
                    this.startX = margin + random.nextInt(viewport.getWidth() - margin * 2);
                    this.endX = random.nextInt(viewport.getWidth());
                    if (random.nextInt(9) % 2 == 0) {
                        this.startY = -160 - heightScaleOffset;
                        this.endY = viewport.getHeight() + heightScaleOffset;
                    } else {
                        this.startY = viewport.getHeight() + heightScaleOffset;
                        this.endY = -160 - heightScaleOffset;
                    }

                    int deltaX = this.startX - this.endX;
                    int deltaY = this.startY - this.endY;
                    // Here the slope is taken from the vertical as |deltaX / deltaY|. Example:
                    // deltaX 0 gives 0, so the angle ends at 90 when startY exceeds endY and at
                    // -90 otherwise.
                    double ratio = Math.abs((double) deltaX / deltaY);
                    this.angle = (float) Math.toDegrees(Math.atan(ratio));
                    if (deltaY > 0) {
                        if (deltaX < 0) {
                            this.angle = 90.0F - this.angle;
                        } else {
                            this.angle = 90.0F + this.angle;
                        }
                    } else if (deltaX < 0) {
                        this.angle += -90.0F;
                    } else {
                        this.angle = -90.0F - this.angle;
                    }
                }

                this.configured = true;
            }

        }

        /**
         * Pixel offset of the current sheet cell, stepping 250 per column and 160 per row.
         */
        public int getSourceX() {
            return this.column * 250;
        }

        public int getSourceY() {
            return this.row * 160;
        }

        private void updatePosition() {
            // Linear interpolation on uptime since startTime. Example: startX 0, endX 1000, 2000
            // ms in: 0 + 1000 × 2000 / 8000 = 250. Past 8000 ms the sprite is pinned to its end
            // point and marked finished.
            long timeDiff = Math.abs(SystemClock.uptimeMillis() - this.startTime);
            if (timeDiff > this.duration) {
                this.currentX = this.endX;
                this.currentY = this.endY;
                this.finished = true;
            } else {
                this.currentX = (int) (this.startX + (this.endX - this.startX) * timeDiff / this.duration);
                this.currentY = (int) (this.startY + (this.endY - this.startY) * timeDiff / this.duration);
            }

        }

        private void advanceFrame() {
            // The first call starts the clock and places the sprite; later calls move it only when
            // at least frameInterval ms have passed, so position changes at the frame rate of 8
            // per second, not on every draw.
            if (this.lastFrameTime <= 0L) {
                this.lastFrameTime = SystemClock.uptimeMillis();
                this.startTime = this.lastFrameTime;
                this.column = 0;
                this.row = 0;
                this.updatePosition();
            } else if (Math.abs(SystemClock.uptimeMillis() - this.lastFrameTime) >= this.frameInterval) {
                // Steps along a row, then down, wrapping after the last cell. Example with 4
                // columns and 3 rows: from row 1, column 3 the next cell is row 2, column 0; from
                // row 2, column 3 it is row 0, column 0.
                ++this.column;
                this.column %= this.columns;
                if (this.column == 0) {
                    ++this.row;
                }

                this.row %= this.rows;
                this.lastFrameTime = SystemClock.uptimeMillis();
                this.updatePosition();
            }

        }

        public void draw(GL10 gl) {
            // The texture is looked up only until it is set; after that the sprite keeps the same
            // entry.
            if (this.texture == null) {
                this.uploadTexture(gl);
            }

            if (this.texture != null && this.texture.state == TextureEntry.STATE_READY) {
                if (!this.configured) {
                    this.configure();
                }

                this.advanceFrame();
                gl.glPushMatrix();
                // glLoadIdentity inside the push/pop pair drops any inherited transform for this
                // sprite only; glPopMatrix restores it for the next one.
                gl.glLoadIdentity();
                // Moves from currentX/currentY to the centre of the 250×160 frame before
                // translating, so the following rotation and scaling apply at that point.
                float x = this.currentX + 125;
                float y = this.currentY + 80;
                gl.glTranslatef(viewport.toGLX(x), viewport.toGLY(y), viewport.getZ());
                gl.glRotatef(this.angle, 0.0F, 0.0F, 1.0F);
                gl.glScalef(scale, scale, 1.0F);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.textureId);
                // The quad is built at the 250×160 frame size, and glScalef above enlarges it by
                // scale.
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, drawHelper.getVertexBuffer(250.0f, 160.0f));
                FloatBuffer texBuffer = drawHelper.getTexCoordBuffer();
                // The shared buffer is refilled for each sprite before glTexCoordPointer, so each
                // draw uses its own sheet cell.
                this.updateTexCoords(texBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
                gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
                gl.glPopMatrix();
            }

        }

        private void updateTexCoords(FloatBuffer texBuffer) {
            // Divides the current cell's pixel rectangle by the bitmap size. Example: column 1,
            // row 0 on a 1000×480 sheet gives u from 0.25 to 0.5 and v from 0 to 160 / 480 ≈
            // 0.333.
            float realWidth = this.frameWidth;
            float realHeight = this.frameHeight;
            int left = this.getSourceX();
            int top = this.getSourceY();
            int right = left + 250;
            int bottom = top + 160;
            texCoords[0] = left / realWidth;
            texCoords[1] = top / realHeight;
            texCoords[2] = left / realWidth;
            texCoords[3] = bottom / realHeight;
            texCoords[4] = right / realWidth;
            texCoords[5] = bottom / realHeight;
            texCoords[6] = right / realWidth;
            texCoords[7] = top / realHeight;
            // clear resets position and limit before the eight floats go in, and position(0) then
            // lets GL read from the start.
            texBuffer.clear();
            texBuffer.put(texCoords);
            texBuffer.position(0);
        }
    }
}
