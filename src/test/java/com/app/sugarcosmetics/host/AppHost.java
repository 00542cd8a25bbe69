/*
 * Acts as a scriptable device for the app under Robolectric. It keeps its own back stack of
 * activity controllers, starts the activities the app asks for, pops finished ones and hands
 * results back to their callers. run launches the launcher activity, then interprets each step,
 * and after every step show lets the app settle, prints the top screen's visible views and saves a
 * screenshot. settle ties this together: it advances the main looper, delivers texts, launches
 * newly started activities and pops finishing ones until nothing changes. find locates views by id
 * name, text or hint in the top dialog or screen.
 */
package com.app.sugarcosmetics.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.app.sugarcosmetics.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: launches the launcher activity from the manifest as Android would, then runs
 * the steps given in the system property host.steps (one a line): open URL, tap ID-OR-TEXT,
 * type ID-OR-HINT TEXT, scroll ID, back, wait MILLIS. After each step it prints the top screen and saves a
 * screenshot under screenshots/. Run through run.sh; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", // a common phone's screen, not Robolectric's small default
        shadows = DeviceLocation.class)
public class AppHost {

    /** The stand-in server on a free loopback port; the app's base URLs point at it. */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Started activities, top last, each with the request code it was started for (-1 for none). */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept in lockstep with stack: launch adds to both and pop removes from both, so the last code
     * always belongs to the top activity.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    /** Texts the stand-in server sends reach the app as on a phone (DeviceSms). */
    private final DeviceSms sms = new DeviceSms();
    /**
     * Numbers the screenshots 00.png, 01.png and so on; the two-digit pad widens past 99.
     */
    private int shot;
    /** Toasts shown before this step (the latest new one is printed). */
    private int toastsShown;

    @Test
    public void run() throws Exception {
        // Android starts the manifest's content providers with the process; Robolectric does not.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class, "com.app.sugarcosmetics.lifecycle-process");
        // The device stands on MG Road, Bengaluru, with location allowed (DeviceLocation).
        DeviceLocation.standAt(12.9758, 77.6045);
        // No component is set, so launch resolves it through the package manager to the manifest's
        // launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        launch(launcher, -1);
        show("start");
        // With no steps, only the start screen is shown; lines are split on "\n" and blank ones
        // are skipped.
        String steps = System.getProperty("host.steps", "");
        for (String step : steps.split("\n")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // Only the first space splits, so "tap Add to bag" gives the verb "tap" and the
            // argument "Add to bag".
            String[] parts = step.split(" ", 2);
            String arg = parts.length > 1 ? parts[1].trim() : "";
            switch (parts[0]) {
                case "open":
                    launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)), -1);
                    break;
                case "tap":
                    // Not a field search, so either an id name or a shown text will do; the click
                    // then goes to the nearest clickable ancestor.
                    View target = find(arg, false);
                    if (target == null) System.out.println("!! nothing to tap: " + arg);
                    else if (target instanceof AbsSeekBar) touch(target); // a star bar rates where it is touched
                    else press(clickable(target));
                    break;
                case "type":
                    // The field is named by the longest leading run of words that is an id or a hint ("UPI ID / VPA").
                    String[] words = arg.split(" ");
                    View field = null;
                    int named = words.length;
                    // For "UPI ID / VPA name@bank", all 5 words are tried first with no match;
                    // then "UPI ID / VPA" finds the field, and the loop's decrement still runs,
                    // leaving named at 3. The text therefore starts at named + 1 = 4, giving
                    // "name@bank". If no prefix names a field, named ends at 0 and nothing is
                    // typed.
                    for (; named > 0 && !(field instanceof EditText); named--) field = find(String.join(" ", Arrays.copyOf(words, named)), true);
                    if (field instanceof EditText) ((EditText) field).setText(String.join(" ", Arrays.copyOfRange(words, named + 1, words.length)));
                    else System.out.println("!! no field: " + arg);
                    break;
                case "enter":
                    // The keyboard's action key (search, done, go) in that field.
                    View input = find(arg, true);
                    // The mask drops the flag bits from the IME options and keeps only the action
                    // code, such as search or done, that the field's listener receives.
                    if (input instanceof EditText) ((EditText) input).onEditorAction(((EditText) input).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    else System.out.println("!! no field: " + arg);
                    break;
                case "scroll":
                    // Half a screen on, along whichever axis the list scrolls.
                    View list = find(arg, false);
                    if (list == null) System.out.println("!! nothing to scroll: " + arg);
                    else list.scrollBy(list.getWidth() / 2, list.getHeight() / 2);
                    break;
                case "back":
                    // A dialog over the top screen takes back first, as on a device; with no
                    // dialog and no activity the step does nothing.
                    Dialog dialog = topDialog();
                    if (dialog != null) dialog.onBackPressed();
                    else if (!stack.isEmpty()) stack.peekLast().get().onBackPressed();
                    break;
                case "wait":
                    // A non-numeric argument raises NumberFormatException, which ends the run.
                    settle(Long.parseLong(arg));
                    break;
                default:
                    System.out.println("!! unknown step: " + step);
            }
            // Every step, including an unknown or failed one, is followed by a settle, a printout
            // and a screenshot.
            show(step);
        }
    }

    private void launch(Intent intent, int requestCode) {
        // Queried even for an explicit intent, but the result is used only when no component is
        // set, taking the first match.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (intent.getComponent() == null) {
            if (found.isEmpty()) {
                System.out.println("!! no activity for " + intent);
                return;
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        try {
            // The class must load from the test classpath; if it doesn't, the error is printed and
            // nothing is pushed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Each pop hands back any pending result and resumes the activity beneath, which is
            // popped in turn until the stack is empty.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) pop();
            }
            // The deque iterates from bottom to top, so the lowest activity of the target class is
            // reused, and everything above it is popped first.
            for (ActivityController<? extends Activity> c : stack) {
                // singleTop or CLEAR_TOP onto an activity already running: it gets the intent again.
                if (c.get().getClass() == type && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    while (stack.peekLast() != c) pop();
                    c.newIntent(intent);
                    return;
                }
            }
            // Built but not yet created, so the calling activity can be set before onCreate runs.
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent);
            // Started for a result, as on a device, it knows its caller.
            if (requestCode >= 0 && !stack.isEmpty()) shadowOf(next.get()).setCallingActivity(stack.peekLast().get().getComponentName());
            // The old top is paused and stopped before the new one is set up, in the order a
            // device uses.
            if (!stack.isEmpty()) stack.peekLast().pause().stop();
            // setup takes the new activity through create, start and resume and makes it visible.
            stack.addLast(next.setup());
            requestCodes.addLast(requestCode);
        } catch (ClassNotFoundException e) {
            System.out.println("!! " + e);
        }
    }

    private void pop() {
        // The result is read from the shadow before destroy, while the activity still holds it.
        ActivityController<? extends Activity> top = stack.removeLast();
        int requestCode = requestCodes.removeLast();
        ShadowActivity shadow = shadowOf(top.get());
        int resultCode = shadow.getResultCode();
        Intent data = shadow.getResultIntent();
        top.pause().stop().destroy();
        if (!stack.isEmpty()) {
            // Only an activity started for a result hands its result code and data to the one
            // beneath, with its own start intent identifying the request.
            if (requestCode >= 0) shadowOf(stack.peekLast().get()).receiveResult(top.getIntent(), resultCode, data);
            // The uncovered activity comes back through restart, start and resume; when the stack
            // is empty nothing is resumed.
            stack.peekLast().restart().start().resume();
        }
    }

    /** Runs the main looper until the app is quiet: started activities are launched, finished ones popped. */
    private void settle(long millis) throws InterruptedException {
        // The deadline is wall-clock time, while the looper runs on Robolectric's clock; the
        // do-while makes even a zero wait do one full pass.
        long end = System.currentTimeMillis() + millis;
        do {
            // 500 ms of looper time per pass lets delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            boolean changed = true;
            while (changed) {
                // A delivered text counts as a change, and the looper is drained so the app
                // handles it at once.
                changed = sms.deliver(server.get());
                if (changed) shadowOf(Looper.getMainLooper()).idle();
                // A copy is iterated because launch pushes onto the stack, which would break
                // iteration over the deque itself.
                for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                    ShadowActivity shadow = shadowOf(c.get());
                    ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
                    if (forResult != null) {
                        // Robolectric logs each start in both lists: take it once.
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                        launch(forResult.intent, forResult.requestCode);
                        changed = true;
                    }
                }
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null) {
                    launch(started, -1);
                    changed = true;
                }
                // Finishing activities are popped only from the top, so a finishing activity
                // beneath a live one stays until it surfaces.
                while (!stack.isEmpty() && stack.peekLast().get().isFinishing()) {
                    pop();
                    changed = true;
                }
            }
            // A real pause lets work on other threads progress before the next pass.
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        // A final drain handles whatever other threads posted during the last pause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last shown dialog still showing over the top activity: a spinner shown and hidden after a sheet
     * leaves the sheet on top, and a dialog of a screen beneath stays hidden.
     */
    private Dialog topDialog() {
        if (stack.isEmpty()) return null;
        Activity top = stack.peekLast().get();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The newest dialog is checked first, so a later sheet wins over an earlier dialog;
        // ownership is compared by identity with the top activity.
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing() && ownerOf(shown.get(i)) == top) return shown.get(i);
        return null;
    }

    /** The top activity's window, or the dialog shown over it. */
    private View root() {
        if (stack.isEmpty()) return null;
        Dialog dialog = topDialog();
        // A dialog without a window falls back to the activity's decor view.
        if (dialog != null && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return stack.peekLast().get().getWindow().getDecorView();
    }

    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context;
    }

    private void show(String step) throws Exception {
        // Every printout follows a two-second settle, so the launches and results caused by the
        // step are already applied.
        settle(2000);
        System.out.println("==== after: " + step);
        if (stack.isEmpty()) {
            System.out.println("(no activity)");
            return;
        }
        Activity top = stack.peekLast().get();
        System.out.println("screen: " + top.getClass().getSimpleName() + (top.getTitle() != null ? "  title: " + top.getTitle() : ""));
        // A toast is printed only when the count grew since the previous step, and then only the
        // newest one.
        if (ShadowToast.shownToastCount() > toastsShown) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toastsShown = ShadowToast.shownToastCount();
        View root = root();
        print(root, 1);
        File dir = new File("screenshots");
        dir.mkdirs();
        View decor = top.getWindow().getDecorView();
        // A decor view that is not yet laid out has zero size, and no screenshot is taken.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The dialog's window is drawn over the activity at the bitmap's origin.
            if (root != decor) root.draw(new Canvas(bitmap));
            File file = new File(dir, String.format("%02d.png", shot++));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getPath());
        }
    }

    private void print(View view, int depth) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        StringBuilder line = new StringBuilder();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text views print when they show text, can be clicked or are fields; empty plain
            // labels are left out.
            if ((text != null && text.length() > 0) || view.isClickable() || view instanceof EditText) {
                line.append(view instanceof EditText ? "field" : view.isClickable() ? "button" : "text")
                        .append(" \"").append(text).append('"');
                // The hint is shown only while the field is empty, as a user would see it.
                if (hint != null && (text == null || text.length() == 0)) line.append(" hint \"").append(hint).append('"');
            }
        } else if (view.isClickable() && id != null) {
            // Views that aren't text appear only if they are clickable and named by an id.
            line.append("control ").append(view.getClass().getSimpleName());
        }
        if (view instanceof Checkable && line.length() > 0) line.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
        if (line.length() > 0) {
            if (id != null) line.append("  #").append(id);
            // Indentation is two spaces per level, capped at level 12.
            System.out.println("  ".repeat(Math.min(depth, 12)) + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            // An id without a resource entry, such as a generated one, throws here and is treated
            // as unnamed.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A view by id name, else by its text (or a field by its hint), in the top dialog or screen. */
    private View find(String key, boolean field) {
        View root = root();
        if (root == null) return null;
        // getIdentifier returns 0 when the key is not an id name, for example any key with a
        // space, which sends the search to text.
        int id = root.getResources().getIdentifier(key, "id", root.getContext().getPackageName());
        if (id != 0) {
            // The id match does not check visibility, unlike the text search.
            View byId = root.findViewById(id);
            if (byId != null) return byId;
        }
        return findByText(root, key, field);
    }

    private View findByText(View view, String key, boolean field) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (!field || view instanceof EditText)) {
            TextView text = (TextView) view;
            CharSequence shown = field ? text.getHint() : text.getText();
            // Matching ignores case and surrounding spaces but needs the whole text, so "Add" does
            // not find "Add to bag".
            if (shown != null && shown.toString().trim().equalsIgnoreCase(key)) return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child order: the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), key, field);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger down and up at the middle of the view. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the view, at its centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, so the view treats them as one gesture, lifted 50 ms
        // later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's tap: the view is pressed while its click runs (some listeners act only on a pressed button). */
    private static void press(View view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v != null ? v : view;
    }
}
