/*
 * Builds one page per tip for the tips pager, filling in the header, description and image and
 * attaching share and open-link listeners. The tips list is the one the activity passes in, so
 * getCount follows whatever the activity adds. The page view itself is the key object the pager
 * tracks: isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package au.gov.priravex.onestopshop.tips;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.network.WebService;

import java.util.ArrayList;

public class TipsPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list.
     */
    ArrayList tips = new ArrayList();

    public TipsPagerAdapter(Context context, ArrayList tips) {
        this.context = context;
        this.tips = tips;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container further down.
        View itemView = inflater.inflate(R.layout.viewpager_item_tips, container, false);
        final TextView txtDescription = (TextView) itemView.findViewById(R.id.tv_description);
        TextView txtHeader = (TextView) itemView.findViewById(R.id.tv_header);
        Button shareButton = (Button) itemView.findViewById(R.id.btn_share);
        ImageView tipImage = (ImageView) itemView.findViewById(R.id.imgv_url);

        Tip tip = (Tip) tips.get(position);

        txtHeader.setText(tip.getTitle());
        txtDescription.setText(tip.getDescription());

        WebService.getInstance().loadImage(context, tip.getImageUrl(), tipImage);
        Log.e("IMAGE", tip.getImageUrl());

        shareButton.setOnClickListener(new ShareTipListener(this, tip));
        tipImage.setOnClickListener(new OpenTipUrlListener(this, tip));
        // The view is added to the container and then returned, since the pager relies on
        // instantiateItem to do both.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
