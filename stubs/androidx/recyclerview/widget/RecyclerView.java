// Stand-in for the AndroidX RecyclerView, which no served registry carries: a ListView that tells its
// scroll listeners how far it moved, dy > 0 when the list moves down.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView implements AbsListView.OnScrollListener {
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int lastOffset;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.list = this;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getChildCount() == 0) {
            return;
        }
        int offset = firstVisibleItem * getChildAt(0).getHeight() - getChildAt(0).getTop();
        int dy = offset - lastOffset;
        lastOffset = offset;
        if (dy != 0) {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, 0, dy);
            }
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
