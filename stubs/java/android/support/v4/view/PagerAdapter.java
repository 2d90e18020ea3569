// Stand-in for the support library's PagerAdapter. Each member answers to its plain name and to
// the short name, so a subclass may override either form; notifyDataSetChanged tells the pager.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public int getCount() {
        return a();
    }

    /** getCount. */
    public int a() {
        return getCount();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    /** instantiateItem. */
    public Object a(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    /** destroyItem. */
    public void a(ViewGroup container, int position, Object object) {
        destroyItem(container, position, object);
    }

    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    /** isViewFromObject. */
    public boolean a(View view, Object object) {
        return isViewFromObject(view, object);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
