/*
 * When run, reloads the product list's first page, but only while the fragment is still attached,
 * so a run that arrives after the screen has closed does nothing. The fragment must be a
 * ProductListFragment, or the cast throws.
 */
package tasks;

import androidx.fragment.app.Fragment;

import app.products.ProductListFragment;

/** Run by ProductsCallback after a status change: kind 21 reloads the product list's first page. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public DelayedTask(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) ((ProductListFragment) fragment).loadFirstPage();
    }
}
