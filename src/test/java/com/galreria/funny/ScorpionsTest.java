/*
 * Tests the overlay that FunnyService adds to the screen and the sprites its GL renderer draws in
 * it. A proxy GL10 records each call as text and hands out textureId from glGenTextures. Tests
 * drive the renderer by hand: create and size the surface, then draw frames while advancing the
 * main looper clock, counting glDrawArrays calls as drawn sprites. Overlays are picked out of the
 * shadow window manager's views, and each test's service is destroyed afterwards so no overlay
 * carries into the next test.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.galreria.funny.scorpion.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class ScorpionsTest extends FunnyTestBase {
    private ServiceController<FunnyService> service;
    /** The GL calls of the last frame, as "name arg0 arg1 ...". */
    private final List<String> calls = new ArrayList<>();
    /** The id that glGenTextures gives; 0 is a failed upload. */
    private int textureId = 7;
    /**
     * Every GL call returns null. glGenTextures(n, textures, offset) gets textureId written at
     * textures[offset].
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                StringBuilder call = new StringBuilder(method.getName());
                for (int i = 0; args != null && i < args.length; i++) {
                    call.append(' ').append(args[i]);
                }
                calls.add(call.toString());
                if (method.getName().equals("glGenTextures")) {
                    ((int[]) args[1])[(Integer) args[2]] = textureId;
                }
                return null;
            });

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    /** The system creates the service that the app started. */
    private void runStartedService() {
        // The service intent the app asked to start is built into the service, which then gets a
        // start command with flags 0 and start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FunnyService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(FunnyService.class, started).create().startCommand(0, 1);
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Only FunnyGlSurfaceView views count as overlays.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        views.removeIf(v -> !(v instanceof FunnyGlSurfaceView));
        return views;
    }

    private GLSurfaceView.Renderer rendererOf(View overlay) throws Exception {
        // Reads the private renderer field, then creates the surface and sizes it 1080 by 1920, as
        // GLSurfaceView does before the first frame.
        FunnyRenderer renderer = (FunnyRenderer) field(FunnyGlSurfaceView.class, "renderer").get(overlay);
        GLSurfaceView.Renderer glRenderer = renderer.getRenderer();
        glRenderer.onSurfaceCreated(gl, null);
        glRenderer.onSurfaceChanged(gl, 1080, 1920);
        return glRenderer;
    }

    /**
     * Advances the looper clock by ms, then draws one frame and counts its glDrawArrays calls.
     */
    private int frame(GLSurfaceView.Renderer renderer, long ms) {
        advance(ms);
        calls.clear();
        renderer.onDrawFrame(gl);
        return (int) calls.stream().filter(c -> c.startsWith("glDrawArrays")).count();
    }

    /** Draws until the sheet, decoded on the worker thread, is bound as a texture. */
    private void waitForTexture(GLSurfaceView.Renderer renderer) throws Exception {
        // Tries up to 500 times, 10 ms apart, about five seconds. The bind check then expects 7,
        // the default textureId.
        for (int i = 0; i < 500 && frame(renderer, 0) == 0; i++) {
            Thread.sleep(10);
        }
        assertTrue(calls.contains("glBindTexture 3553 7"));
    }

    /** The sprites drawn in a frame after the given seconds at 20 frames a second. */
    private int spritesAfter(GLSurfaceView.Renderer renderer, int seconds) {
        int drawn = 0;
        // At 20 frames a second the frames are 50 ms apart, so 1 second is 20 frames; only the
        // last frame's count is returned.
        for (int i = 0; i < seconds * 20; i++) {
            drawn = frame(renderer, 50);
        }
        return drawn;
    }

    private FunnyButton startButton() {
        return (FunnyButton) find(R.id.funny_button_start);
    }

    @Test
    public void startShowsOverlayAfterDelayAndStopRemovesIt() throws Exception {
        launchBehindCheck();
        ShadowSettings.setCanDrawOverlays(true);
        // A delay of 5 shows the overlay after 5000 ms: none at 4900 ms and one at 5100 ms.
        FunnyPrefs.setShowDelay(app, 5);
        startButton().performClick();
        idle();
        runStartedService();
        assertTrue(FunnyService.isRunning());
        assertEquals(string(R.string.stop), startButton().getText().toString());
        advance(4900);
        assertTrue(overlays().isEmpty());
        advance(200);
        assertEquals(1, overlays().size());

        GLSurfaceView.Renderer renderer = rendererOf(overlays().get(0));
        waitForTexture(renderer);
        // The first translation differs after a second of frames, so the sprite has moved.
        String first = calls.stream().filter(c -> c.startsWith("glTranslatef")).findFirst().get();
        spritesAfter(renderer, 1);
        String later = calls.stream().filter(c -> c.startsWith("glTranslatef")).findFirst().get();
        assertNotEquals(first, later);

        // The second click stops the service: it is no longer running, a stop request goes to
        // FunnyService, and the label returns to Start. The overlay goes once the service is
        // destroyed.
        startButton().performClick();
        idle();
        assertFalse(FunnyService.isRunning());
        assertEquals(FunnyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(string(R.string.start), startButton().getText().toString());
        service.destroy();
        service = null;
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void startWithoutOverlayGrantOpensItsScreenAndStartsNothing() {
        launchBehindCheck();
        // Without the overlay grant, Start opens the grant screen for this package, starts no
        // service and keeps the Start label.
        ShadowSettings.setCanDrawOverlays(false);
        startButton().performClick();
        idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(string(R.string.start), startButton().getText().toString());
    }

    @Test
    public void spawnPaceFollowsTheCountAndSpritesEnd() throws Exception {
        launchBehindCheck();
        FunnyPrefs.setItemNum(app, 2);
        service = Robolectric.buildService(FunnyService.class).create();
        // past the first spawn interval since boot, as on a phone
        advance(5000);
        GLSurfaceView.Renderer renderer = rendererOf(overlays().get(0));
        waitForTexture(renderer);
        // one sprite each 8000 / count ms, each gone after its 8 s walk
        int drawn = spritesAfter(renderer, 20);
        assertTrue("drawn " + drawn, drawn == 2 || drawn == 3);

        FunnyPrefs.setItemNum(app, 8);
        // After the broadcast the service uses 8, so a sprite spawns every 1000 ms and 8 or 9 are
        // alive.
        app.sendBroadcast(new Intent("com.mangd.funny.NUMCHANGED"));
        drawn = spritesAfter(renderer, 20);
        assertTrue("drawn " + drawn, drawn == 8 || drawn == 9);
    }

    @Test
    public void spritesEndWhenTheTextureFails() throws Exception {
        launchBehindCheck();
        // A texture id of 0 makes the upload fail.
        textureId = 0;
        service = Robolectric.buildService(FunnyService.class).create();
        advance(5000);
        View overlay = overlays().get(0);
        GLSurfaceView.Renderer renderer = rendererOf(overlay);
        // draws until the decoded sheet's upload is tried
        for (int i = 0; i < 500 && calls.stream().noneMatch(c -> c.startsWith("glGenTextures")); i++) {
            Thread.sleep(10);
            frame(renderer, 0);
        }
        // No frame draws a sprite, yet sprites still end: the list holds at most 2 after 20 s.
        assertEquals(0, spritesAfter(renderer, 20));
        Object layer = field(FunnyRenderer.class, "layer").get(field(FunnyGlSurfaceView.class, "renderer").get(overlay));
        List<?> sprites = (List<?>) field(ScorpionLayer.class, "sprites").get(layer);
        assertTrue("sprites " + sprites.size(), sprites.size() <= 2);
    }

    @Test
    public void delayChangeReschedulesPendingShow() {
        launchBehindCheck();
        FunnyPrefs.setShowDelay(app, 30);
        service = Robolectric.buildService(FunnyService.class).create();
        // Two seconds into a 30 s delay, the delay becomes 5 and DELAYCHANGED is sent.
        advance(2000);
        FunnyPrefs.setShowDelay(app, 5);
        app.sendBroadcast(new Intent("com.mangd.funny.DELAYCHANGED"));
        // The new delay is timed from the broadcast: none 4.9 s later and one at 5.1 s. Had it
        // been counted from creation, the overlay would show 3 s after the broadcast.
        advance(4900);
        assertTrue(overlays().isEmpty());
        advance(200);
        assertEquals(1, overlays().size());
    }
}
