/*
 * The library calls the code offers: StateHolder, ChainedIterable, Charsets and the insets chain.
 */
package app;

import static org.junit.Assert.*;

import android.graphics.Insets;
import android.view.WindowInsets;

import app.charset.Charsets;
import app.collections.ChainedIterable;
import app.collections.ValueBox;
import app.state.StateHolder;

import compat.insets.TypedInsetsApi35;
import compat.insets.WindowInsetsWrapper;

import graphics.InsetsValue;

import items.ItemSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @Test
    public void stateHolderKeepsValuesNullIncluded() {
        // The test expects generation 2 after the first change to null. Setting null again leaves
        // it at 2, and changing to "second" raises it to 4.
        StateHolder holder = new StateHolder("first");
        assertEquals("first", holder.getState());
        holder.setState(null);
        assertNull(holder.getState());
        assertEquals(2, holder.generation);
        holder.setState(null);
        assertEquals(2, holder.generation);
        holder.setState("second");
        assertEquals("second", holder.getState());
        assertEquals(4, holder.generation);
    }

    /**
     * Pulls items with hasNext and next until the iterator runs out, so each test checks the full
     * sequence.
     */
    private static List<Object> drain(Iterator iterator) {
        List<Object> items = new ArrayList<>();
        while (iterator.hasNext()) items.add(iterator.next());
        return items;
    }

    @Test
    public void chainedIterableYieldsTheSourceThenTheBoxAndNests() {
        ItemSource source = () -> List.of("x", "y").iterator();
        ChainedIterable inner = new ChainedIterable(source, new ValueBox("a"));
        assertEquals(List.of("x", "y", "a"), drain(inner.iterator()));
        // A chain is itself an ItemSource, so the outer chain yields the inner chain's items and
        // then its own box value "b".
        assertEquals(List.of("x", "y", "a", "b"), drain(new ChainedIterable(inner, new ValueBox("b")).iterator()));

        // An empty source still yields the box's value once, null here. After that, hasNext is
        // false and next throws NoSuchElementException.
        Iterator empty = new ChainedIterable(() -> List.of().iterator(), new ValueBox(null)).iterator();
        assertTrue(empty.hasNext());
        assertNull(empty.next());
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::next);
    }

    @Test
    public void charsetsGivesUtf8() {
        assertEquals(StandardCharsets.UTF_8, Charsets.UTF_8);
    }

    @Test
    public void insetsWrapperReadsPlatformInsetsByCompatType() {
        WindowInsets platform = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 30))
                .setInsets(WindowInsets.Type.systemOverlays(), Insets.of(7, 0, 0, 0))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build();
        WindowInsetsWrapper wrapper = WindowInsetsWrapper.wrap(platform, null);
        // Under this runner the SDK is 34 or higher, so wrap picks TypedInsetsApi35 and keeps the
        // platform instance.
        assertTrue(wrapper.impl instanceof TypedInsetsApi35);
        assertSame(platform, wrapper.toPlatform());
        assertEquals(new InsetsValue(0, 50, 0, 0), wrapper.impl.getInsets(1));
        assertEquals(new InsetsValue(7, 0, 0, 0), wrapper.impl.getInsets(512));
        // 655 is 512+128+8+4+2+1, which covers overlays, cutout, IME, caption, navigation and
        // status. The bottom edge takes the IME's 300 over the navigation bar's 30.
        assertEquals(new InsetsValue(7, 50, 0, 300), wrapper.impl.getInsets(655));
        // A copy of the platform insets wraps to an equal impl, because equals compares getter
        // values rather than the instances.
        assertEquals(wrapper.impl, WindowInsetsWrapper.wrap(new WindowInsets(platform), null).impl);

        WindowInsetsWrapper none = WindowInsetsWrapper.wrap(null, null);
        assertNull(none.toPlatform());
        // Without platform insets only the base shell is used, and it returns NONE for any mask.
        assertEquals(InsetsValue.NONE, none.impl.getInsets(655));
    }
}
