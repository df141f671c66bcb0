/*
 * Checks when `EndlessRecyclerOnScrollListener` asks for the next page. It uses a
 * `LinearLayoutManager` whose item count and last visible position come from the two fields, so no
 * RecyclerView or real scrolling is needed. `onLoadMore` records each page number asked for.
 */
package kg.checkin.utils;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {

    /**
     * Changed between calls to simulate the list growing and the user scrolling.
     */
    private int total, lastVisible;
    private final ArrayList<Integer> pages = new ArrayList<>();

    @Test
    public void nextPageIsAskedOnceNearTheEndAndOnlyAfterTheListGrew() {
        LinearLayoutManager manager = new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int getItemCount() {
                return total;
            }

            @Override
            public int findLastVisibleItemPosition() {
                return lastVisible;
            }
        };
        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                pages.add(current_page);
            }
        };
        total = 10;
        lastVisible = 4;
        // `onScrolled` is called directly with a null RecyclerView and a downward `dy` of 10. At
        // position 4 of 10 nothing is asked; at 5, page 2 is asked.
        listener.onScrolled(null, 0, 10);
        lastVisible = 5;
        listener.onScrolled(null, 0, 10);
        // The same position again asks for nothing more while the list has not grown.
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(2), pages);

        total = 20;
        lastVisible = 15;
        // Once the list has grown to 20, reaching position 15 asks for page 3.
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(2, 3), pages);

        // an empty page: the list did not grow, so no more pages are asked for
        lastVisible = 19;
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(2, 3), pages);
    }
}
