// Stand-in for the AndroidX RecyclerView scroll-listener base under the name the callers use.
package x0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class T_2 {
    public void b(RecyclerView recyclerView, int dx, int dy) {
    }
}
