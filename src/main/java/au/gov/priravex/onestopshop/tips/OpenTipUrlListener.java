/*
 * Opens a tip's web address inside the app's BrowserActivity when the tip image is tapped. The URL
 * goes in the WEB_URL extra and the title Tips in the TITLE extra, and the activity is started
 * from the adapter's context.
 */
package au.gov.priravex.onestopshop.tips;

import android.content.Intent;
import android.view.View;

import au.gov.priravex.onestopshop.common.BrowserActivity;

class OpenTipUrlListener implements View.OnClickListener {
    final TipsPagerAdapter adapter;
    final Tip tip;

    OpenTipUrlListener(TipsPagerAdapter adapter, Tip tip) {
        this.adapter = adapter;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BrowserActivity.class);
        intent.putExtra("WEB_URL", tip.getWebUrl());
        intent.putExtra("TITLE", "Tips");
        adapter.context.startActivity(intent);
    }
}
