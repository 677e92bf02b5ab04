package tasks;

import androidx.fragment.app.r_2;

import app.products.ProductListFragment;

/** Run by ProductsCallback after a status change: kind 21 reloads the product list's first page. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final r_2 fragment;

    public DelayedTask(int kind, r_2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.n()) ((ProductListFragment) fragment).loadFirstPage();
    }
}
