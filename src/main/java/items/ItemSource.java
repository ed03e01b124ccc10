/*
 * Something that yields items, in order, through a new iterator each time.
 */
package items;

import java.util.Iterator;

public interface ItemSource {
    Iterator iterator();
}
