/*
 * Supplies one inflated page view per entry for the how-it-works ViewPager. Each item must be a
 * HowAppPage, because instantiateItem casts it and copies its image, title and description into
 * the layout. The page view itself serves as the key object, which is why destroyItem removes it
 * directly and isViewFromObject compares by identity.
 */
package au.gov.priravex.onestopshop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class HowAppPagerAdapter extends PagerAdapter {

    LayoutInflater inflater;
    /**
     * Raw list whose entries must all be HowAppPage; any other type fails with a
     * ClassCastException when its page is built.
     */
    List items;

    public HowAppPagerAdapter(Context context, List items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.pager_how_app_works, container, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.how_app_pager_item_img);
        TextView titleText = (TextView) imageLayout.findViewById(R.id.how_app_pager_title);
        TextView descText = (TextView) imageLayout.findViewById(R.id.how_app_pager_desc);
        HowAppPage page = (HowAppPage) items.get(position);
        imageView.setImageResource(page.imageRes);
        titleText.setText(page.title);
        descText.setText(page.description);
        // The view is added to the container here and returned, so the identity check in
        // isViewFromObject matches it.
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
