/*
 * These tests check, under Robolectric, what each peer view passes to the managed side, as read
 * back through Runtime.record. A record's first entry is always the activation: the managed type
 * name, then the constructor's arguments. One entry follows for each forwarded callback: the
 * native method's name, then its arguments. The views are attached to a live activity's content
 * container, and idling the main looper drives their window callbacks. Other tests confirm that
 * the views still behave as ordinary Android widgets, and that IGCUserPeer references keep objects
 * reachable until they are cleared.
 */
package cyneDor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cyneDor.android.core.login.views.LoginInputView;
import cyneDor.android.core.login.views.LoginLabeledCommandButtonView;
import cyneDor.android.core.views.Widget.PermissionItemView;
import cyneDor.android.core.views.bindables.BindingOwnerCoordinatorLayout;
import cyneDor.android.core.views.bindables.BindingOwnerLinearLayout;
import cyneDor.android.core.views.bindables.BindingOwnerListViewItem;
import cyneDor.android.core.views.bindables.BindingOwnerRecyclerItemView;
import cyneDor.android.core.web.webApp.WebAppDialogContentView;
import mono.android.IGCUserPeer;
import mono.android.Runtime;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * Both reflective loops run over this list, so a class added here is checked for activation
     * and reference keeping. Each class needs a public (Context) constructor, which the reference
     * test looks up.
     */
    private static final List<Class<?>> PEERS = Arrays.asList(LoginInputView.class,
            LoginLabeledCommandButtonView.class, PermissionItemView.class, BindingOwnerCoordinatorLayout.class,
            BindingOwnerLinearLayout.class, BindingOwnerListViewItem.class, BindingOwnerRecyclerItemView.class,
            WebAppDialogContentView.class);

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity. setup() takes
     * the activity to the resumed state, so its content view sits in a window and addView delivers
     * attach and detach callbacks.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    /**
     * An empty attribute set; the records are compared against this same object.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    @Test
    public void loginInputViewForwardsLayoutDrawAndWindowCallbacks() {
        LoginInputView view = new LoginInputView(activity, attrs);
        Canvas canvas = new Canvas();
        // Gone, so that the window's layout pass skips the forwarded onMeasure, which sets no size here.
        view.setVisibility(View.GONE);
        content.addView(view);
        // Running the pending traversal delivers onAttachedToWindow, which is the second recorded
        // entry.
        shadowOf(Looper.getMainLooper()).idle();
        // The raw ints 100 and 200 are passed instead of built MeasureSpecs, and the record shows
        // them unchanged.
        view.onMeasure(100, 200);
        // The frame goes from all zeros to (1,2,3,4), so onLayout receives changed = true.
        view.layout(1, 2, 3, 4);
        // Calling draw directly reaches onDraw even though the view is gone; the record must hold
        // this same canvas object.
        view.draw(canvas);
        content.removeView(view);

        // There is no second onLayout from the window, because a gone view is skipped by its
        // parent's layout pass.
        assertEquals(Arrays.asList(
                Arrays.asList("CyneDor.Android.Core.Login.Views.LoginInputView, CyneDor.Android.Core", activity, attrs),
                Arrays.asList("n_onAttachedToWindow"),
                Arrays.asList("n_onMeasure", 100, 200),
                Arrays.asList("n_onLayout", true, 1, 2, 3, 4),
                Arrays.asList("n_onDraw", canvas),
                Arrays.asList("n_onDetachedFromWindow")), Runtime.record(view));
    }

    @Test
    public void webAppDialogContentViewForwardsMeasureAndLayout() {
        WebAppDialogContentView view = new WebAppDialogContentView(activity, attrs);
        // This view is never attached, so its record has no attach or detach entries, only
        // activation, measure and layout.
        view.onMeasure(300, 400);
        view.layout(0, 0, 30, 40);

        assertEquals(Arrays.asList(
                Arrays.asList("CyneDor.Android.Core.Web.WebApp.WebAppDialogContentView, CyneDor.Android.Core", activity, attrs),
                Arrays.asList("n_onMeasure", 300, 400),
                Arrays.asList("n_onLayout", true, 0, 0, 30, 40)), Runtime.record(view));
    }

    @Test
    public void everyConstructorActivatesOnlyItsOwnManagedTypeWithItsArguments() throws Exception {
        // Sized for the longest constructor (Context, AttributeSet, int, int). copyOf cuts it to
        // each constructor's parameter count, so a two-parameter constructor gets {activity,
        // attrs}. This assumes every constructor takes a prefix of that order.
        Object[] arguments = { activity, attrs, 0, 0 };
        for (Class<?> peer : PEERS) {
            for (Constructor<?> constructor : peer.getConstructors()) {
                Object[] given = Arrays.copyOf(arguments, constructor.getParameterCount());
                List<List<Object>> record = Runtime.record(constructor.newInstance(given));
                String managedType = (String) record.get(0).get(0);

                // Exactly one entry means each constructor activates once, and no superclass
                // constructor adds a second activation.
                assertEquals(constructor.toString(), 1, record.size());
                // Only the suffix is checked: the simple name plus the assembly. The namespace may
                // differ from the Java package.
                assertTrue(managedType, managedType.endsWith("." + peer.getSimpleName() + ", CyneDor.Android.Core"));
                assertEquals(Arrays.asList(given), record.get(0).subList(1, record.get(0).size()));
            }
        }
        // This pins PermissionItemView's full name, because its managed namespace adds Permissions
        // to the Java package's path, which the suffix check would not catch.
        assertEquals("CyneDor.Android.Core.Views.Widget.Permissions.PermissionItemView, CyneDor.Android.Core",
                Runtime.record(new PermissionItemView(activity)).get(0).get(0));
    }

    @Test
    public void loginLabeledCommandButtonViewIsAWorkingButton() {
        LoginLabeledCommandButtonView button = new LoginLabeledCommandButtonView(activity, attrs);
        // A one-element array, so the lambda can store the clicked view.
        View[] clicked = { null };
        button.setText("Sign in");
        button.setOnClickListener(v -> clicked[0] = v);

        // performClick returns true only because a listener is set.
        assertTrue(button.performClick());
        assertEquals(button, clicked[0]);
        assertEquals("Sign in", button.getText().toString());
        // Setting text and clicking forward nothing; only the activation is recorded.
        assertEquals(1, Runtime.record(button).size());
    }

    @Test
    public void bindingOwnerLayoutsForwardDetachingFromTheWindow() {
        for (ViewGroup view : new ViewGroup[] { new BindingOwnerCoordinatorLayout(activity, attrs),
                new BindingOwnerLinearLayout(activity, attrs) }) {
            content.addView(view);
            // Attaching forwards nothing for these layouts, so only the activation is present.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, Runtime.record(view).size());
            content.removeView(view);

            // Detaching is forwarded, as the second entry.
            assertEquals(Arrays.asList("n_onDetachedFromWindow"), Runtime.record(view).get(1));
            assertEquals(2, Runtime.record(view).size());
        }
    }

    @Test
    public void itemViewsLayOutTheirChildrenAsLinearLayouts() {
        for (LinearLayout item : new LinearLayout[] { new BindingOwnerListViewItem(activity, attrs),
                new BindingOwnerRecyclerItemView(activity, attrs), new PermissionItemView(activity, attrs) }) {
            View first = new View(activity);
            View second = new View(activity);
            // Vertical orientation stacks the children, so the second child starts where the first
            // ends.
            item.setOrientation(LinearLayout.VERTICAL);
            item.addView(first, new LinearLayout.LayoutParams(100, 30));
            item.addView(second, new LinearLayout.LayoutParams(100, 40));
            // WRAP_CONTENT height makes the item as tall as its children: 30 + 40 = 70, and the
            // second child's top is 30.
            content.addView(item, new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(30, second.getTop());
            assertEquals(70, item.getHeight());
            // Measuring and laying out the children forwards nothing to the managed side.
            assertEquals(1, Runtime.record(item).size());
        }
    }

    @Test
    public void peersKeepReferencesReachableUntilCleared() throws Exception {
        for (Class<?> peer : PEERS) {
            IGCUserPeer view = (IGCUserPeer) peer.getConstructor(android.content.Context.class).newInstance(activity);
            // After this returns, only the peer holds the new object, so the weak reference stays
            // set only while the peer keeps it.
            WeakReference<Object> first = addReference(view);
            collectGarbage(first);
            assertNotNull(peer.getName(), first.get());

            // Clearing drops every held object, so the first one becomes collectable.
            view.monodroidClearReferences();
            collectGarbage(first);
            assertNull(peer.getName(), first.get());

            // Adding still works after a clear.
            WeakReference<Object> second = addReference(view);
            collectGarbage(second);
            assertNotNull(peer.getName(), second.get());
        }
    }

    private static WeakReference<Object> addReference(IGCUserPeer view) {
        Object referenced = new Object();
        view.monodroidAddReference(referenced);
        return new WeakReference<>(referenced);
    }

    private static void collectGarbage(WeakReference<Object> reference) throws InterruptedException {
        // System.gc is only a request, so the loop retries up to 10 rounds with 10 ms pauses and
        // stops early once the reference clears. A reference that stays held uses all 10 rounds,
        // at least 100 ms.
        for (int i = 0; i < 10 && reference.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
    }
}
