// Stand-in for the AndroidX list layout manager, which no served registry carries: it counts the items
// and finds the first visible position of the list it is set on.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    RecyclerView list;

    public LinearLayoutManager(Context context) {
    }

    public int getItemCount() {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    public int findFirstVisibleItemPosition() {
        return list == null ? -1 : list.getFirstVisiblePosition();
    }
}
