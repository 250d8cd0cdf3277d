/*
 * Boots the app once under Robolectric against the local config stub and prints the settled
 * screen. The stub server lives for the whole of start and is stopped in a finally block, so a
 * failed activity setup still frees its port. The wait loop works because describe gives the same
 * text for the same visible tree: any change in shown ids or texts restarts the quiet period. The
 * screenshot is taken only after that loop, so it shows the settled state.
 */
package ml.seebapppp.sibbet.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import configserver.ConfigServer;
import ml.seebapppp.sibbet.presentation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start (not a test): runs the stub config server, lets Robolectric create
 * App and MainActivity, runs the main looper until the screen settles, then prints what shows and
 * saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before the activity is built, so the app's first config request finds it
        // listening. Its requests are printed once the screen has settled.
        ConfigServer server = new ConfigServer(new File("stubs/config.json"), new File("stubs")).start(ConfigServer.PORT);
        try {
            // setup() drives create, start and resume, so the decor view already holds the
            // activity's views when describe first reads it.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            String screen = describe(root);
            long settledAt = System.currentTimeMillis();
            // Ends only after 3000 ms pass with no change in the described screen. Each change
            // resets settledAt, so a screen that keeps changing keeps the loop running.
            while (System.currentTimeMillis() - settledAt < 3000) {
                // Runs the main-looper tasks queued so far, such as those a config response posts,
                // before the next snapshot. The 50 ms sleep gives background work real time to
                // post more.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                String now = describe(root);
                if (!now.equals(screen)) {
                    screen = now;
                    settledAt = System.currentTimeMillis();
                }
            }
            System.out.println("== config requests: " + server.requests);
            System.out.println("== on screen:\n" + screen);
            System.out.println("== screenshot: " + screenshot(root).getPath());
        } finally {
            server.stop();
        }
    }

    private static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, out);
        return out.toString();
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped along with its whole
     * subtree, so hidden layouts add no lines. A view without an id prints nothing, but its
     * children are still visited.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                out.append("  ").append(view.getResources().getResourceEntryName(view.getId()));
                if (view instanceof TextView) {
                    out.append(" \"").append(((TextView) view).getText()).append('"');
                }
                out.append('\n');
            } catch (RuntimeException unnamed) {
                // an id without a name: nothing to print
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static File screenshot(View root) throws IOException {
        // Drawn at the decor view's laid-out size. createBitmap throws if the width or height is
        // zero, so the window must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target directory must already exist,
        // or FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
