/*
 * Shares a tip as plain text through the system chooser titled Share via.
 */
package au.gov.priravex.onestopshop.tips;

import android.content.Intent;
import android.view.View;

class ShareTipListener implements View.OnClickListener {
    final TipsPagerAdapter adapter;
    final Tip tip;

    ShareTipListener(TipsPagerAdapter adapter, Tip tip) {
        this.adapter = adapter;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The body is the title, a blank line, then the description: a title A with description B
        // gives A, two newlines, B. The subject carries the title alone.
        String shareBody = tip.getTitle() + "\n\n" + tip.getDescription();
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, tip.getTitle());
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
