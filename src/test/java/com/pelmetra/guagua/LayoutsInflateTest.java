/*
 * Checks under Robolectric that the app's layouts inflate with AppTheme. It first scans the
 * binding sources of three modules. From each source it takes the first R.layout name and calls
 * the class's static inflate(LayoutInflater) by reflection. Each name goes into a set, so a later
 * source naming the same layout is skipped. It then inflates, by resource id, each file in the
 * app's res/layout whose name is not in that set. Failures are gathered with their root cause
 * instead of thrown, so one run reports them all.
 */
package com.pelmetra.guagua;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pelmetra.guagua.app.App;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app inflates with the app's theme: through its binding class where it has one, else plainly. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        App.initAPP();
        // Inflating through a context themed with AppTheme lets theme attribute references inside
        // the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        Set<String> bound = new HashSet<>();
        // the binding classes, each inflating the layout its source names
        for (String module : new String[]{"guagua", "core", "lib_common"}) {
            for (String file : new File("src/main/java/com/pelmetra/" + module + "/databinding").list()) {
                // Drops the last five characters, the length of ".java", so FooBinding.java gives
                // the class name com.pelmetra.<module>.databinding.FooBinding.
                String binding = "com.pelmetra." + module + ".databinding." + file.substring(0, file.length() - 5);
                // Only the first R.layout reference in a source counts; the assertion fails the
                // test, naming the class, when a source has none.
                Matcher layout = Pattern.compile("R\\.layout\\.(\\w+)").matcher(new String(Files.readAllBytes(
                        new File("src/main/java/com/pelmetra/" + module + "/databinding/" + file).toPath())));
                assertTrue(binding, layout.find());
                // the app's layout of a name overrides a library's, as Android merges them (dialoganhorhint)
                if (!bound.add(layout.group(1))) {
                    continue;
                }
                try {
                    // Only InvocationTargetException is caught, so a class or inflate method that
                    // can't be found fails the whole test instead of being listed.
                    Class.forName(binding).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (InvocationTargetException e) {
                    failed.add(binding + ": " + rootCause(e));
                }
            }
        }
        // the layouts without one (R.layout also holds the libraries')
        int plain = 0;
        for (String file : new File("src/main/res/layout").list()) {
            // Cuts at the first dot, so foo.xml gives foo.
            String name = file.substring(0, file.indexOf('.'));
            if (bound.contains(name)) {
                continue;
            }
            try {
                // A parent is passed with attachToRoot false so the root's layout params resolve
                // without attaching; an unknown name gives id 0, whose inflate throws into the
                // catch below.
                inflater.inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()),
                        new FrameLayout(context), false);
                plain++;
            } catch (RuntimeException e) {
                failed.add(name + ": " + rootCause(e));
            }
        }
        assertTrue("failed to inflate:\n" + String.join("\n", failed), failed.isEmpty());
        // Lower bounds on both counts make a scan that finds almost nothing fail instead of
        // passing with an empty failure list.
        assertTrue("bindings " + bound.size() + ", plain " + plain, bound.size() > 450 && plain > 150);
    }

    /**
     * Walks getCause to the innermost throwable, so the listed message is the one the inflation
     * itself raised.
     */
    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e;
    }
}
